// Stands in for the app's server, which cannot be had: a small HTTP server on 127.0.0.1 with state in memory,
// seeded from stubs/backend-data.json. Replaces the server for tests and the start command.
package ru.talneren.superdom.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend stand-in. {@link #start(int)} binds 127.0.0.1:port with freshly seeded state; every answer is
 * {@code {"data": ...}} (2xx) or {@code {"error": {"title", "message", "errors"}}} (4xx).
 */
public final class BackendStub {
    public static final int DEFAULT_PORT = 8089;
    static final String DATA_FILE = "stubs/backend-data.json";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    final String base;
    final State state;

    private BackendStub(int port) throws IOException {
        base = "http://127.0.0.1:" + port + "/";
        state = new State(base);
        new OffersApi(this).register();
        new MortgageApi(this).register();
        new AccountApi(this).register();
        Media.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1:port with the seed data read from {@value #DATA_FILE}. */
    public static BackendStub start(int port) {
        try {
            return new BackendStub(port);
        } catch (IOException e) {
            throw new UncheckedIOException("backend stand-in: cannot start on port " + port, e);
        }
    }

    /** Starts the stand-in on the app's default port 8089. */
    public static BackendStub start() {
        return start(DEFAULT_PORT);
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The root URL, e.g. {@code http://127.0.0.1:8089/}. */
    public String baseUrl() {
        return base;
    }

    /** Bodies of the accepted mortgage requests (native and webview), in order; each has "submitType" added. */
    public List<JsonObject> mortgageRequests() {
        synchronized (state) {
            return copies(state.mortgageRequests);
        }
    }

    /** Bodies of the callback requests, in order. */
    public List<JsonObject> callbackRequests() {
        synchronized (state) {
            return copies(state.callbackRequests);
        }
    }

    /** Bodies of the payment-form requests ({context}), in order. */
    public List<JsonObject> paymentRequests() {
        synchronized (state) {
            return copies(state.paymentRequests);
        }
    }

    /** The token that the seeded user holds from the start (valid until sign-out). */
    public String userToken() {
        return state.seedUserToken;
    }

    private static List<JsonObject> copies(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) out.add(o.deepCopy());
        return Collections.unmodifiableList(out);
    }

    // ---------------------------------------------------------------- routing

    interface Handler {
        Object handle(Req req);
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }
    }

    /** Adds a route; pattern segments in braces match any one segment (first registered match wins). */
    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private void handle(HttpExchange ex) {
        try {
            Req req = new Req(ex);
            Object result;
            try {
                result = dispatch(req);
            } catch (ApiError e) {
                result = e;
            } catch (RuntimeException e) {
                e.printStackTrace();
                result = new ApiError(500, "Ошибка сервера", String.valueOf(e));
            }
            send(ex, result);
        } catch (IOException e) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    private Object dispatch(Req req) {
        boolean pathKnown = false;
        for (Route r : routes) {
            if (r.parts.length != req.segs.length) continue;
            List<String> vars = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < r.parts.length && ok; i++) {
                if (r.parts[i].startsWith("{")) vars.add(req.segs[i]);
                else ok = r.parts[i].equals(req.segs[i]);
            }
            if (!ok) continue;
            pathKnown = true;
            if (!r.method.equals(req.method)) continue;
            req.vars = vars;
            synchronized (state) {
                return r.handler.handle(req);
            }
        }
        if (pathKnown) throw new ApiError(405, "Ошибка", "Метод " + req.method + " не поддерживается для /" + req.path);
        throw new ApiError(404, "Не найдено", "Неизвестный адрес: " + req.method + " /" + req.path);
    }

    private static void send(HttpExchange ex, Object result) throws IOException {
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (result instanceof Media.Body) {
            body = ((Media.Body) result).bytes;
            type = ((Media.Body) result).type;
        } else if (result instanceof ApiError) {
            ApiError e = (ApiError) result;
            status = e.status;
            JsonObject err = new JsonObject();
            err.addProperty("title", e.title);
            err.addProperty("message", e.getMessage());
            if (e.errors != null) {
                JsonArray a = new JsonArray();
                for (String s : e.errors) a.add(s);
                err.add("errors", a);
            }
            JsonObject root = new JsonObject();
            root.add("error", err);
            body = GSON.toJson(root).getBytes(StandardCharsets.UTF_8);
        } else {
            JsonObject root = new JsonObject();
            root.add("data", result == null ? new JsonObject() : (JsonElement) result);
            body = GSON.toJson(root).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    // ---------------------------------------------------------------- request and error

    /** An error answer: HTTP status plus the {@code error} object's title, message and optional errors. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String title;
        final List<String> errors;

        ApiError(int status, String title, String message, String... errors) {
            super(message);
            this.status = status;
            this.title = title;
            this.errors = errors.length == 0 ? null : Arrays.asList(errors);
        }
    }

    static ApiError notFound(String message) {
        return new ApiError(404, "Не найдено", message);
    }

    static ApiError badRequest(String message, String... errors) {
        return new ApiError(400, "Ошибка", message, errors);
    }

    /** One request: method, path segments, query parameters (multi-valued), body, bearer token. */
    static final class Req {
        final String method;
        final String path;
        final String[] segs;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final byte[] body;
        final String contentType;
        final String token;
        List<String> vars = Collections.emptyList();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase();
            String p = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            p = p.replaceAll("^/|/$", "");
            path = decode(p);
            segs = path.split("/");
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = decode(eq < 0 ? pair : pair.substring(0, eq)).replace("[]", "");
                    String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                    params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                }
            }
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                body = out.toByteArray();
            }
            contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String t = null;
            if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) t = auth.substring(7).trim();
            token = t == null || t.isEmpty() || t.equals("null") ? null : t;
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        /** The first non-empty value of a query parameter, or null ("null" counts as empty). */
        String q(String name) {
            List<String> l = params.get(name);
            if (l == null) return null;
            for (String v : l) if (!v.isEmpty() && !v.equals("null")) return v;
            return null;
        }

        /** All non-empty values, comma-separated values split. */
        List<String> qAll(String name) {
            List<String> out = new ArrayList<>();
            for (String v : params.getOrDefault(name, Collections.emptyList()))
                for (String s : v.split(",")) if (!s.trim().isEmpty() && !s.equals("null")) out.add(s.trim());
            return out;
        }

        Integer qInt(String name) {
            String v = q(name);
            if (v == null) return null;
            try {
                return (int) Double.parseDouble(v.replace(" ", ""));
            } catch (NumberFormatException e) {
                throw badRequest("Параметр " + name + " должен быть числом", name + ": " + v);
            }
        }

        Double qNum(String name) {
            String v = q(name);
            if (v == null) return null;
            try {
                return Double.parseDouble(v.replace(" ", "").replace(',', '.'));
            } catch (NumberFormatException e) {
                throw badRequest("Параметр " + name + " должен быть числом", name + ": " + v);
            }
        }

        int varInt(int i) {
            try {
                return Integer.parseInt(vars.get(i));
            } catch (NumberFormatException e) {
                throw notFound("Неверный идентификатор: " + vars.get(i));
            }
        }

        /** The body as a JSON object ({} when empty); a body that is not a JSON object is a 400. */
        JsonObject json() {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.isEmpty()) return new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(s);
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // falls through to the 400
            }
            throw badRequest("Тело запроса должно быть JSON-объектом");
        }
    }
}
