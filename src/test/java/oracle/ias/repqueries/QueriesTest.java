package oracle.ias.repqueries;

import java.io.File;
import java.net.ServerSocket;
import java.util.Vector;

import junit.framework.TestCase;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import standin.Database;

/**
 * The installer's queries, called as the installer calls them.
 */
public class QueriesTest extends TestCase
{
	/**
	 * Names and values alternate, so {"Host", "localhost", "Option", "-c 1"} gives the inputs Host
	 * and Option in that order; an odd-length array throws at namesAndValues[i + 1].
	 */
	static Object query(OiilQuery query, String[] namesAndValues) throws Exception
	{
		Vector inputs = new Vector();
		for (int i = 0; i < namesAndValues.length; i += 2)
			inputs.add(new OiilActionInputElement(namesAndValues[i], namesAndValues[i + 1]));
		return query.performQuery(inputs);
	}

	static int freePort() throws Exception
	{
		// Port 0 makes the system pick a free port, and closing at once leaves nothing listening
		// there; getLocalPort still reports the port that was bound.
		ServerSocket s = new ServerSocket(0);
		s.close();
		return s.getLocalPort();
	}

	public void testIsHostAlive() throws Exception
	{
		assertEquals(Boolean.TRUE, query(new IsHostAlive(),
				new String[] { "Host", "localhost", "PingLocation", "/usr/bin/ping", "Option", "-c 1" }));
		// The .invalid top-level domain is reserved and never resolves, so the ping cannot
		// succeed.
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
		// The same service name, but at a port where nothing listens, so the connection itself is
		// refused.
		assertEquals(Boolean.FALSE, query(new DBRunning(), new String[] {
				"Host", "127.0.0.1", "Port", "" + freePort(), "ServiceName", "iasdb.example" }));
	}

	// the stand-in home that the build lays out
	static String home = new File("target/home").getAbsolutePath();

	public void testObfuscate() throws Exception
	{
		String encrypted = (String) query(new Obfuscate(), new String[] { "InputString", "welcome1", "OracleHome", home });
		// The value is also the assertion message, so a failure shows what came back.
		assertTrue(encrypted, encrypted.matches("[0-9a-f]{32,}"));
		// a space stays in the password, not a second argument
		encrypted = (String) query(new Obfuscate(), new String[] { "InputString", "welcome 1", "OracleHome", home });
		assertTrue(encrypted, encrypted.matches("[0-9a-f]{32,}"));
		try
		{
			// No instanceconfig.jar lies in the home, so the query must throw; the empty catch is
			// the passing path.
			query(new Obfuscate(), new String[] { "InputString", "welcome1", "OracleHome", home, "JarLocation", home });
			fail("no instanceconfig.jar there");
		}
		catch (OiilQueryException e)
		{
		}
	}

	/**
	 * One array serves all three calls; only index 1, the password's value, changes between them.
	 */
	public void testValidateOCAPassword() throws Exception
	{
		String[] inputs = { "InputString", "welcome123", "OracleHome", home,
				"OcajarLocation", new File("target/oca").getAbsolutePath() };
		assertTrue(query(new ValidateOCAPassword(), inputs).toString().startsWith("Password is valid"));
		inputs[1] = "welcome 123";
		assertTrue(query(new ValidateOCAPassword(), inputs).toString().startsWith("Password is valid"));
		inputs[1] = "wel1";
		assertTrue(query(new ValidateOCAPassword(), inputs).toString().startsWith("Password is not valid"));
	}
}
