// Stand-in for the app's version server (http://www.lawapps.example/_android/_leyes/get.version.php):
// a small HTTP server on 127.0.0.1 that answers the latest version number it was started with.
// Runs and tests point the JVM's http.proxyHost/http.proxyPort at it, so the app's URL stays.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Answers GET /_android/_leyes/get.version.php with the version as plain text; other paths get
 * 404. As a proxy it gets absolute request URIs, whose path is the same.
 */
public class VersionServer implements HttpHandler {

    public static final String PATH = "/_android/_leyes/get.version.php";

    private final HttpServer server;
    private final byte[] version;

    /**
     * Starts serving at once.
     * @param port the port on 127.0.0.1; 0 picks a free one (see {@link #getPort()})
     */
    public VersionServer(int port, String version) throws IOException {
        this.version = version.getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this);
        server.start();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (PATH.equals(exchange.getRequestURI().getPath())) {
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(200, version.length);
            OutputStream body = exchange.getResponseBody();
            body.write(version);
            body.close();
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Usage: java -cp target/classes server.VersionServer PORT VERSION */
    public static void main(String[] args) throws IOException {
        VersionServer server = new VersionServer(Integer.parseInt(args[0]), args[1]);
        System.out.println("Version server on 127.0.0.1:" + server.getPort() + " answering " + args[1]);
    }
}
