/*
 * Reports whether a host answers ping by running a ping command and treating exit code 0 as
 * reachable. performQuery reads the Host, PingLocation and Option inputs, builds one command
 * string and runs it through CommandLineRun. It returns a Boolean, and any exception along the way
 * gives FALSE. main runs the default command against a fixed host and prints the output and exit
 * code.
 */
package oracle.ias.repqueries;

import java.io.StringWriter;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class IsHostAlive implements OiilQuery
{
	public Object performQuery(Vector inputs) throws OiilQueryException
	{
		String Host = (String)retItem(inputs, "Host");
		String path = (String)retItem(inputs, "PingLocation");
		String option = (String)retItem(inputs, "Option");
		String cmd = null;
		String sep = System.getProperty("file.separator");
		boolean isHostPingable = false;
		int exitCode = -1;
		// Without PingLocation the command uses the platform separator, so Host "h1" gives
		// "/usr/sbin/ping h1". With PingLocation it gives "path h1".
		if (path != null )
			cmd = new StringBuffer(path).append(" ").append(Host).toString();
		else
			cmd = new StringBuffer(sep).append("usr").append(sep)
						.append("sbin").append(sep).append("ping ").append(Host).toString();
		// Option goes after the host, so "-c 1" turns the default into "/usr/sbin/ping h1 -c 1".
		if (option != null)
			cmd = new StringBuffer(cmd).append(" ").append(option).toString();
		try 
  		{
  			CommandLineRun cmdRun = new CommandLineRun(cmd);
  			cmdRun.execute();
			// Only exit code 0 counts as alive. A nonzero code, or an exception before this point,
			// leaves the result false.
			exitCode = cmdRun.getExitCode();
			if (exitCode == 0)
				isHostPingable = true;
		}
  		catch (Exception e)
  		{
  		}
		return (new Boolean(isHostPingable));
	}

	Object retItem(Vector inputs, String param)
	{
		int pos = OiixVectorOps.vectIndexOf(inputs, param);
		if (pos == -1)
		return null;
		else
		{
			OiilActionInputElement aie = (OiilActionInputElement) inputs.elementAt(pos);
			return aie.getObject();
		}
	}
	
	public static void main(String [] args)
	{
		String cmd = null;
		String sep = System.getProperty("file.separator");
		cmd = new StringBuffer(sep).append("usr").append(sep)
						.append("sbin").append(sep).append("ping ").append("testhost.example").toString();
		System.out.println("cmd: " + cmd);
		int exitCode = -1;
		boolean isHostPingable = false;
		try
		{
  			CommandLineRun cmdRun = new CommandLineRun(cmd);
  			cmdRun.execute();
  			StringWriter output = cmdRun.getOutLog();
			exitCode = cmdRun.getExitCode();
			System.out.println("output: " + output.toString());
			System.out.println("exit code: "+ exitCode);
			if (exitCode == 0)
				isHostPingable = true;
			System.out.println("Return Value: "+ isHostPingable);
		}
		catch (Exception e)
		{
			System.out.println(e);
		}
	}
}
