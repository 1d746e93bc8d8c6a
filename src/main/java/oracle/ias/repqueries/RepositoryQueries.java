/*
 * Looks up installation data held in an LDAP directory through JNDI and probes related network
 * services. Most public methods open a DirContext with DirectoryUtils.getDirCtx from host, port,
 * bind user, password and an SSL flag, read entries under DNs built from the interface's
 * constants, and close the context in a finally block; the instance keeps no state between calls.
 * Reads go through getAttributes, which maps an entry's lowercased attribute IDs to String arrays,
 * and getAttribute, which picks one array out. Connect descriptors are reduced to
 * host:port:service text by formatGlobalDBName, getAllValues and getValue, while getSSORunning and
 * isListenerUp probe services over HTTP and NSProtocol instead of LDAP.
 */
package oracle.ias.repqueries;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import oracle.net.ns.NSProtocol;

/*******************************************************************************
 *RepositoryQueries.java
 *This file contains all the Queries to be run on the Repository DB
 *The paramaters to be passed to most of the methods are the
 *- OID Host
 *- OID Port
 *- OID user, password to login to OID
 *
 ******************************************************************************/

public class RepositoryQueries implements IASConstantsInterface 
{
    private byte[] key = null;
     /**
      * Lowercase hex digits indexed by a nibble value from 0 to 15, read by byteToHex.
      */
     private char[] HEX_DIGIT =
        {
            '0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'
        };
        
    /**
     * Runs the queries against sample hosts and prints each result; each try block prints its
     * exception and lets the calls after the block still run.
     */
    public static void main (String args[]) 
        {
            RepositoryQueries qry = new RepositoryQueries ();
            String ret;
            boolean bl;
            System.out.println("output of getOIDRunning()");
            System.out.println(qry.getOIDRunning("oid-host-a.example","3130","cn=orcladmin","<password>",true));
            System.out.println("output of getDBPassword()");
            try{
                System.out.println(qry.getDBPassword("oid-host-a.example","3130","cn=orcladmin","<password>","portal","infra-db.example"));
                System.out.println(qry.getDBConnect("oid-host-a.example","3130","cn=orcladmin","<password>","portal","5","infra-db.example"));
            }
            catch(Exception e)
            {
                System.out.println(e);
            }
            System.out.println("output of getInfrastructureDatabases()");
            String ret1[] = qry.getInfrastructureDatabases("oid-host-a.example","3060","cn=orcladmin","<password>",false);
            if (ret1 != null && ret1.length > 0 )
            {
               for (int i=0;i<ret1.length;i++)
               {
                   System.out.println(ret1[i]);
               }
            }
            System.out.println("output of getIASInstances()");
            String ret2[] = qry.getIASInstances("oid-host-b.example","3061","cn=orcladmin","<password>",true);
            if (ret2 != null && ret2.length > 0 )
            {
                for (int i=0;i<ret2.length;i++)
                {
                    System.out.println(ret2[i]);
                }
            }

            try
            {
                bl = qry.isListenerUp("listener-host.example","1521","service-db.example");
                System.out.println("IsListenerUp return value:"+bl);
		
                bl = qry.isSSOConfigured("oid-host-b.example","3061","cn=orcladmin","<password>",true);
                System.out.println("isSSOConfigured return value:"+bl);
		
                ret = qry.getSSOVersion("sso-host.example","3061","cn=orcladmin","<password>",false);
                System.out.println("getSSOVersion return value:"+ret);
            }
            catch(Exception e)
            {
                System.out.println(e);
            }
        }

    /*
     *Start of getSSORunning
     *Pings the SSO server and returns "ldapHost:ldapPort:ssoInfraDB"
     *from its status line, or null
     */

