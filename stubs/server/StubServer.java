// Stand-in for the app's backend: a small HTTP server on localhost that answers the ApiInterface endpoints from its own state.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StubServer {
    public static final String SESSION = "X-Device-Logged-In-Auth";
    public static final String SIGNUP_AUTH = "X-Device-Signup-Auth";
    static final Logger LOG = Logger.getLogger("server");

    public interface Handler {
        Reply handle(Request request);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.handler = handler;
        }

        Map<String, String> match(String method, String path) {
            String[] parts = path.split("/");
            if (!this.method.equals(method) || parts.length != segments.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (segments[i].startsWith("{") && segments[i].endsWith("}")) {
                    params.put(segments[i].substring(1, segments[i].length() - 1), parts[i]);
                } else if (!segments[i].equals(parts[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Map<String, Handler>> actions = new HashMap<>();
    private final Store store;
    private final CartRoutes cart;

    public StubServer(int port) throws IOException {
        this(port, Store.load());
    }

    public StubServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        new AuthRoutes(store).register(this);
        new LeadRoutes(store).register(this);
        new TestRoutes(store).register(this);
        cart = new CartRoutes(store);
        cart.register(this);
        new AccountRoutes(store).register(this);
        new ExamRoutes(store).register(this);
        new ProfileRoutes(store).register(this);
        new HomeRoutes(store).register(this);
        new StartRoutes(store).register(this);
        new PhoneRoutes(store).register(this);
        new PackageRoutes(store, cart).register(this);
        new DownloadRoutes(store).register(this);
    }

    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /**
     * Routes one value of the request's "action" field on a path that several areas share.
     */
    public synchronized void action(String method, String path, String action, Handler handler) {
        Map<String, Handler> byAction = actions.get(method + " " + path);
        if (byAction == null) {
            Map<String, Handler> table = new HashMap<>();
            actions.put(method + " " + path, table);
            route(method, path, request -> {
                Handler chosen = table.get(request.field("action", ""));
                return chosen == null ? Reply.fail("Unknown action " + request.field("action"), null) : chosen.handle(request);
            });
            byAction = table;
        }
        byAction.put(action, handler);
    }

    public StubServer start() {
        http.start();
        LOG.info("listening on " + url());
        return this;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port() + "/";
    }

    public String lastOtp(String credential) {
        return store.lastOtp(credential);
    }

    public CartRoutes cart() {
        return cart;
    }

    public Store store() {
        return store;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try (InputStream in = exchange.getRequestBody()) {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            reply = Reply.notFound(method + " " + path);
            for (Route route : routes) {
                Map<String, String> params = route.match(method, path);
                if (params != null) {
                    reply = route.handler.handle(new Request(exchange, in.readAllBytes(), params));
                    break;
                }
            }
        } catch (RuntimeException e) {
            LOG.log(Level.WARNING, "handler failed", e);
            reply = Reply.error(e.toString());
        }
        byte[] body = reply.bytes();
        reply.headers().forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        exchange.getResponseHeaders().set("Content-Type", reply.contentType());
        exchange.sendResponseHeaders(reply.httpCode(), body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        new StubServer(port).start();
    }
}
