package oracle.ias.repqueries;

import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509ExtendedTrustManager;

/**
 * The SSL socket factory that DirectoryUtils names for LDAP over SSL; the JDK's
 * LDAP provider calls getDefault(). The installer has no truststore to give,
 * so the directory's certificate is accepted as it comes.
 */
public class InstallSSLSocketFactoryImpl
{
	/**
	 * The JDK's LDAP provider finds this static method by name, so its name and signature must
	 * stay. Each call builds a new context and factory.
	 */
	public static SocketFactory getDefault()
	{
		// an X509ExtendedTrustManager, so that the JDK adds no host name check
		TrustManager acceptAll = new X509ExtendedTrustManager()
		{
			public void checkClientTrusted(X509Certificate[] chain, String authType) {}
			public void checkServerTrusted(X509Certificate[] chain, String authType) {}
			public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket) {}
			public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) {}
			public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine engine) {}
			public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine engine) {}
			public X509Certificate[] getAcceptedIssuers()
			{
				return new X509Certificate[0];
			}
		};
		try
		{
			// "TLS" leaves the enabled protocol versions to the provider's defaults.
			SSLContext context = SSLContext.getInstance("TLS");
			// Null key managers and random leave those to the installed provider's defaults.
			context.init(null, new TrustManager[] { acceptAll }, null);
			return context.getSocketFactory();
		}
		catch (GeneralSecurityException e)
		{
			// getInstance and init both throw subtypes of GeneralSecurityException; getDefault
			// declares no checked exception, so it is wrapped.
			throw new IllegalStateException(e.toString());
		}
	}
}
