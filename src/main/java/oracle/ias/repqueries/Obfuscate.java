/*
 * Turns the InputString input into an encrypted value by running InstanceTool with -e in a
 * separate Java process and parsing what it prints. performQuery takes the java launcher from
 * JavaLocation or OracleHome/jdk/bin and the jar from JarLocation or OracleHome/jlib. It runs the
 * command through CommandLineRun and returns the text between two markers in the output. Every
 * failure, including a missing marker, reaches the caller as OiilQueryException. main runs a fixed
 * Windows command and prints each step.
 */
package oracle.ias.repqueries;

import java.io.StringWriter;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class Obfuscate implements OiilQuery
{
	public Object performQuery(Vector inputs) throws OiilQueryException
	{
		String Password = (String)retItem(inputs, "InputString");
		String OracleHome = (String)retItem(inputs, "OracleHome");
		String JavaLocation = (String)retItem(inputs, "JavaLocation");
		String JarLocation = (String)retItem(inputs, "JarLocation");
		String res = null;

		String cmd = null;
		String sep = System.getProperty("file.separator");
		
		String exe = null;
                // A "/" separator is taken as a Unix-like system, which uses java. Any other
                // separator selects javaw, the Windows launcher without a console.
                if (sep.equals("/"))
                        exe = "java";
                else
                        exe = "javaw";
		// For example, OracleHome "/u01/oh" with no JavaLocation gives "/u01/oh/jdk/bin/java". If
		// both JavaLocation and OracleHome are null, the path starts with the text null and the
		// run fails.
		if (JavaLocation != null )
			cmd = JavaLocation + sep + exe;
		else
			cmd = OracleHome + sep + "jdk" + sep + "bin" + sep + exe;
		String classpath = null;
		if (JarLocation != null )
			classpath = JarLocation + sep + "instanceconfig.jar";
		else
			classpath = OracleHome + sep + "jlib" + sep + "instanceconfig.jar";
		try 
  		{
			// one argument each, so that spaces in a path or the password stay in it
  			CommandLineRun cmdRun = new CommandLineRun(new String[] { cmd, "-classpath", classpath,
					"oracle.ias.infrastructure.InstanceTool", "-e", Password });
  			cmdRun.execute();
  			StringWriter stwtr = cmdRun.getOutLog();
			String str = stwtr.toString();
			// the encrypted value is printed between "pwd$" and "$Success"
			int start = str.indexOf("pwd$");
			int end = str.indexOf("$Success");
			// The exception thrown here is caught just below and thrown again with the same key
			// and message, so the caller cannot tell a missing marker from a failed process.
			if ( start == -1 || end == -1)
			{
				throw new OiilQueryException("InvalidInputException_name","Couldn't encrypt successfully");
			}
			// start+4 skips the four characters of "pwd$", so output "pwd$AbC$Success" yields
			// "AbC". If "$Success" comes before "pwd$", substring throws and is reported the same
			// way.
			res = str.substring(start+4,end);
			return res;
		}
  		catch (Exception e)
  		{
  			throw new OiilQueryException("InvalidInputException_name","Couldn't encrypt successfully");
  		}
	}

	/**
	 * Finds the named input through OiixVectorOps.vectIndexOf and returns the object it wraps, or
	 * null when it is absent.
	 */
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
		String Password = "test";
		String res = null;
		String cmd = "c:\\jdk1.3.1_02\\jre\\bin\\javaw -classpath c:/jdk1.3.1_02/jlib/instanceconfig.jar oracle.ias.infrastructure.InstanceTool -e "+Password;
		System.out.println("cmd is " + cmd);
		String exe = null;
		String sep = System.getProperty("file.separator");
                if (sep.equals("/"))
                        exe = "java";
                else
                        exe = "javaw";
		System.out.println("sep" + sep );
		System.out.println("exe is " + exe);
		try 
  		{
  			// Unlike performQuery, main passes the whole command as one string instead of an
  			// argument array.
  			CommandLineRun cmdRun = new CommandLineRun(cmd);
  			cmdRun.execute();
  			StringWriter stwtr = cmdRun.getOutLog();
			System.out.println("stwtr: " + stwtr);
			String str = stwtr.toString();
			System.out.println("str: " + str);
			int start = str.indexOf("pwd$");
			int end = str.indexOf("$Success");
			System.out.println("start"+start);
			System.out.println("end"+end);
			// Here missing markers only leave res null for printing; nothing is thrown.
			if ( start != -1 && end != -1)
			{
				res = str.substring(start+4,end);
			}
			System.out.print("res:"+res);
		}
		catch (Exception e)
		{
			System.out.println(e);
		}
	}
}
