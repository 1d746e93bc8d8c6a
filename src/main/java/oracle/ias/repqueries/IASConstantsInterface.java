/*
 * Collects shared string and int constants, which are implicitly public, static and final.
 * DirectoryUtils reads the LDAP URL prefix and factory class when it builds a directory context.
 */
package oracle.ias.repqueries;

/**
 * Constants for LDAP directory access and the DNs and attributes
 * of the Oracle context entries.
 */
public interface IASConstantsInterface
{
	public static String LDAP_PROTOCOL = "ldap://";
	/**
	 * Used as the initial context factory only when no java.naming system property already
	 * supplies one.
	 */
	public static String LDAP_DRIVER = "com.sun.jndi.ldap.LdapCtxFactory";
	public static String ORACLE_CONTEXT_DN = "cn=OracleContext";
	public static String ORACLE_PRODUCTS_DN = "cn=Products, cn=OracleContext";
	/**
	 * The DNs nest by appending the parent DN. IAS_INF_DN and IAS_INSTANCES_DN sit under IAS_DN,
	 * which sits under ORACLE_PRODUCTS_DN.
	 */
	public static String IAS_DN = "cn=IAS, cn=Products, cn=OracleContext";
	public static String IAS_INF_DN = "cn=IAS Infrastructure Databases, cn=IAS, cn=Products, cn=OracleContext";
	public static String IAS_INSTANCES_DN = "cn=IAS Instances, cn=IAS, cn=Products, cn=OracleContext";
	public static String ORCL_PWD_ATTR = "orclPasswordAttribute";
	public static String DB_NET_DESCRIPTOR_ATTR = "orclNetDescString";
	public static String ORCL_APPLICATION_CN = "orclApplicationCommonName";
	public static String SEE_ALSO = "seealso";
	public static String ORCL_NETADDRESS_STRING = "orclnetaddressstring";
	public static String ORCL_NETDESC_STRING = "orclnetdescstring";
	public static String ORCL_REFERENCE_NAME = "orclReferenceName";
	public static String ORCL_RESOURCE_NAME = "orclResourceName";
	public static String ORCL_REFERENCE_OBJECT = "orclReferenceObject";

	public static String ORCL_APPLICATION_ENTITY = "orclApplicationEntity";
	public static String USER_PASSWORD = "userpassword";
	public static String ORCL_SID = "orclsid";

    public static String IAS_ADMIN_DN = "cn=iASAdmins, cn=Groups, cn=OracleContext";
    public static String ATTR = "uniquemember";
    public static int JDBC_THIN_CONNECT = 1;
    public static int ORCL_NET_DESC = 4;
    public static int ORCL_NET_SERVICE_NAME = 5;
}
