// Stand-in for the analytics service's collection endpoint: an HTTP server on this machine that
// accepts POSTs to /collect, keeps their bodies and prints them.
package analytics.collect;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CollectEndpoint {
    public final List<String> bodies = new CopyOnWriteArrayList<>();
    public final HttpServer server;

    public CollectEndpoint() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/collect", exchange -> {
            int status = 405;
            if ("POST".equals(exchange.getRequestMethod())) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                bodies.add(body);
                System.out.println("collect: " + body);
                status = 200;
            }
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
    }

    /** The collection address without its scheme, as the dispatcher takes it. */
    public String address() {
        return "127.0.0.1:" + server.getAddress().getPort() + "/collect";
    }
}
