// Stands in for the app's server, which cannot be had: an HTTP server on 127.0.0.1 with state in memory, seeded
// from stubs/backend-data.json; tests and the start command run it in-process.
package ru.talneren.superdom.backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.time.*;
import java.util.*;
import java.util.function.Function;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/** Answers {@code {"data": ...}} (2xx) or {@code {"error": {"title", "message"}}} (4xx). */
public final class BackendStub {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final ZoneId ZONE = ZoneId.of("Europe/Moscow");

    interface Handler {
        Object handle(Req r) throws IOException;
    }

    record Raw(String type, byte[] bytes) {
    }

    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final HttpServer server;
    private final List<Object[]> routes = new ArrayList<>();
    final String base;
    final JsonObject seed, profile;
    final Map<Integer, JsonObject> projects = new LinkedHashMap<>(), offers = new LinkedHashMap<>(), searches = new LinkedHashMap<>();
    final List<JsonObject> bookings = new ArrayList<>(), payments = new ArrayList<>();
    final List<JsonObject> mortgageRequests = new ArrayList<>(), callbackRequests = new ArrayList<>(), paymentRequests = new ArrayList<>();
    /** One set of favourites, comparison and saved searches serves every token. */
    final Set<Integer> favorites = new LinkedHashSet<>(), compare = new LinkedHashSet<>();
    final Set<String> userTokens = new HashSet<>(), revoked = new HashSet<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    /** What GET publiczone/check answers for "main". */
    public volatile boolean publiczoneAvailable = true;
    int nextId = 900; // of new bookings, saved searches, uploads and mortgage forms

