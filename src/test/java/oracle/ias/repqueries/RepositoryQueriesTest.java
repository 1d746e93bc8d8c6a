package oracle.ias.repqueries;

import java.util.Arrays;

import javax.naming.NameNotFoundException;

import junit.framework.TestCase;
import standin.Database;
import standin.Directory;
import standin.SsoServer;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/**
 * The library's calls, against the stand-in servers.
 */
public class RepositoryQueriesTest extends TestCase
{
	/**
	 * Static because JUnit 3 makes a new TestCase instance for each test method, so an instance
	 * field would start a directory per test.
	 */
	static InMemoryDirectoryServer dir;
	RepositoryQueries qry = new RepositoryQueries();
	String ldap, ssl;

	protected void setUp() throws Exception
	{
		// Ports 0 and 0 let the system choose both; later setUps reuse the running server.
		if (dir == null)
			dir = Directory.start(0, 0, "admin-pw");
		// The listener names ldap and ldaps are the ones Directory.start gives its two listeners.
		ldap = "" + dir.getListenPort("ldap");
		ssl = "" + dir.getListenPort("ldaps");
	}

	public void testGetOIDRunning()
	{
		assertTrue(qry.getOIDRunning("127.0.0.1", ssl, "cn=orcladmin", "admin-pw", true));
		assertTrue(qry.getOIDRunning("127.0.0.1", ldap, "cn=orcladmin", "admin-pw", false));
		// A wrong password and a blank bind DN both give false rather than an exception.
		assertFalse(qry.getOIDRunning("127.0.0.1", ldap, "cn=orcladmin", "wrong", false));
		assertFalse(qry.getOIDRunning("127.0.0.1", ldap, " ", "admin-pw", false));
	}

	public void testGetDBPassword() throws Exception
	{
		assertEquals("portal-pw-1", qry.getDBPassword("127.0.0.1", ssl, "cn=orcladmin", "admin-pw", "portal", "infra-db.example"));
		try
		{
			// An unknown database name reaches the caller as JNDI's NameNotFoundException.
			qry.getDBPassword("127.0.0.1", ssl, "cn=orcladmin", "admin-pw", "portal", "nosuch.example");
			fail("no such database");
		}
		catch (NameNotFoundException e)
		{
		}
	}

	public void testGetDBConnect() throws Exception
	{
		// The sixth argument picks the form of the answer: 5 gives a DN, 1 an ldaps URL built from
		// host and port, 4 a full connect descriptor.
		assertEquals("cn=IASDB,cn=OracleContext",
				qry.getDBConnect("127.0.0.1", ssl, "cn=orcladmin", "admin-pw", "portal", "5", "infra-db.example"));
		assertEquals("ldaps://127.0.0.1:" + ssl + "/IASDB,cn=OracleContext",
				qry.getDBConnect("127.0.0.1", ssl, "cn=orcladmin", "admin-pw", "portal", "1", "infra-db.example"));
		assertEquals("(DESCRIPTION=(ADDRESS_LIST=(ADDRESS=(PROTOCOL=TCP)(HOST=dbhost.example)(PORT=1521)))(CONNECT_DATA=(SERVICE_NAME=iasdb.example)))",
				qry.getDBConnect("127.0.0.1", ssl, "cn=orcladmin", "admin-pw", "portal", "4", "infra-db.example"));
	}

	// the directory's connections that are open, one reader thread each
	static int openConnections() throws Exception
	{
		// Polls up to 50 times, 100 ms apart, so about five seconds, and returns the last count,
		// which is 0 as soon as every connection thread has ended.
		int open = 0;
		for (int wait = 0; wait < 50; wait++)
		{
			open = 0;
			Object[] threads = Thread.getAllStackTraces().keySet().toArray();
			for (int i = 0; i < threads.length; i++)
				if (((Thread) threads[i]).getName().startsWith("LDAPListener client connection"))
					open++;
			if (open == 0)
				break;
			Thread.sleep(100);
		}
		return open;
	}

	public void testCreateMidTierThenGetIASInstances() throws Exception
	{
		assertEquals("midtier2.example", qry.createMidTier("127.0.0.1", ldap, "cn=orcladmin", "admin-pw", "midtier2.example", "mt-pw"));
		// createMidTier must have closed its LDAP connection before returning.
		assertEquals(0, openConnections());
		String[] instances = qry.getIASInstances("127.0.0.1", ssl, "cn=orcladmin", "admin-pw", true);
		// Sorted so the check does not depend on the order the directory returns entries in.
		Arrays.sort(instances);
		assertEquals("[midtier1.example, midtier2.example]", Arrays.asList(instances).toString());
	}

	public void testGetInfrastructureDatabases() throws Exception
	{
		// Each entry has the form host:port:service:name.
		String[] dbs = qry.getInfrastructureDatabases("127.0.0.1", ldap, "cn=orcladmin", "admin-pw", false);
		Arrays.sort(dbs);
		assertEquals("[dbhost.example:1521:iasdb.example:infra-db.example, dbhost2.example:1522:infra2.example:infra2.example]",
				Arrays.asList(dbs).toString());
		// a database whose descriptor entry is missing fails the whole listing
		String bad = "orclReferenceName=bad.example, cn=IAS Infrastructure Databases, cn=IAS, cn=Products, cn=OracleContext";
		// The seealso names cn=NOSUCH, which the directory lacks, so that database's descriptor
		// cannot be read.
		dir.add("dn: " + bad, "objectclass: orclReferenceObject", "orclReferenceName: bad.example", "seealso: cn=NOSUCH, cn=OracleContext");
		try
		{
			// The whole listing comes back null, not the two good databases.
			assertNull(qry.getInfrastructureDatabases("127.0.0.1", ldap, "cn=orcladmin", "admin-pw", false));
		}
		finally
		{
			// Done in finally so later tests still see only the two databases even when the
			// assertion fails.
			dir.delete(bad);
		}
	}

	public void testSSOVersionAndConfigured()
	{
		assertEquals("9.0.2.0.0", qry.getSSOVersion("127.0.0.1", ldap, "cn=orcladmin", "admin-pw", false));
		assertTrue(qry.isSSOConfigured("127.0.0.1", ssl, "cn=orcladmin", "admin-pw", true));
	}

	public void testGetSSORunning() throws Exception
	{
		String port = "" + SsoServer.start(0, "oidhost.example", "3060", "iasdb.example").getAddress().getPort();
		assertEquals("oidhost.example:3060:iasdb.example", qry.getSSORunning("127.0.0.1", port));
		// Nothing listens on that port, which gives null.
		assertNull(qry.getSSORunning("127.0.0.1", "" + QueriesTest.freePort()));
	}

	public void testIsListenerUp() throws Exception
	{
		Database db = new Database(0, "iasdb.example", "scott/tiger");
		db.start();
		String port = "" + db.getPort();
		assertTrue(qry.isListenerUp("127.0.0.1", port, "iasdb.example"));
		// The listener answers other.example with ORA-12514, so false.
		assertFalse(qry.isListenerUp("127.0.0.1", port, "other.example"));
	}
}
