package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Stand-in for the database with its listener, on 127.0.0.1:
 * java standin.Database PORT SERVICE USER/PASSWORD.
 * It accepts a connection for its one service and a logon of its one account,
 * and answers each line of oracle.net.ns.NSProtocol with OK or the database's error.
 */
public class Database extends Thread
{
	private ServerSocket server;
	private String service;
	private String account;

	public Database(int port, String service, String account) throws IOException
	{
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		this.service = service;
		this.account = account;
		setDaemon(true);
	}

	public int getPort()
	{
		return server.getLocalPort();
	}

	public void run()
	{
		try
		{
			while (true)
			{
				final Socket socket = server.accept();
				new Thread(new Runnable()
				{
					public void run()
					{
						serve(socket);
					}
				}).start();
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	private void serve(Socket socket)
	{
		try
		{
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
			PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF-8"), true);
			if (!("CONNECT " + service).equals(in.readLine()))
				out.println("ORA-12514: TNS:listener does not currently know of service requested in connect descriptor");
			else
			{
				out.println("OK");
				if (!("LOGON " + account).equals(in.readLine()))
					out.println("ORA-01017: invalid username/password; logon denied");
				else
				{
					out.println("OK");
					// the session lasts until the client closes it
					in.read();
				}
			}
			socket.close();
		}
		catch (IOException e)
		{
		}
	}

	public static void main(String[] args) throws IOException
	{
		Database db = new Database(Integer.parseInt(args[0]), args[1], args[2]);
		System.out.println("database " + args[1] + " listening on 127.0.0.1:" + db.getPort());
		db.run();
	}
}
