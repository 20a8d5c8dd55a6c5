package id.go.briratra.myceisa.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's REST backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers the requests the app's screens send, from an in-memory store seeded from stubs/server/seed.json.
 * Every base URL in res/values points at it. One {@link Service} per backend service of the app.
 * Run alone with {@code main}; the tests and RunApp start it in-process with {@link #start()}.
 */
public class Backend {

    public static final int PORT = 8089;

    private static Backend running;

    /** requests taken in and not yet answered */
    private static final AtomicInteger open = new AtomicInteger();

    private final HttpServer server;
    private final List<Service> services = new ArrayList<>();

    private Backend(int port, JsonObject seed) throws IOException {
        // the services, tried in this order
        services.add(new CoreService(section(seed, "CoreService")));
        services.add(new AbsenService(section(seed, "AbsenService")));
        services.add(new TrackingService(section(seed, "TrackingService")));
        services.add(new GateService(section(seed, "GateService")));
        services.add(new LhpEksporService(section(seed, "LhpEksporService")));
        services.add(new NewLhpService(section(seed, "NewLhpService")));
        services.add(new LabCutiService(section(seed, "LabCutiService")));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            open.incrementAndGet();
            try {
                serve(exchange);
            } finally {
                open.decrementAndGet();
            }
        });
        server.start();
    }

    /** Starts the stand-in in this process on {@link #PORT}, once. */
    public static synchronized Backend start() {
        if (running == null) {
            try {
                running = new Backend(PORT, readSeed());
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in could not start on 127.0.0.1:" + PORT, e);
            }
        }
        return running;
    }

    private static JsonObject section(JsonObject seed, String name) {
        return seed.has(name) ? seed.getAsJsonObject(name).deepCopy() : new JsonObject();
    }

    static JsonObject readSeed() throws IOException {
        String path = System.getProperty("backend.seed", "stubs/server/seed.json");
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    /** true when every request that reached the stand-in has been answered */
    public static boolean answeredAll() {
        return open.get() == 0;
    }

    public <T extends Service> T service(Class<T> type) {
        for (Service s : services) {
            if (type.isInstance(s)) {
                return type.cast(s);
            }
        }
        throw new IllegalArgumentException(type.getName());
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = Call.read(exchange);
            reply = null;
            for (Service s : services) {
                synchronized (s) {
                    reply = s.handle(call);
                }
                if (reply != null) {
                    break;
                }
            }
            if (reply == null) {
                reply = Reply.status(404, "no service for " + call.method + " " + call.path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.status(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("backend stand-in listening on http://127.0.0.1:" + PORT + "/");
    }
}
