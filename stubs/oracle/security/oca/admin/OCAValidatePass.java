package oracle.security.oca.admin;

/**
 * Stand-in for the certificate authority's password check (in oca-1_3.jar), which
 * can't be had: OCAValidatePass HOME PASSWORD checks the password against one plain
 * rule, at least eight characters with a letter and a digit, and prints whether it
 * is valid and, if not, why.
 */
public class OCAValidatePass
{
	public static void main(String[] args)
	{
		String password = args[1];
		String why = null;
		if (password.length() < 8)
			why = "it has fewer than 8 characters";
		else if (!password.matches(".*[A-Za-z].*"))
			why = "it has no letter";
		else if (!password.matches(".*[0-9].*"))
			why = "it has no digit";
		System.out.println(why == null ? "Password is valid" : "Password is not valid: " + why);
	}
}
