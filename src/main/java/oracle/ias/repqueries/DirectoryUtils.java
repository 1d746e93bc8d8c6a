package oracle.ias.repqueries;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;
import javax.net.ssl.SSLHandshakeException;

/**
 * Builds JNDI LDAP contexts that use a simple bind, either plain or over SSL.
 */
public class DirectoryUtils 
{
	/**
	 * Get an InitialDirContext
	 * @param host host of directory to connect to
	 * @param port port on host to connect to
	 * @param userDN DN of user connecting to the DS
	 * @param userPassword password of user
	 * @param useSSL whether to use SSL or not
	 * @return an InitialDirContext.
	 */
	public static InitialDirContext getDirCtx(String host,
			String port,
			String userDN,
			String userPassword,
			boolean useSSL)
	throws NamingException
	{
		if (useSSL)
			return getSSLDirCtx(host, port, userDN, userPassword);
		else
			return getDirCtx(host, port, userDN, userPassword);
	}
	/**
	 * Get an InitialDirContext.
	 * @param host host of directory to connect to
	 * @param port port on host to connect to
	 * @param userDN DN of user connecting to the DS
	 * @param userPassword password of user
	 * @return the dir context
	 */
	private static InitialDirContext getDirCtx(String host,
			String port,
			String userDN,
			String userPassword)
	throws NamingException
	{
		Hashtable hashtable = createCtxHash(host, port, userDN, userPassword);
		return new InitialDirContext(hashtable);
	}

	/**
	 * Get an SSL InitialDirContext.
	 * @param host host of directory to connect to
	 * @param port port on host to connect to
	 * @param userDN DN of user connecting to the DS
	 * @param userPassword password of user
	 * @return the dir context
	 */
	private static InitialDirContext getSSLDirCtx(String host,
			String port,
			String userDN,
			String userPassword)
	throws NamingException
	{
		Hashtable hashtable = createCtxHash(host, port, userDN, userPassword);
		hashtable.put(Context.SECURITY_PROTOCOL,"ssl");
		ClassLoader cl =  Thread.currentThread().getContextClassLoader();
		if (cl == null)
		  {
			/** The context classloader may be null,
			 * so set it to the system classloader.
			 */
			Thread.currentThread().setContextClassLoader(
					ClassLoader.getSystemClassLoader());
		  }
		// The factory is named only by this string, so renaming or moving that class breaks SSL
		// connects.
		hashtable.put("java.naming.ldap.factory.socket","oracle.ias.repqueries.InstallSSLSocketFactoryImpl");
		// retry only on SSL handshake failures, up to three attempts in all
		for (int i=0;;)
		{
			try
			{
				return new InitialDirContext(hashtable);
			}
        	catch (NamingException ne)
			{
        		// The counter increments before printing, so failures log 1, 2 and 3. The third is
        		// rethrown. Retries follow at once with no pause.
        		System.out.println("Retry count "+ ++i + " at "+new Date(System.currentTimeMillis()).toString());
        		// Only the immediate root cause is tested. Any other naming failure is rethrown on
        		// the first attempt.
        		Throwable t=ne.getRootCause();
        		if (t instanceof SSLHandshakeException && i <= 2)
        			continue;
        		else
        			throw ne;
        	}
		}
	}	

	/**
	 * Create and populate a hashtable which can then be fed to the JNDI InitialContext constructor.
	 * @param host host of directory to connect to
	 * @param port port on host to connect to
	 * @param bindDN DN of user connecting to the DS
	 * @param bindPwd password of user
	 * @return populated hashtable
	 */
	private static Hashtable createCtxHash(String host,
			String port,
			String bindDN,
			String bindPwd)
	{
	//if certain JNDI properties are defined we need to set them
	Hashtable hashtable = new Hashtable();
	// Every java.naming.* system property is passed through, so callers can override JNDI
	// settings. A factory value equal to the evermind application factory is skipped, so the LDAP
	// default below applies instead.
	Enumeration e=System.getProperties().keys();
	
	while(e.hasMoreElements())
	  {
	  	String key=(String) e.nextElement();
	  	if (key.startsWith("java.naming.") 
	  			&& !System.getProperty(key).equals("com.evermind.server.ApplicationInitialContextFactory"))
	  	{
	  		hashtable.put(key, System.getProperty(key));
	  	}
	  }
	// The default factory is used only when no system property supplied one.
	if (hashtable.get(Context.INITIAL_CONTEXT_FACTORY) == null) { hashtable.put(Context.INITIAL_CONTEXT_FACTORY, IASConstantsInterface.LDAP_DRIVER);}
	hashtable.put(Context.PROVIDER_URL, new StringBuffer(IASConstantsInterface.LDAP_PROTOCOL).append(host).append(":").append(port).append("/").toString());
	hashtable.put(Context.SECURITY_AUTHENTICATION, "simple");
	hashtable.put(Context.SECURITY_PRINCIPAL, bindDN);
	hashtable.put(Context.SECURITY_CREDENTIALS, bindPwd);
	return hashtable;
	}
}