    public  String getSSORunning(String ssoHost, String ssoPort){
        String ssoStatus = null;
        try {
            // Only the first line of the ping response is read; any failure to open or read it
            // returns null before parsing.
            URL ssoUrl = new URL("http://" + ssoHost + ":" + ssoPort + "/pls/orasso/orasso.wwsso_app_admin.ssoping");
            // Get URL Status
            BufferedReader in = new BufferedReader(new InputStreamReader(ssoUrl.openStream()));
            try {
                ssoStatus = in.readLine();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
        String ldapHostPort = null;
        String ldapHostName = "LDAP_HOST";
        String ldapPortName = "LDAP_PORT";
        String ssoInfraDBName = "SSO_INFRASTRUCTURE_DB";
        String ldapHost = null;
        String ldapPort = null;
        String ssoInfraDB = null;
        
        if (ssoStatus != null) {
            try {
                // Parsing needs all three markers in the order host, port, database; each value is
                // the text from one character past a marker up to the next marker, trimmed. For
                // "SSO server running LDAP_HOST=h LDAP_PORT=389 SSO_INFRASTRUCTURE_DB=db" this
                // gives h, 389 and db, returned as h:389:db. Markers in another order make
                // substring throw, which the catch turns into null.
                if (ssoStatus.startsWith("SSO server running")) {
                    int startHost = ssoStatus.indexOf(ldapHostName);
                    int startPort = ssoStatus.indexOf(ldapPortName);
                    int startSSOInfraDB = ssoStatus.indexOf(ssoInfraDBName);
                    // A running server whose line lacks a marker yields null, since ldapHostPort
                    // is still null here.
                    if ( (startHost == -1) || (startPort == -1) || (startSSOInfraDB == -1) )
                        return ldapHostPort;
                    ldapHost = ssoStatus.substring(startHost + ldapHostName.length() +1, startPort );
                    if(ldapHost != null)
                        ldapHost = ldapHost.trim();
                    ldapPort = ssoStatus.substring(startPort + ldapPortName.length() + 1, startSSOInfraDB );
                    if(ldapPort != null)
                        ldapPort = ldapPort.trim();
                    ssoInfraDB = ssoStatus.substring(startSSOInfraDB + ssoInfraDBName.length() +1 );
                    if(ssoInfraDB != null)
                        ssoInfraDB = ssoInfraDB.trim();
                    ldapHostPort = ldapHost + ":" + ldapPort + ":" + ssoInfraDB;
                }
            } catch (Exception e) {
                return null;
            }
        }
        // Null when the status line was null or did not start with the running text.
        return ldapHostPort;
    }

    /**
     * True for null or for text of only whitespace, such as three spaces.
     */
    public boolean isEmpty(String p_string)
      {

       if (p_string == null)
        return true;

       return (p_string.trim().length() == 0);

      }

     /**
      * Reports whether oidUser is one of the ATTR values on the IAS_ADMIN_DN entry. Blank
      * arguments give false without connecting, and any exception, including the one raised when
      * the entry lacks the attribute and attrValues is null, also gives false.
      */
     public boolean getOIDRunning(String oidHost,String oidPort,String oidUser,String oidPassword,boolean useSSL)
        {
            String dn = IAS_ADMIN_DN;

            DirContext ctx = null;

            if(!this.isEmpty(oidHost) && !this.isEmpty(oidPort) && !this.isEmpty(oidUser) && !this.isEmpty(oidPassword))
            {
            // Pick up the IAS Admins group
                try {
                    // Both sides are normalised by trimSpaces before a case-insensitive compare,
                    // so "cn=Admin, o=x" matches "CN=admin,o=x".
                    String resoidUser=this.trimSpaces(oidUser,",");

        // Get the directory context
                    ctx =DirectoryUtils.getDirCtx(oidHost,oidPort,oidUser,oidPassword,useSSL);

        // Get the unique members of iASAdmins
                    String attrname =  ATTR;
                    String valueWithoutSpaces = null;
                    String attrValues[] = this.getAttribute(dn, attrname, ctx);

                    for (int i = 0; i < attrValues.length; i++) {
            
                        valueWithoutSpaces = this.trimSpaces(attrValues[i],",");
                        if (valueWithoutSpaces.equalsIgnoreCase(resoidUser))
                            {
                                return true;
                            }
                    }
                    return false;
                } 
                catch(Exception e) 
                {
                    return false;
                }
                finally
                {
                    close(ctx);
                }
            }
            else
            {
                return false;
                
            }
        }

	/**
	 * Returns the first ORCL_PWD_ATTR value of the entry for schemaName under database entry dbCN;
	 * the SSL flag is fixed to true here. Connection and lookup errors propagate, and a missing
	 * attribute surfaces as an exception from indexing the null array.
	 */
	public String getDBPassword(String oidHost,String oidPort,String oidUser,String oidPassword,String schemaName,String dbCN) throws Exception
	{
            String password=null; 
            String dn = ORCL_RESOURCE_NAME + "=" + schemaName + "," + ORCL_REFERENCE_NAME + "="  + dbCN  +","+ 
                IAS_INF_DN;
            DirContext ctx = null;
            ctx =DirectoryUtils.getDirCtx(oidHost,oidPort,oidUser,oidPassword,true);
            try
            {
                String attrname = ORCL_PWD_ATTR;
                String attrValues[] = this.getAttribute(dn, attrname, ctx);

                password=attrValues[0];
            }
            finally
            {
                ctx.close();
            }
            return password;
        }

    /**
     * Reads the first seeAlso DN of the database entry and returns it in a form picked by
     * connectFormat, parsed as an int before connecting, so non-numeric text throws
     * NumberFormatException. ORCL_NET_SERVICE_NAME returns the DN itself, JDBC_THIN_CONNECT builds
     * an ldaps URL from the OID host and port, and any other number reads ORCL_NETDESC_STRING from
     * the entry that DN names.
     */
    public String getDBConnect(String oidHost,String oidPort,String oidUser,String oidPassword,String schemaName,String connectFormat,String dbCN) throws Exception
        {
            String dbConnect=null;
            int format=Integer.parseInt(connectFormat);
            DirContext ctx = null;
            ctx =DirectoryUtils.getDirCtx(oidHost,oidPort,oidUser,oidPassword,true);
            try
            {
                String dn=ORCL_REFERENCE_NAME + "="+ dbCN+","+IAS_INF_DN;
                String seeAlso[] = this.getAttribute(dn, SEE_ALSO, ctx);
                String attValue= trimSpaces(seeAlso[0],",");
       
                if(format==ORCL_NET_SERVICE_NAME)
                {
                    dbConnect=attValue;
                }
                else if (format==JDBC_THIN_CONNECT)
                {
                    dbConnect= "ldaps://" + oidHost + ":" + oidPort + "/" + attValue.substring(attValue.indexOf("=")+1);
                }
                else 
                {
                    String ret[] = this.getAttribute(attValue, ORCL_NETDESC_STRING, ctx);
                    dbConnect=ret[0];
                }
            }
            finally
            {
                ctx.close();
            }
            return dbConnect;
        }

    /**
     * Returns every value of one attribute, or null when the entry lacks it; the key is lowercased
     * to match how getAttributes stores IDs, so callers may pass any case.
     */
    private String[] getAttribute(String dn, String attribute, DirContext ctx) throws NamingException
        {
            Hashtable tbl = getAttributes(dn, new String[] {attribute}, ctx);
            return (String[])tbl.get(attribute.toLowerCase());
        }
    
    /**
     * Reads the requested attributes of dn in one call and maps each returned ID, lowercased, to
     * its values as strings; requested attributes the entry lacks get no key. A NamingException,
     * such as for a missing entry, is rethrown unchanged.
     */
    private Hashtable getAttributes(String dn, String attributes[], DirContext ldapContext) throws NamingException
        {
        // Build a HashTable of Attributes and their values.
            Hashtable tbl = new Hashtable(attributes.length);
            try {
                Attributes attrs = ldapContext.getAttributes(dn, attributes);
                NamingEnumeration iDs = attrs.getIDs();
                if (iDs != null) {
                    while (iDs.hasMoreElements()) {
                        int noOfValues;
                        String id = (String)iDs.next();
                        Attribute att = attrs.get(id);
                        noOfValues = att.size();
                        NamingEnumeration  valueEnum = att.getAll();
                        String values[] = new String[noOfValues];
                        int i = 0;
                        // A single value is read with get and cast to String; with several, each
                        // enumerated value is converted with toString in order.
                        if (noOfValues == 1) {
                            values[0] = (String)att.get();
                        } else if (valueEnum != null) {
                            while (valueEnum.hasMoreElements()) {
                                values[i] = valueEnum.next().toString();
                                i++;
                            }
                        }
                        tbl.put(id.toLowerCase(), values);
                    }
                }
            }
            catch (NamingException e) 
            {
                throw e;
            }
            return tbl;
        }

    // close a context or a search's results, if there is one
    private void close(Object resource)
        {
            // Null and other types fail both instanceof tests and are left alone; a
            // NamingException on close is swallowed so cleanup in a finally block cannot replace
            // the caller's result.
            try
            {
                if (resource instanceof Context)
                    ((Context)resource).close();
                else if (resource instanceof NamingEnumeration)
                    ((NamingEnumeration)resource).close();
            }
            catch (NamingException e)
            {
            }
        }

    /**
     * Splits on delim, trims each token and rejoins with delim, dropping empty tokens because
     * StringTokenizer skips runs of delimiters. With delim "," the text "a , b,,c " becomes
     * "a,b,c"; input of only delimiters returns empty text.
     */
    private String trimSpaces(String strWithSpaces, String delim) 
        {
            String res="";
            StringTokenizer strToken = new StringTokenizer(strWithSpaces,delim);
            while (strToken.hasMoreTokens()) 
            {
                res=res + strToken.nextToken().trim();
                res=res+delim;
            }
            if (res.endsWith(delim)) 
            {
                res=res.substring(0,res.length()-1);
            }
            return res;
        }

    /**
     * Creates an application entry named midTierCommonName under IAS_INSTANCES_DN with object
     * classes top and ORCL_APPLICATION_ENTITY and the given USER_PASSWORD value. It binds with its
     * own simple-authentication environment rather than DirectoryUtils, so no SSL flag applies.
     * Returns the name on success and null on any NamingException, for example when the entry
     * already exists.
     */
    public String createMidTier(String oidHost,String oidPort,String oidUser,String oidPassword,String midTierCommonName,String midTierPassword)
        {
            String url = LDAP_PROTOCOL + oidHost + ":" + oidPort;
            Hashtable ldapEnv = new Hashtable();
            ldapEnv.put(Context.INITIAL_CONTEXT_FACTORY,LDAP_DRIVER);
            ldapEnv.put(Context.PROVIDER_URL, url);
            ldapEnv.put(Context.SECURITY_AUTHENTICATION, "simple");
            ldapEnv.put(Context.SECURITY_PRINCIPAL, oidUser);
            ldapEnv.put(Context.SECURITY_CREDENTIALS, oidPassword);
            DirContext ctx=null;
            Context result=null;
            try 
            {
                ctx = new InitialDirContext(ldapEnv);
                String dn =  ORCL_APPLICATION_CN + "=" + midTierCommonName + "," + IAS_INSTANCES_DN;
                // The true argument makes attribute IDs case-insensitive within this set.
                Attributes attrs = new BasicAttributes(true);
                Attribute objclass = new BasicAttribute("objectclass");
                objclass.add("top");
                objclass.add(ORCL_APPLICATION_ENTITY);
                attrs.put(objclass);
                Attribute attr = new BasicAttribute(USER_PASSWORD);
                attr.add(midTierPassword);
                attrs.put(attr);
                result=ctx.createSubcontext(dn, attrs);
            }
            catch(NamingException e)
                {
                    return null;
                }
            finally
                {
                    // Closing result leaves the reference set, so the success check below still
                    // sees it as non-null.
                    close(result);
                    close(ctx);
                }
            if(result != null)
                return midTierCommonName;
            else
                return null;
        }

    /**
     * Lists the first ORCL_APPLICATION_CN value of each ORCL_APPLICATION_ENTITY entry anywhere
     * under IAS_INSTANCES_DN, in search order. No matches give an empty array; any exception is
     * printed and gives null, because the array is built only after the whole search completes.
     */
    public String[] getIASInstances(String oidHost,String oidPort,String oidUser,String oidPassword,boolean useSSL)
        {
            DirContext ctx = null;
            String retValue[]=null;
            NamingEnumeration  enumeration = null;
            try
            {
            
                ctx =DirectoryUtils.getDirCtx(oidHost,oidPort,oidUser,oidPassword,useSSL);
                SearchControls ctls = new SearchControls();
                ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
                ctls.setReturningAttributes(new String[] { ORCL_APPLICATION_CN });
                enumeration = ctx.search(IAS_INSTANCES_DN,
                                                      "objectclass=" + ORCL_APPLICATION_ENTITY, ctls);
                Vector iasInstances = new Vector();
                while (enumeration.hasMore()) 
                {
                    SearchResult res = (SearchResult)enumeration.next();
                    Attributes attrs = res.getAttributes();
                    Attribute att = attrs.get(ORCL_APPLICATION_CN);
                    // An entry returned without the CN attribute throws here and fails the whole
                    // call.
                    iasInstances.add(att.get().toString());
                }
                retValue = new String[iasInstances.size()];
                iasInstances.copyInto(retValue);
            } 
            catch (Exception e) 
            {
                System.out.println(e);
            }
            finally
            {
                close(enumeration);
                close(ctx);
            }
            return retValue;
        }

    /**
     * Returns one "host:port:service:globalName" string per ORCL_REFERENCE_OBJECT entry under
     * IAS_INF_DN. The search collects each entry's seeAlso DN and ORCL_REFERENCE_NAME into two
     * vectors kept in step, then reads ORCL_NETDESC_STRING from each seeAlso entry and condenses
     * it with formatGlobalDBName. Any exception discards all results and returns null.
     */
    public String[] getInfrastructureDatabases(String oidHost,String oidPort,String oidUser,String oidPassword,boolean useSSL)
        {
            DirContext ctx = null;
            Vector dbcn = new Vector();
            Vector globalDBName = new Vector();
            String retValue[]=null;
            NamingEnumeration  enumeration = null;

            try 
            {
                ctx =DirectoryUtils.getDirCtx(oidHost,oidPort,oidUser,oidPassword,useSSL);
                SearchControls ctls = new SearchControls();
                ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
                ctls.setReturningAttributes(new String[] { ORCL_REFERENCE_NAME, SEE_ALSO });
                enumeration = ctx.search(IAS_INF_DN,"objectclass=" + ORCL_REFERENCE_OBJECT, ctls);
                while (enumeration.hasMore()) 
                {
                    SearchResult res = (SearchResult)enumeration.next();
                    Attributes attrs = res.getAttributes();
                    Attribute att = attrs.get(SEE_ALSO);
                    // Adding to both vectors in the same pass keeps index i of dbcn and
                    // globalDBName on the same entry, which the loop below relies on.
                    dbcn.add(att.get().toString());
                    att = attrs.get(ORCL_REFERENCE_NAME);
                    globalDBName.add(att.get().toString());
                }
                String attIds[] = new String[] { ORCL_NETDESC_STRING };
                retValue = new String[dbcn.size()];
                for (int i=0;i<dbcn.size();i++)
                {
                    Attributes attrs = ctx.getAttributes((String)dbcn.elementAt(i), attIds);
                    Attribute att = attrs.get(ORCL_NETDESC_STRING);
                    // Removing spaces around "=" lets getValue find "=" right after each keyword:
                    // "(HOST = h1)" becomes "(HOST=h1)".
                    String netDescStr = trimSpaces(att.get().toString(),"=");
                    netDescStr = formatGlobalDBName(netDescStr); 
                    retValue[i] =netDescStr +":" + globalDBName.elementAt(i).toString();
                }
            } 
            catch (Exception e) 
            {
                retValue = null;
            }
            finally
            {
                close(enumeration);
                close(ctx);
            }
            return retValue;
        }

    /**
     * Returns the first orclversion value of the SSO server entry under ORACLE_PRODUCTS_DN and
     * prints it; any exception is swallowed and gives null.
     */
    public String getSSOVersion(String oidHost,String oidPort,String oidUser,
                                String oidPassword,boolean useSSL)
        {
            DirContext ctx = null;

            String version=null;
            String dn=ORCL_APPLICATION_CN + "=ORASSO_SSOSERVER,cn=SSO," + ORACLE_PRODUCTS_DN;

            try 
            {
                ctx=DirectoryUtils.getDirCtx(oidHost,oidPort,oidUser,oidPassword,useSSL);
                String attrname =  "orclversion";          
                String attrValues[] = this.getAttribute(dn, attrname, ctx);
                version=attrValues[0];  
                System.out.println(version);
            }
            catch (Exception e) 
            {
            }
            finally
            {
                close(ctx);
            }
            return version;
        }

    /**
     * Condenses a connect descriptor to host:port:service, joining all HOST values and all PORT
     * values with commas but reading only the text after the first SERVICE_NAME. For
     * "(ADDRESS=(HOST=h1)(PORT=1521))(ADDRESS=(HOST=h2)(PORT=1522))(CONNECT_DATA=(SERVICE_NAME=svc))"
     * the result is h1,h2:1521,1522:svc.
     */
    public static String formatGlobalDBName(String descStr) 
        {
                    // Assumes one global db name for the time being.

            String HOST = "HOST";
            String PORT = "PORT";
            String SERVICE_NAME = "SERVICE_NAME";
            String host = getAllValues(descStr,HOST);
            String port = getAllValues(descStr,PORT);
            int loc = descStr.indexOf(SERVICE_NAME);
            String serviceName = getValue(descStr.substring(loc+SERVICE_NAME.length()));
            return host+":"+port+":"+serviceName;
        }

    /**
     * Scans descStr for each occurrence of searchStr, reads the value after it with getValue and
     * appends it with a comma; occurrences not followed by "=" give null and are skipped. The
     * final comma is removed, and no value at all returns null.
     */
    private static String getAllValues(String descStr,String searchStr) 
            {
                String res = null;
                String value = null;
                int loc = descStr.indexOf(searchStr);
                while (loc != -1)
                {
                    descStr = descStr.substring(loc+searchStr.length());
                    value = getValue(descStr);
                    loc = descStr.indexOf(searchStr);
                    // loc is already advanced before the continue, so a skipped occurrence is not
                    // revisited.
                    if (value == null) continue;
                    if (res == null) 
                    {
                        res = value;
                    }
                    else 
                    {
                        res = res+value;
                    }
                    res = res+",";
                }
                return trimLastComma(res);
            }

    /**
     * Drops the last comma and anything after it; getAllValues passes only text ending in a comma,
     * or null.
     */
    private static String trimLastComma(String str) 
            {
                if (str == null) return null;
                int lastCommaIndex = str.lastIndexOf(',');
                return str.substring(0,lastCommaIndex);
            }

    /**
     * Expects text starting with "=" and returns the trimmed characters up to the next ")", so "=
     * svc )x" gives "svc"; text not starting with "=" gives null.
     */
    public static String getValue(String str) 
            {
                int i = 1;

                if (str.charAt(0) != '=') return null;
                StringBuffer buf = new StringBuffer();
                while (str.charAt(i) != ')') 
                {
                    buf.append(str.charAt(i));
                    i++;
                }
                return buf.toString().trim();
            }

    /**
     * Renders each byte as two hex digits, high nibble first; masking with 0xf after the unsigned
     * shift discards the sign bits of a negative byte, so byte -1 becomes "ff". Null input returns
     * null.
     */
    private String byteToHex (byte[] data) {
        if (data == null)
        {
            return null;
        }
        else
        {
            int len = data.length;
            StringBuffer buf = new StringBuffer(len * 2);

            for (int j = 0; j < len; j++)
            {
                buf.append(HEX_DIGIT[data[j] >>> 4 & 0xf]);
                buf.append(HEX_DIGIT[data[j] & 0xf]);
            }

               return buf.toString();
           }
    }//endof byteToHex method
    
    /**
     * Reports whether NSProtocol can open a connection to //host:port/serviceName with empty
     * properties, disconnecting at once; any exception, IOException included, yields false instead
     * of being thrown.
     */
    public  boolean isListenerUp(String host,String port,String serviceName) throws IOException {
        
        String connection = "//" + host + ":" + port + "/" + serviceName;
        Properties up = new Properties();
        
        try { 
            NSProtocol ns = new NSProtocol();
            ns.connect(connection,up);
            ns.disconnect();
            return true;           
        } catch(Exception ie) {
            return false;
        }
    }
    
    /**
     * True when the SSO server entry under ORACLE_PRODUCTS_DN can be looked up, false when
     * connecting or the lookup throws a NamingException; the looked-up object is closed if it is a
     * context.
     */
    public boolean isSSOConfigured(String oidHost,String oidPort,String oidUser,String oidPassword,boolean useSSL) {        
        String  dn =  ORCL_APPLICATION_CN + "=ORASSO_SSOSERVER,cn=SSO," + ORACLE_PRODUCTS_DN;
        DirContext ldapContext = null;
        
        try{
             ldapContext =DirectoryUtils.getDirCtx(oidHost,oidPort,oidUser,oidPassword,useSSL);           
             Object lookupObj = ldapContext.lookup(dn);              
             close(lookupObj);
        } catch(NamingException e) {
            return false;
        } finally {
            close(ldapContext);
        }
        return true;
    }
}
