package cn.dravatro.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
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

    /** A stand-in registers its paths on the server it is given. */
    public interface StandIn {
        void register(HttpServer server);
    }
}