    private BackendStub(int port) throws IOException {
        base = "http://127.0.0.1:" + port + "/";
        seed = JsonParser.parseString(Files.readString(Path.of("stubs/backend-data.json")).replace("{base}", base)).getAsJsonObject();
        profile = seed.getAsJsonObject("profile");
        userTokens.add(userToken());
        for (JsonElement e : seed.getAsJsonArray("projects")) projects.put(id(e), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("offers")) offers.put(id(e), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("savedSearches")) searches.put(id(e), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("favorites")) favorites.add(e.getAsInt());
        for (JsonElement e : seed.getAsJsonArray("compare")) compare.add(e.getAsInt());
        for (JsonElement e : seed.getAsJsonArray("bookings")) bookings.add(e.getAsJsonObject());
        long now = Instant.now().getEpochSecond();
        for (JsonElement e : seed.getAsJsonArray("payments")) { // in the seed newest first, "ago" in days
            JsonObject p = e.getAsJsonObject();
            long t = LocalDate.now(ZONE).minusDays(p.remove("ago").getAsInt())
                    .atTime(LocalTime.parse(p.remove("time").getAsString())).atZone(ZONE).toEpochSecond();
            p.addProperty("createdAt", String.valueOf(Math.min(t, now - 60)));
            payments.add(p);
        }
        new OffersApi(this);
        new AccountApi(this);
        route("GET", "images/{name}", r -> new Raw("image/png", png(r.var(0))));
        // A payment page (pay-<context>) posts the unpaid answer through the app's JavaScript interface "Android".
        route("GET", "files/{name}", r -> new Raw("text/html; charset=utf-8", ("<h1>" + r.var(0) + "</h1>" + (r.var(0).startsWith("pay-")
                ? "<script>Android.postMessage(JSON.stringify(" + GSON.toJson(AccountApi.unpaid()) + "))</script>" : "")).getBytes(UTF_8)));
        route("GET", "uploads/{name}", r -> new Raw(r.var(0).endsWith(".png") ? "image/png" : "image/jpeg",
                Optional.ofNullable(uploads.get(r.var(0))).orElseThrow(() -> notFound("Файл не найден"))));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendStub start(int port) {
        try {
            return new BackendStub(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return base;
    }

    /** Bodies of the mortgage requests, each with "submitType" ("native" or "webview") added. */
    public synchronized List<JsonObject> mortgageRequests() {
        return copies(mortgageRequests);
    }

    public synchronized List<JsonObject> callbackRequests() {
        return copies(callbackRequests);
    }

    public synchronized List<JsonObject> paymentRequests() {
        return copies(paymentRequests);
    }

    /** The profile that GET profile answers; a change shows in the next answer. */
    public JsonObject profile() {
        return profile;
    }

    /** Puts a building project in place of the one with its id (or adds it); the next answer shows it. */
    public synchronized void putProject(JsonObject project) {
        projects.put(id(project), project);
    }

    /** The number of rows a page of a list holds (seeded "pageSize"). */
    public synchronized void setPageSize(int size) {
        seed.addProperty("pageSize", size);
    }

    /** The seeded user's token (valid until sign-out). */
    public String userToken() {
        return seed.get("token").getAsString();
    }

    private static List<JsonObject> copies(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) out.add(o.deepCopy());
        return Collections.unmodifiableList(out);
    }

    /** A pattern segment in braces matches any one segment; the first match wins. */
    void route(String method, String pattern, Handler h) {
        routes.add(new Object[]{method, pattern.split("/"), h});
    }

    private void handle(HttpExchange ex) throws IOException {
        Object res;
        int status = 200;
        try {
            res = dispatch(new Req(ex));
            if (!(res instanceof Raw)) res = obj("data", res == null ? new JsonObject() : res);
        } catch (RuntimeException e) {
            if (!(e instanceof ApiError)) e.printStackTrace();
            status = e instanceof ApiError a ? a.status : 500;
            res = obj("error", obj("title", status == 404 ? "Не найдено" : status == 401 ? "Требуется вход" : "Ошибка",
                    "message", e instanceof ApiError ? e.getMessage() : e.toString()));
        }
        Raw raw = res instanceof Raw x ? x : new Raw("application/json; charset=utf-8", GSON.toJson(res).getBytes(UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(status, raw.bytes.length);
        ex.getResponseBody().write(raw.bytes);
        ex.close();
    }

    private synchronized Object dispatch(Req r) throws IOException {
        for (Object[] route : routes) {
            String[] p = (String[]) route[1];
            if (!route[0].equals(r.method) || p.length != r.segs.length) continue;
            boolean ok = true;
            r.vars.clear();
            for (int i = 0; i < p.length; i++) {
                if (p[i].startsWith("{")) r.vars.add(r.segs[i]);
                else ok &= p[i].equals(r.segs[i]);
            }
            if (!ok) continue;
            if (revoked.contains(r.token)) throw new ApiError(401, "Сессия завершена. Войдите снова");
            if (r.path.matches("(profile|cameras|showcase/(deals|bookings)).*|payments") && !isUser(r)) {
                throw new ApiError(401, "Войдите в приложение");
            }
            return ((Handler) route[2]).handle(r);
        }
        throw notFound("Неизвестный адрес: " + r.method + " /" + r.path);
    }

    static final class Req {
        final String method, path, token;
        final String[] segs;
        final List<String> vars = new ArrayList<>();
        final Map<String, List<String>> params = new HashMap<>();
        final byte[] body;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = URLDecoder.decode(ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", ""), UTF_8);
            segs = path.split("/");
            String q = ex.getRequestURI().getRawQuery();
            for (String pair : q == null ? new String[0] : q.split("&")) {
                String[] kv = (pair + "=").split("=", 2);
                params.computeIfAbsent(URLDecoder.decode(kv[0], UTF_8), k -> new ArrayList<>()).add(URLDecoder.decode(kv[1].replaceAll("=$", ""), UTF_8));
            }
            body = ex.getRequestBody().readAllBytes();
            String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
            token = auth.startsWith("Bearer ") ? auth.substring(7) : null;
        }

        /** The non-empty values of a query parameter ("null" counts as empty). */
        List<String> qAll(String name) {
            List<String> out = new ArrayList<>(params.getOrDefault(name, List.of()));
            out.removeIf(v -> v.isEmpty() || v.equals("null"));
            return out;
        }

        String q(String name) {
            List<String> l = qAll(name);
            return l.isEmpty() ? null : l.get(0);
        }

        long qLong(String name, long def) {
            return q(name) == null ? def : (long) Double.parseDouble(q(name));
        }

        String var(int i) {
            return vars.get(i);
        }

        int varInt(int i) {
            return Integer.parseInt(vars.get(i));
        }

        JsonObject json() {
            return body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject();
        }
    }

    boolean isUser(Req r) {
        return userTokens.contains(r.token);
    }

    JsonObject offer(int id) {
        return Optional.ofNullable(offers.get(id)).orElseThrow(() -> notFound("Помещение не найдено"));
    }

    JsonObject project(int id) {
        return Optional.ofNullable(projects.get(id)).orElseThrow(() -> notFound("Жилой комплекс не найден"));
    }

    JsonElement projectTitle(JsonObject o) {
        return project(o.get("buildingProjectId").getAsInt()).get("title");
    }

    /** The booking or deal that holds an offer, or null when the offer is on sale. */
    JsonObject holderOf(int offerId) {
        for (JsonObject b : bookings) if (b.get("offerId").getAsInt() == offerId) return b;
        return null;
    }

    String image(JsonElement name) {
        return base + "images/" + name.getAsString() + ".png";
    }

    String firstImage(JsonObject offer) {
        JsonArray images = offer.getAsJsonArray("images");
        return images.size() == 0 ? "" : image(images.get(0));
    }

    /** One page from fromRow: {items, nextRow (-1 on the last page)}, plus the placeholder when empty. */
    JsonObject page(List<JsonObject> all, Req r, String sizeKey, Function<JsonObject, JsonObject> item, JsonObject placeholder) {
        int size = seed.get(sizeKey).getAsInt(), from = (int) Math.max(0, r.qLong("fromRow", 0));
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) items.add(item.apply(all.get(i)));
        JsonObject d = obj("items", items, "nextRow", from + size < all.size() ? from + size : -1);
        if (items.size() == 0) d.add("placeholder", placeholder);
        return d;
    }

    /** A solid-colour PNG whose colour follows the name. */
    static byte[] png(String name) throws IOException {
        int[] px = new int[96 * 64];
        Arrays.fill(px, new int[]{0x6FA8DC, 0x93C47D, 0xF6B26B, 0xE06666, 0x8E7CC3, 0x76A5AF}[Math.floorMod(name.hashCode(), 6)]);
        BufferedImage img = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, 96, 64, px, 0, 96);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static int id(JsonElement e) {
        return e.getAsJsonObject().get("id").getAsInt();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e : GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray arr(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static String str(JsonObject o, String key, String def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    static String group(long v) {
        return String.format(Locale.ROOT, "%,d", v).replace(',', ' ');
    }

    static String money(long v) {
        return group(v) + " ₽";
    }

    /** 7.5 → "7,5"; 6.0 → "6". */
    static String num(double v) {
        return String.format(Locale.ROOT, "%.2f", v).replaceAll("\\.?0+$", "").replace('.', ',');
    }

    static String area(double v) {
        return num(v) + " м²";
    }

    /** plural(21, "год", "года", "лет") → "год". */
    static String plural(long n, String one, String few, String many) {
        long a = n % 100, b = a % 10;
        return a >= 11 && a <= 14 ? many : b == 1 ? one : b >= 2 && b <= 4 ? few : many;
    }

    static JsonObject placeholder(String emoji, String title, String description) {
        return obj("emoji", emoji, "title", title, "description", description);
    }

    static JsonObject postMessage(String emoji, String title, String description) {
        return obj("emoji", emoji, "title", title, "description", description, "actionTitle", "Закрыть",
                "action", "close", "paymentUrl", null, "paymentContext", null);
    }

    static ApiError notFound(String message) {
        return new ApiError(404, message);
    }
}
