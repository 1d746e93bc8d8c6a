package oracle.sysman.oii.oiil;

/**
 * Stand-in for the installer's query failure: an error name and its message.
 */
public class OiilQueryException extends Exception
{
	public OiilQueryException(String name, String message)
	{
		super(message);
	}
}
