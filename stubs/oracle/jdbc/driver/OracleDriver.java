package oracle.jdbc.driver;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import oracle.net.ns.NSProtocol;

/**
 * Stand-in for the database's JDBC driver, written from its callers: it takes
 * jdbc:oracle:thin:user/password@//host:port/service, connects through the
 * listener with NSProtocol, then logs on. Its Connection only closes.
 */
public class OracleDriver implements Driver
{
	private static final String PREFIX = "jdbc:oracle:thin:";

	static
	{
		try
		{
			DriverManager.registerDriver(new OracleDriver());
		}
		catch (SQLException e)
		{
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException
	{
		if (!acceptsURL(url))
			return null;
		int at = url.lastIndexOf('@');
		final NSProtocol ns = new NSProtocol();
		try
		{
			ns.connect(url.substring(at + 1), info);
			ns.send("LOGON " + url.substring(PREFIX.length(), at));
		}
		catch (IOException e)
		{
			throw new SQLException(e.getMessage(), e);
		}
		return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(),
				new Class[] { Connection.class }, new InvocationHandler()
		{
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
			{
				// Every Connection method but close throws SQLFeatureNotSupportedException in this
				// stub, whereas Oracle's driver implements them.
				if (!method.getName().equals("close"))
					throw new SQLFeatureNotSupportedException(method.getName());
				ns.disconnect();
				return null;
			}
		});
	}

	public boolean acceptsURL(String url)
	{
		return url != null && url.startsWith(PREFIX) && url.indexOf('@') > 0;
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
	{
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion()
	{
		return 1;
	}

	public int getMinorVersion()
	{
		return 0;
	}

	public boolean jdbcCompliant()
	{
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		throw new SQLFeatureNotSupportedException("getParentLogger");
	}
}
