package standin;

import java.io.File;
import java.net.InetAddress;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.SelfSignedCertificateGenerator;
import com.unboundid.util.ObjectPair;
import com.unboundid.util.ssl.KeyStoreKeyManager;
import com.unboundid.util.ssl.SSLUtil;

/**
 * Stand-in for the LDAP directory, handed on to UnboundID's in-memory directory server:
 * java standin.Directory LDAP_PORT SSL_PORT ADMIN_PASSWORD, run from the project's root.
 * Base cn=OracleContext, bind DN cn=orcladmin, no schema checking, entries from
 * stubs/oid.ldif; plain LDAP on one port and LDAP over SSL on the other, both on
 * 127.0.0.1, with a self-signed certificate made at start.
 */
public class Directory
{
	public static InMemoryDirectoryServer start(int ldapPort, int sslPort, String adminPassword) throws Exception
	{
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("cn=OracleContext");
		config.addAdditionalBindCredentials("cn=orcladmin", adminPassword);
		config.setSchema(null);
		ObjectPair cert = SelfSignedCertificateGenerator.generateTemporarySelfSignedCertificate("standin.Directory", "PKCS12");
		SSLUtil ssl = new SSLUtil(new KeyStoreKeyManager((File) cert.getFirst(), (char[]) cert.getSecond(), "PKCS12", null), null);
		InetAddress loopback = InetAddress.getLoopbackAddress();
		config.setListenerConfigs(new InMemoryListenerConfig[] {
				InMemoryListenerConfig.createLDAPConfig("ldap", loopback, ldapPort, null),
				InMemoryListenerConfig.createLDAPSConfig("ldaps", loopback, sslPort, ssl.createSSLServerSocketFactory(), null) });
		InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
		server.importFromLDIF(true, "stubs/oid.ldif");
		server.startListening();
		return server;
	}

	public static void main(String[] args) throws Exception
	{
		InMemoryDirectoryServer server = start(Integer.parseInt(args[0]), Integer.parseInt(args[1]), args[2]);
		System.out.println("directory on 127.0.0.1: LDAP port " + server.getListenPort("ldap")
				+ ", LDAP over SSL port " + server.getListenPort("ldaps"));
	}
}
