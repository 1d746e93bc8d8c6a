package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the single sign-on server: java standin.SsoServer PORT LDAP_HOST LDAP_PORT INFRA_DB.
 * On 127.0.0.1 it answers only the ping page, with the status line of a running server.
 */
public class SsoServer
{
	public static HttpServer start(int port, String ldapHost, String ldapPort, String infraDB) throws IOException
	{
		final byte[] status = ("SSO server running LDAP_HOST=" + ldapHost + " LDAP_PORT=" + ldapPort
				+ " SSO_INFRASTRUCTURE_DB=" + infraDB + "\n").getBytes("UTF-8");
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/pls/orasso/orasso.wwsso_app_admin.ssoping", new HttpHandler()
		{
			public void handle(HttpExchange exchange) throws IOException
			{
				exchange.sendResponseHeaders(200, status.length);
				exchange.getResponseBody().write(status);
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException
	{
		HttpServer server = start(Integer.parseInt(args[0]), args[1], args[2], args[3]);
		System.out.println("sign-on server on 127.0.0.1:" + server.getAddress().getPort());
	}
}
