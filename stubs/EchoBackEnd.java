// Stand-in for the real back end that conf.txt and app.js point at; it is not that service.
// Listens on 127.0.0.1 at the port given (8080 by default) and answers every request with the
// form body it received, so the job runner's logs show which auth arrived.
// Start: java stubs/EchoBackEnd.java 8080
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class EchoBackEnd {
	public static void main(String[] args) throws IOException
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException
			{
				byte[] body = exchange.getRequestBody().readAllBytes();
				System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + new String(body, "UTF-8"));
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		System.out.println("EchoBackEnd listening on 127.0.0.1:" + port);
	}
}
