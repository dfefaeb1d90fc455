package cn.dravatro.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts the stand-ins of the outside servers on the 127.0.0.1 ports that core-logic's settings
 * name. main starts every one; tests start the ones they need through {@link #start}, once per JVM.
 */
public final class StubServers {

    private static final Map<Integer, HttpServer> STARTED = new HashMap<>();

    private StubServers() {
    }

    /** Starts one stand-in on a port unless one already runs there. */
    public static synchronized void start(int port, StandIn standIn) throws IOException {
        if (STARTED.containsKey(port)) {
            return;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        standIn.register(server);
        server.start();
        STARTED.put(port, server);
    }

    /** Starts every stand-in. */
    public static void startAll() throws IOException {
        start(19004, new WeChatStub());
        start(19200, new ElasticStub());
        start(18443, new CasStub());
        start(19001, new ObjectStoreStub(true));
        start(19002, new ObjectStoreStub(true));
        start(19003, new ObjectStoreStub(false));
    }

    public static void main(String[] args) throws IOException {
        startAll();
        System.out.println("stand-ins started on " + STARTED.keySet());
    }

    /** The pairs of a query string or a form body, decoded. */
    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    /** Answers with a status, a content type and the bytes; an empty body is sent as none. */
    static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A stand-in registers its paths on the server it is given. */
    public interface StandIn {
        void register(HttpServer server);
    }
}
