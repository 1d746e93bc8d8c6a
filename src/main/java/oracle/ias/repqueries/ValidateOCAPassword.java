/*
 * Checks a password by launching the OCAValidatePass class in a separate JVM from OracleHome's
 * jdk, with a classpath of ojpse.jar and ojmisc.jar under OracleHome/jlib plus oca-1_3.jar from
 * OcajarLocation. performQuery takes the password (input InputString), OracleHome and
 * OcajarLocation from its input vector via retItem, runs the command through CommandLineRun and
 * returns the captured standard output, or null when running it throws. main builds the same
 * command from three command-line arguments and prints it and its output.
 */
package oracle.ias.repqueries;

import java.io.StringWriter;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * Runs OCAValidatePass on the given password and returns its output.
 * Null indicates the command could not be run.
 */
public class ValidateOCAPassword implements OiilQuery {

    public ValidateOCAPassword() {
    }

    /**
     * Any exception from building or running the command is swallowed, so null means no output was
     * captured; otherwise the text is returned as captured.
     */
    public  Object performQuery(Vector inputs )
	throws OiilQueryException 
    {
	String Password = (String)retItem(inputs , "InputString");
	String OracleHome = (String)retItem(inputs , "OracleHome");
	String OcajarLocation = (String)retItem(inputs , "OcajarLocation");
	
	String res = null;
	String[] cmd = null;
	String sep = System.getProperty("file.separator");
	String classpathSep = null;
	String exe = null;
		
	// A "/" file separator selects the java launcher and ":" between classpath entries; any other
	// separator selects javaw and ";".
	if (sep.equals("/")) {
	    exe = "java";
	    classpathSep = ":";
	}
	else{
	    exe = "javaw";
	    classpathSep = ";";
	}
	
	// one argument each, so that spaces in a path or the password stay in it
	cmd = new String[] { OracleHome + sep + "jdk" + sep + "bin" + sep + exe, "-classpath",
	    OracleHome +  sep + "jlib" + sep + "ojpse.jar"
	    + classpathSep +  OracleHome + sep + "jlib" + sep + "ojmisc.jar"
	    + classpathSep + OcajarLocation + sep + "oca-1_3.jar",
	    "oracle.security.oca.admin.OCAValidatePass", OracleHome, Password };
	
	try{
	    CommandLineRun cmdRun = new CommandLineRun(cmd);
	    cmdRun.execute();
	    StringWriter stwtr=  cmdRun.getOutLog();   
	    res = stwtr.toString();  
	}		
	catch(Exception e1){
	}
	    return res;
    }

    /**
     * Returns the object of the input element at the position OiixVectorOps.vectIndexOf reports
     * for param, or null when it reports -1, so callers get null for a missing input.
     */
    Object retItem(Vector stuff, String param) {
        int pos = OiixVectorOps.vectIndexOf(stuff, param);
        if (pos == -1) {
            return (null);
        }
        OiilActionInputElement aie =
            (OiilActionInputElement)stuff.elementAt(pos);
        return (aie.getObject());
    }
    
    /**
     * Expects the password, OracleHome and OcajarLocation as its first three arguments; fewer
     * throw ArrayIndexOutOfBoundsException before anything runs.
     */
    public static void main (String argv[]){
	String res = null;
	String Password = argv[0];
	String OracleHome = argv[1];
	String OcajarLocation = argv[2];
	String[] cmd = null;
	String sep = System.getProperty("file.separator");
	String classpathSep = null;
	String exe = null;
		
	if (sep.equals("/")) {
	    exe = "java";
	    classpathSep = ":";
	}
	else{
	    exe = "javaw";
	    classpathSep = ";";
	}
	
	// one argument each, so that spaces in a path or the password stay in it
	cmd = new String[] { OracleHome + sep + "jdk" + sep + "bin" + sep + exe, "-classpath",
	    OracleHome +  sep + "jlib" + sep + "ojpse.jar"
	    + classpathSep +  OracleHome + sep + "jlib" + sep + "ojmisc.jar"
	    + classpathSep + OcajarLocation + sep + "oca-1_3.jar",
	    "oracle.security.oca.admin.OCAValidatePass", OracleHome, Password };
	System.out.println("cmd is "+String.join(" ", cmd));
	try{
	    CommandLineRun cmdRun = new CommandLineRun(cmd);
	    cmdRun.execute();
	    StringWriter stwtr=  cmdRun.getOutLog();   
	    System.out.print("stwtr: "+stwtr);
	    String str = stwtr.toString();  
	    System.out.print("str: "+str);
	}		
	catch(Exception e1){
	    System.out.println(e1);
	}
    }
}
