package oracle.ias.repqueries;

import java.net.ServerSocket;
import java.util.Vector;

import junit.framework.TestCase;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import standin.Database;

/**
 * The installer's queries, called as the installer calls them.
 */
public class QueriesTest extends TestCase
{
	static Object query(OiilQuery query, String[] namesAndValues) throws Exception
	{
		Vector inputs = new Vector();
		for (int i = 0; i < namesAndValues.length; i += 2)
			inputs.add(new OiilActionInputElement(namesAndValues[i], namesAndValues[i + 1]));
		return query.performQuery(inputs);
	}

	static int freePort() throws Exception
	{
		ServerSocket s = new ServerSocket(0);
		s.close();
		return s.getLocalPort();
	}

	public void testIsHostAlive() throws Exception
	{
		assertEquals(Boolean.TRUE, query(new IsHostAlive(),
				new String[] { "Host", "localhost", "PingLocation", "/usr/bin/ping", "Option", "-c 1" }));
		assertEquals(Boolean.FALSE, query(new IsHostAlive(),
				new String[] { "Host", "nohost.invalid", "PingLocation", "/usr/bin/ping", "Option", "-c 1" }));
	}

	public void testDBRunning() throws Exception
	{
		Database db = new Database(0, "iasdb.example", "scott/tiger");
		db.start();
		// system/foo is refused with ORA-01017, which counts as up
		assertEquals(Boolean.TRUE, query(new DBRunning(), new String[] {
				"Host", "127.0.0.1", "Port", "" + db.getPort(), "ServiceName", "iasdb.example" }));
		assertEquals(Boolean.FALSE, query(new DBRunning(), new String[] {
				"Host", "127.0.0.1", "Port", "" + freePort(), "ServiceName", "iasdb.example" }));
	}
}
