/*
 * Checks whether an Oracle database answers at a given host, port and service name by opening a
 * JDBC thin connection with a fixed account. performQuery reads the three inputs through retItem,
 * builds the URL and returns a Boolean: TRUE if the connection opens, or if the error text
 * contains ORA-01017, because a rejected login still shows the database is up. Any other exception
 * gives FALSE. main runs the same check against a fixed address and prints the outcome.
 */
package oracle.ias.repqueries;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class DBRunning implements OiilQuery
{
    public Object performQuery(Vector inputs) throws OiilQueryException
    {
        String Host = (String)retItem(inputs, "Host");
        String Port = (String)retItem(inputs, "Port");
        String ServiceName = (String)retItem(inputs, "ServiceName");
        Connection conn=null;
        boolean returnValue = false;
        try
        {
            String the_dbdriver = "oracle.jdbc.driver.OracleDriver";
            // Loading the driver class registers it with DriverManager, so the thin URL below can
            // be resolved.
            Class.forName(the_dbdriver);
            // For example, Host "db1", Port "1521" and ServiceName "orcl" give a URL ending in
            // "@//db1:1521/orcl". A missing input is appended as the text null, so the connect
            // fails and the result is false.
            String connString =
	            new StringBuffer("jdbc:oracle:thin:system/foo@//").append(Host).append(":").append(
	                    Port).append("/").append(ServiceName).toString();
            conn = DriverManager.getConnection(connString);
            returnValue=true;
            conn.close();
        }
        catch (Exception e)
        {
            int index = e.toString().indexOf("ORA-01017");
            if (index >= 0 )
            returnValue=true; // in this case user account name incorrect.
        }
        return (new Boolean(returnValue));
    }

    /**
     * Finds the input element with this name through OiixVectorOps.vectIndexOf and returns the
     * object it wraps, or null when there is none.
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
        boolean returnValue = false;
        String connString = "dbhost.example:1521/iasdb.example";
        try
        {
            String the_dbdriver = "oracle.jdbc.driver.OracleDriver";
            Class.forName(the_dbdriver);
            String connURL =
	            new StringBuffer("jdbc:oracle:thin:system/foo@//").append(connString).toString();
System.out.println(connURL);
            Connection conn = DriverManager.getConnection(connURL);
            returnValue=true;
        }
        catch (Exception e)
        {
            int index = e.toString().indexOf("ORA-01017");
            if ( index >= 0 )
            returnValue=true; // in this case user account name incorrect.
            System.out.println(e);
        }
        System.out.println("return value: " + returnValue);
    }


}
