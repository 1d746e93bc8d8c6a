package standin;

import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;

/**
 * Stand-in for the installer's part in a query: java standin.RunQuery CLASS Name=Value ...
 * loads the query class, passes each Name=Value as an input, calls performQuery
 * and prints what comes back, or the exception's message.
 */
public class RunQuery
{
	public static void main(String[] args) throws Exception
	{
		OiilQuery query = (OiilQuery) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		Vector inputs = new Vector();
		for (int i = 1; i < args.length; i++)
		{
			int eq = args[i].indexOf('=');
			inputs.add(new OiilActionInputElement(args[i].substring(0, eq), args[i].substring(eq + 1)));
		}
		try
		{
			System.out.println(query.performQuery(inputs));
		}
		catch (OiilQueryException e)
		{
			System.out.println(e.getMessage());
		}
	}
}
