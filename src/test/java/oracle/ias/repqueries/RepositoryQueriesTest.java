package oracle.ias.repqueries;

import junit.framework.TestCase;
import standin.Database;

/**
 * The library's calls, against the stand-in servers.
 */
public class RepositoryQueriesTest extends TestCase
{
	RepositoryQueries qry = new RepositoryQueries();

	public void testIsListenerUp() throws Exception
	{
		Database db = new Database(0, "iasdb.example", "scott/tiger");
		db.start();
		String port = "" + db.getPort();
		assertTrue(qry.isListenerUp("127.0.0.1", port, "iasdb.example"));
		assertFalse(qry.isListenerUp("127.0.0.1", port, "other.example"));
	}
}
