package oracle.net.ns;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Properties;

/**
 * Stand-in for the database client's network layer, written from its callers.
 * It speaks plain text lines with the listener of standin.Database: each line
 * sent is answered by OK or by the database's error.
 */
public class NSProtocol
{
	private Socket socket;
	private BufferedReader in;
	private PrintWriter out;

	/**
	 * Connect to the listener at //host:port/service and ask for the service.
	 * @throws IOException when nothing listens or the listener refuses
	 */
	public void connect(String url, Properties info) throws IOException
	{
		int colon = url.indexOf(':');
		int slash = url.indexOf('/', colon);
		socket = new Socket(url.substring(2, colon), Integer.parseInt(url.substring(colon + 1, slash)));
		in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
		out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF-8"), true);
		send("CONNECT " + url.substring(slash + 1));
	}

	/**
	 * Send one line and wait for the answer.
	 * @throws IOException with the database's error when the answer is not OK
	 */
	public void send(String line) throws IOException
	{
		out.println(line);
		String reply = in.readLine();
		if (!"OK".equals(reply))
		{
			disconnect();
			throw new IOException(reply == null ? "connection closed by the listener" : reply);
		}
	}

	public void disconnect() throws IOException
	{
		socket.close();
	}
}
