package oracle.ias.infrastructure;

import java.security.SecureRandom;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the instance tool of instanceconfig.jar, which can't be had:
 * with -e PASSWORD it encrypts the password with AES under a key it holds and
 * prints the nonce and the result hex-encoded between pwd$ and $Success.
 * It has no decrypting side.
 */
public class InstanceTool
{
	private static final byte[] KEY = HexFormat.of().parseHex("6c0e7a3d91f25b48a7c3e1d09b6f2a54");

	public static void main(String[] args) throws Exception
	{
		if (args.length != 2 || !args[0].equals("-e"))
		{
			System.out.println("usage: InstanceTool -e PASSWORD");
			System.exit(1);
		}
		byte[] nonce = new byte[12];
		new SecureRandom().nextBytes(nonce);
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new GCMParameterSpec(128, nonce));
		byte[] encrypted = cipher.doFinal(args[1].getBytes("UTF-8"));
		System.out.println("pwd$" + HexFormat.of().formatHex(nonce) + HexFormat.of().formatHex(encrypted) + "$Success");
	}
}
