package notify;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the push notification server that the app polls at
 * http://notify-server.example/n/, which can't be had here. On 127.0.0.1 at the given port it
 * serves, at /n/, the notifications held in a JSON file, read again on each request; while the
 * file is missing it answers 404. The app reaches it through the JVM's proxy settings
 * (http.proxyHost=127.0.0.1, http.proxyPort=port).
 *
 * Run: java notify.NotifyServer FILE PORT
 */
public class NotifyServer {

	public static HttpServer start(final Path notifications, int port) throws IOException {
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/n/", exchange -> {
			byte[] body = Files.isRegularFile(notifications) ? Files.readAllBytes(notifications) : null;
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				if (body != null)
					out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Paths.get(args[0]), Integer.parseInt(args[1]));
		System.out.println("Serving " + args[0] + " at http://127.0.0.1:" + args[1] + "/n/");
	}
}
