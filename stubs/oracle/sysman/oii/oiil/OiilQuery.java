package oracle.sysman.oii.oiil;

import java.util.Vector;

/**
 * Stand-in for the installer's query interface (the installer is a host
 * program that can't be had): the installer calls performQuery with its
 * inputs, a Vector of OiilActionInputElement.
 */
public interface OiilQuery
{
	public Object performQuery(Vector inputs) throws OiilQueryException;
}
