package oracle.sysman.oii.oiix;

import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;

/**
 * Stand-in for the installer's Vector helpers.
 */
public class OiixVectorOps
{
	/**
	 * @return the index of the input with that name, -1 if none
	 */
	public static int vectIndexOf(Vector inputs, String name)
	{
		for (int i = 0; i < inputs.size(); i++)
		{
			if (name.equals(((OiilActionInputElement) inputs.elementAt(i)).getName()))
				return i;
		}
		return -1;
	}
}
