/*
 * Stand-in for the app's backend, which cannot be had: a small HTTP server on loopback that answers the
 * app's calls with real logic over its own store (Store). What the app only reads starts from data.json
 * beside this file; what the app creates lives in the store. Its address comes from the same setting that
 * ui.Constants reads (system property "fram.base.url", default http://127.0.0.1:18080/).
 * Run alone: java stubserver.StubServer
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** One answer of the server: an object that Gson writes, or raw bytes (a served file). */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    public static final String SETTING = "fram.base.url";
    public static final String DEFAULT_URL = "http://127.0.0.1:18080/";

    private static StubServer running;

    public final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer http;

    public StubServer(Store store) {
        this.store = store;
        registerRoutes();
    }

    private void registerRoutes() {
        CoreRoutes.register(this);
        OrderRoutes.register(this);
        MoneyRoutes.register(this);
        GoodsRoutes.register(this);
        FarmRoutes.register(this);
        VillageRoutes.register(this);
    }

    /** Registers a path as the app spells it, without the leading slash; matching ignores case. */
    public void on(String path, Route route) {
        routes.put(path.toLowerCase(), route);
    }

    public static String baseUrl() {
        String url = System.getProperty(SETTING, DEFAULT_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    /** Starts the server once per process, on the port of the setting, with a fresh store from data.json. */
    public static synchronized StubServer start() throws Exception {
        if (running == null) {
            running = new StubServer(Store.load());
            URI uri = URI.create(baseUrl());
            // A server left by another Robolectric sandbox of this JVM gives up the port first.
            Object earlier = System.getProperties().get(StubServer.class.getName());
            if (earlier instanceof HttpServer) ((HttpServer) earlier).stop(0);
            running.http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
            running.http.createContext("/", running::serve);
            running.http.setExecutor(Executors.newFixedThreadPool(4));
            running.http.start();
            System.getProperties().put(StubServer.class.getName(), running.http);
        }
        return running;
    }

    /** Tests begin each job from the seeded store and the server's own routes. */
    public static synchronized StubServer restart() throws Exception {
        StubServer server = start();
        server.store.reset();
        server.routes.clear();
        server.registerRoutes();
        return server;
    }

    private void serve(HttpExchange ex) {
        try {
            Req req = Req.parse(ex, store);
            String path = req.path.replaceAll("^/+", "").replaceAll("/{2,}", "/");
            Route route = routes.get(path.toLowerCase());
            Object out;
            int status = 200;
            if (route == null && path.startsWith("uploads/")) {
                out = store.file(path);
                if (out == null) status = 404;
            } else if (route == null) {
                synchronized (store) {
                    out = CoreRoutes.articlePage(store, path);
                }
                if (out == null) {
                    status = 404;
                    out = Store.fail("no such call: " + path);
                }
            } else {
                synchronized (store) {
                    out = route.handle(req);
                }
            }
            byte[] body;
            if (out instanceof byte[]) {
                body = (byte[]) out;
            } else {
                body = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            log(ex.getRequestMethod() + " /" + path + " " + req.params + " -> " + status);
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                byte[] body = gson.toJson(Store.fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(500, body.length);
                ex.getResponseBody().write(body);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    public static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        start();
        log("listening at " + baseUrl());
    }
}
