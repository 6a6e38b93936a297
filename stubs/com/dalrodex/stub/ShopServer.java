/*
 * Stand-in for the shop's server, which can't be had: a small HTTP server on a loopback port
 * (the JDK's com.sun.net.httpserver) that answers the app's API calls with JSON in the field
 * names of the app's response classes. Each answer is computed from the request over the catalog
 * data file (catalog.json beside this class) and the state kept in memory (ShopState).
 *
 * Paths: /api/v1/<api path> goes to the API handler table (the value of an api_* string, e.g.
 * R.string.api_visitor_create -> "visitor_create"); /img/<name>.png answers a placeholder PNG;
 * /marquis/<path> is the help-content host's (HelpHandlers). Anything
 * unknown answers an Error object that the app reads as an ApiError.
 *
 * Start: ShopServer.start(0) in a test, or main with the port as its argument or as the
 * property shopserver.port.
 */
package com.dalrodex.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShopServer {

    /** The app's api_version string: every API call goes to host + this + path. */
    public static final String API_PREFIX = "/api/v1/";
    public static final String IMAGE_PREFIX = "/img/";
    /** The help-content (Marquis) host's paths; their handlers are in marquisHandlers. */
    public static final String MARQUIS_PREFIX = "/marquis/";

    private static final int LOG_SIZE = 1000;

    /** Answers one call; throws ShopError for an error answer. */
    public interface Handler {
        Object handle(ShopRequest request) throws ShopError;
    }

    private final Map<String, Handler> apiHandlers = new HashMap<>();
    private final Map<String, Handler> marquisHandlers = new HashMap<>();
    private final List<ShopRequest> requests = new ArrayList<>();
    private final Gson gson = new Gson();
    private final Catalog catalog;
    private ShopState state = new ShopState();
    private HttpServer httpServer;
    private ExecutorService executor;

    private ShopServer(Catalog catalog) {
        this.catalog = catalog;
        reset();
    }

    /**
     * Sets the server back to what its data files give (a test's start): each area's handlers anew
     * over a new state that keeps the visitors and sessions. Call it while no request is answered.
     */
    public void reset() {
        state = state.afresh();
        new HomeHandlers(catalog, state).register(this);
        new NavigationHandlers(catalog, state).register(this);
        AccountHandlers accounts = new AccountHandlers(catalog, state);
        accounts.register(this);
        new SearchHandlers(catalog).register(this);
        ProductHandlers products = new ProductHandlers(catalog, state);
        products.register(this);
        MyListHandlers myList = new MyListHandlers(catalog, state, products);
        CartHandlers cart = new CartHandlers(catalog, state, myList, products, accounts);
        cart.register(this);
        OrderHandlers orders = new OrderHandlers(catalog, state, accounts);
        orders.register(this);
        RegistryHandlers registries = new RegistryHandlers(catalog, state, accounts);
        new CheckoutHandlers(cart, accounts, orders, registries).register(this);
        new BrowseHandlers(catalog, state).register(this);
        new HelpHandlers().register(this);
        registries.register(this);
        myList.register(this);
    }

    /** Starts a server on the loopback interface; port 0 takes any free port. */
    public static ShopServer start(int port) throws IOException {
        ShopServer server = new ShopServer(Catalog.load());
        server.httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), port), 0);
        server.executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "ShopServer");
            thread.setDaemon(true);
            return thread;
        });
        server.httpServer.setExecutor(server.executor);
        server.httpServer.createContext("/", server::serve);
        server.httpServer.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("shopserver.port", "0"));
        ShopServer server = start(port);
        // The server's dispatcher thread keeps the process running.
        System.out.println("ShopServer listening on http://localhost:" + server.getPort() + "/");
    }

    public int getPort() {
        return httpServer.getAddress().getPort();
    }

    public void stop() {
        httpServer.stop(0);
        executor.shutdownNow();
    }

    /** Adds the handler of an API path, e.g. "visitor_create". */
    public void api(String path, Handler handler) {
        apiHandlers.put(path, handler);
    }

    /** Adds the handler of a help-content path, served under MARQUIS_PREFIX. */
    public void marquis(String path, Handler handler) {
        marquisHandlers.put(path, handler);
    }

    /** The requests received so far (the latest LOG_SIZE), oldest first, each with its answer. */
    public List<ShopRequest> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Forgets the requests received so far: a test's start, whose checks count from an empty log. */
    public void clearRequests() {
        synchronized (requests) {
            requests.clear();
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(IMAGE_PREFIX)) {
                send(exchange, "image/png", PlaceholderPng.of(path.substring(IMAGE_PREFIX.length())));
                return;
            }
            ShopRequest request = ShopRequest.read(exchange, getPort());
            String answer;
            try {
                answer = gson.toJson(dispatch(request));
            } catch (ShopError error) {
                answer = gson.toJson(errorAnswer(error));
            } catch (RuntimeException e) {
                answer = gson.toJson(errorAnswer(new ShopError("ServerError", String.valueOf(e))));
            }
            request.setAnswer(answer);
            synchronized (requests) {
                requests.add(request);
                if (requests.size() > LOG_SIZE) {
                    requests.remove(0);
                }
            }
            send(exchange, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private Object dispatch(ShopRequest request) throws ShopError {
        String path = request.getPath();
        Handler handler = null;
        boolean api = path.startsWith(API_PREFIX);
        if (api) {
            handler = apiHandlers.get(apiKey(path.substring(API_PREFIX.length())));
        } else if (path.startsWith(MARQUIS_PREFIX)) {
            handler = marquisHandlers.get(path.substring(MARQUIS_PREFIX.length()));
        }
        if (handler == null) {
            throw new ShopError("UnknownApi", "The server has no service at " + path + ".");
        }
        if (api) {
            // Every API call names the app (RequestFactory.getApiParameters).
            request.require("appid", "InvalidApp");
            request.require("appkey", "InvalidApp");
        }
        return handler.handle(request);
    }

    /**
     * The table key of an API path: leading slashes, an extension such as ".json" and the "!"
     * separator are taken leniently, so "/find_all!navigations.json" and "find_all_navigations"
     * are the same key.
     */
    static String apiKey(String path) {
        String key = path.replaceAll("^/+", "");
        int dot = key.lastIndexOf('.');
        if (dot > 0) {
            key = key.substring(0, dot);
        }
        return key.replace('!', '_');
    }

    private static Map<String, Object> errorAnswer(ShopError error) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ErrorCode", error.getCode());
        body.put("ErrorMessage", error.getMessage());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Error", body);
        return answer;
    }

    private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
