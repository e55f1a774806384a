// Stand-in for the game's server (not the real one), on the JDK's HTTP server: it answers
// protocol 10101 with the award ID that it got, and keeps the IDs that it was asked to pay.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class GameServer {
    public final BlockingQueue<Integer> paid = new LinkedBlockingQueue<>();
    private final HttpServer _server;

    /** Starts on a free port of this machine. */
    public GameServer() throws IOException {
        _server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        _server.createContext("/pro10101", exchange -> {
            String awardID = exchange.getRequestURI().getQuery().replace("awardID=", "");
            paid.add(Integer.valueOf(awardID));
            byte[] body = awardID.getBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        _server.start();
    }

    public String url() {
        return "http://localhost:" + _server.getAddress().getPort() + "/";
    }

    public void stop() {
        _server.stop(0);
    }
}
