// Stands in for the app's server (its data store): the in-memory state of the backend stand-in, seeded from
// stubs/backend-data.json; replaced for tests and the start command.
package ru.talneren.superdom.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import ru.talneren.superdom.backend.BackendStub.ApiError;
import ru.talneren.superdom.backend.BackendStub.Req;

/** Seed data plus everything that requests change; all access happens under the lock of this object. */
final class State {
    static final ZoneId ZONE = ZoneId.of("Europe/Moscow");
    static final String USER = "user:1";

    final String base;
    final JsonObject seed;
    final Map<Integer, JsonObject> projects = new LinkedHashMap<>();
    final Map<Integer, JsonObject> offers = new LinkedHashMap<>();
    final JsonObject user;
    final String seedUserToken;
    /** Bookings and deals of the user (type "booking" or "deal"), newest first. */
    final List<JsonObject> bookings = new ArrayList<>();
    final List<JsonObject> payments = new ArrayList<>();
    final Map<String, Bucket> buckets = new HashMap<>();
    final Set<String> userTokens = new HashSet<>();
    final Set<String> anonTokens = new HashSet<>();
    final Set<String> revoked = new HashSet<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<JsonObject> mortgageRequests = new ArrayList<>();
    final List<JsonObject> callbackRequests = new ArrayList<>();
    final List<JsonObject> paymentRequests = new ArrayList<>();
    int nextBookingId = 504;
    int nextSearchId = 100;
    int nextUpload = 1;
    int nextForm = 1;

    /** Favourites, comparison and saved searches of one owner (the user, or one unauthorized token). */
    static final class Bucket {
        final Set<Integer> favorites = new LinkedHashSet<>();
        final Set<Integer> compare = new LinkedHashSet<>();
        final Map<Integer, JsonObject> searches = new LinkedHashMap<>();
    }

    State(String base) {
        this.base = base;
        String text;
        try {
            text = new String(Files.readAllBytes(Paths.get(BackendStub.DATA_FILE)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("backend stand-in: cannot read " + Paths.get(BackendStub.DATA_FILE).toAbsolutePath(), e);
        }
        seed = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("projects")) projects.put(id(e), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("offers")) offers.put(id(e), e.getAsJsonObject());
        user = seed.getAsJsonObject("user").deepCopy();
        seedUserToken = user.get("token").getAsString();
        userTokens.add(seedUserToken);
        Bucket b = bucket(USER);
        for (JsonElement e : user.getAsJsonArray("favorites")) b.favorites.add(e.getAsInt());
        for (JsonElement e : user.getAsJsonArray("compare")) b.compare.add(e.getAsInt());
        for (JsonElement e : user.getAsJsonArray("savedSearches")) b.searches.put(id(e), e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("bookings")) bookings.add(e.getAsJsonObject().deepCopy());
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : seed.getAsJsonArray("payments")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            long t = LocalDate.now(ZONE).minusDays(p.get("daysAgo").getAsInt())
                    .atTime(LocalTime.parse(p.get("time").getAsString())).atZone(ZONE).toEpochSecond();
            p.addProperty("createdAt", String.valueOf(Math.min(t, now - 60)));
            payments.add(p);
        }
        payments.sort((x, y) -> Long.compare(Long.parseLong(y.get("createdAt").getAsString()),
                Long.parseLong(x.get("createdAt").getAsString())));
    }

    static int id(JsonElement e) {
        return e.getAsJsonObject().get("id").getAsInt();
    }

    // ---------------------------------------------------------------- tokens and owners

    /**
     * The owner key of a request: the user for the user's token, the token itself for any other token
     * (an unauthorized one), "anon" without a token. A token ended by sign-out gets a 401.
     */
    String owner(Req r) {
        if (r.token == null) return "anon";
        if (revoked.contains(r.token)) throw unauthorized("Сессия завершена. Войдите снова");
        return userTokens.contains(r.token) ? USER : "token:" + r.token;
    }

    boolean isUser(Req r) {
        return USER.equals(owner(r));
    }

    void requireUser(Req r) {
        if (!isUser(r)) throw unauthorized("Войдите в приложение, чтобы продолжить");
    }

    static ApiError unauthorized(String message) {
        return new ApiError(401, "Требуется вход", message);
    }

    Bucket bucket(String owner) {
        return buckets.computeIfAbsent(owner, k -> new Bucket());
    }

    Bucket bucket(Req r) {
        return bucket(owner(r));
    }

    String newToken(boolean forUser) {
        String t = (forUser ? "user-" : "anon-") + UUID.randomUUID();
        (forUser ? userTokens : anonTokens).add(t);
        return t;
    }

    // ---------------------------------------------------------------- lookups

    JsonObject offer(int id) {
        JsonObject o = offers.get(id);
        if (o == null) throw BackendStub.notFound("Помещение " + id + " не найдено");
        return o;
    }

    JsonObject project(int id) {
        JsonObject p = projects.get(id);
        if (p == null) throw BackendStub.notFound("Жилой комплекс " + id + " не найден");
        return p;
    }

    /** The booking or deal that holds an offer, or null when the offer is on sale. */
    JsonObject holderOf(int offerId) {
        for (JsonObject b : bookings) if (b.get("offerId").getAsInt() == offerId) return b;
        return null;
    }

    String image(String name) {
        return base + "images/" + name + ".png";
    }

    /** The first image URL of an offer, or "" when it has none. */
    String firstImage(JsonObject offer) {
        JsonArray imgs = offer.getAsJsonArray("images");
        return imgs.size() == 0 ? "" : image(imgs.get(0).getAsString());
    }

    // ---------------------------------------------------------------- JSON and text helpers

    /** Builds an object from key/value pairs; values may be JSON elements, strings, numbers, booleans or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        return BackendStub.GSON.toJsonTree(v);
    }

    /** A body field as an int (number or numeric text), or null when absent; anything else is a 400. */
    static Integer intOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || e.isJsonPrimitive() && e.getAsString().isEmpty()) return null;
        try {
            return (int) Double.parseDouble(e.getAsString());
        } catch (RuntimeException ex) {
            throw BackendStub.badRequest("Поле " + key + " должно быть числом", key + ": " + e);
        }
    }

    static String str(JsonObject o, String key, String def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    /** 7450000 → "7 450 000". */
    static String group(long v) {
        return String.format(Locale.ROOT, "%,d", v).replace(',', ' ');
    }

    static String money(long v) {
        return group(v) + " ₽";
    }

    /** 7.5 → "7,5"; 6.0 → "6"; 5.75 → "5,75". */
    static String num(double v) {
        String s = String.format(Locale.ROOT, "%.2f", v).replaceAll("0+$", "").replaceAll("\\.$", "");
        return s.replace('.', ',');
    }

    static String area(double v) {
        return num(v) + " м²";
    }

    /** Russian plural: plural(21, "год", "года", "лет") → "год". */
    static String plural(long n, String one, String few, String many) {
        long a = Math.abs(n) % 100, b = a % 10;
        if (a >= 11 && a <= 14) return many;
        return b == 1 ? one : b >= 2 && b <= 4 ? few : many;
    }

    static JsonObject placeholder(String emoji, String title, String description) {
        return obj("emoji", emoji, "title", title, "description", description);
    }

    static JsonObject postMessage(String emoji, String title, String description, String actionTitle, String action) {
        return obj("emoji", emoji, "title", title, "description", description, "actionTitle", actionTitle,
                "action", action, "paymentUrl", null, "paymentContext", null);
    }
}
