// Stands in for the app's server: tokens, sign-in and payment (plain stand-ins), profile and avatar, payments,
// deals and bookings, callback requests and cameras.
package ru.talneren.superdom.backend;

import static ru.talneren.superdom.backend.BackendStub.*;

import com.google.gson.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;

final class AccountApi {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    private final BackendStub s;

    AccountApi(BackendStub s) {
        this.s = s;
        s.route("POST", "auth/unauthorized-token", r -> obj("unauthorizedToken", "anon-" + UUID.randomUUID()));
        s.route("POST", "auth/sign-in", r -> { // any phone signs in as the seeded user
            String token = "user-" + UUID.randomUUID();
            s.userTokens.add(token);
            JsonObject place = s.profile.getAsJsonArray("places").get(0).getAsJsonObject();
            return obj("token", token, "currentPlace", place.get("id"),
                    "currentBuilding", place.getAsJsonArray("buildings").get(0).getAsJsonObject().get("id"));
        });
        s.route("POST", "auth/logout", r -> { // revokes a signed-in token; without one, nothing
            if (s.userTokens.remove(r.token)) s.revoked.add(r.token);
            return null;
        });
        s.route("GET", "publiczone/check", r -> obj("items", arr(obj("name", "main", "isAvailable", s.publiczoneAvailable))));
        s.route("GET", "profile", r -> s.profile);
        s.route("POST", "profile/avatar/upload", r -> { // multipart with the one part "file"
            String body = new String(r.body, java.nio.charset.StandardCharsets.ISO_8859_1);
            int head = body.indexOf("\r\n\r\n"), end = body.lastIndexOf("\r\n--");
            if (head < 0 || end <= head) throw new ApiError(400, "Файл не получен");
            String name = "avatar-" + s.nextId++ + (body.substring(0, head).contains(".png\"") ? ".png" : ".jpg");
            s.uploads.put(name, Arrays.copyOfRange(r.body, head + 4, end));
            return obj("name", name);
        });
        s.route("PUT", "profile/avatar", r -> {
            String name = str(r.json(), "name", "");
            if (!s.uploads.containsKey(name)) throw notFound("Файл не загружен");
            s.profile.addProperty("avatar", s.base + "uploads/" + name);
            return null;
        });
        s.route("DELETE", "profile/avatar", r -> {
            s.profile.addProperty("avatar", "");
            return null;
        });
        s.route("GET", "payments", this::payments);
        s.route("POST", "payments/form", r -> {
            s.paymentRequests.add(r.json());
            return unpaid();
        });
        s.route("GET", "showcase/deals-and-bookings", this::places);
        s.route("DELETE", "showcase/bookings/{id}", r -> { // a booking id, or the id of the offer booked
            int id = r.varInt(0);
            if (!s.bookings.removeIf(b -> b.get("type").getAsString().equals("booking")
                    && (b.get("id").getAsInt() == id || b.get("offerId").getAsInt() == id))) throw notFound("Бронирование не найдено");
            return null;
        });
        s.route("POST", "showcase/bookings", this::book);
        s.route("GET", "showcase/acceptance/{id}", r -> { // the acceptance of the deal that names it, as seeded
            for (JsonObject b : s.bookings) if (r.var(0).equals(str(b, "acceptanceId", ""))) return b.get("acceptance");
            throw notFound("Приёмка не найдена");
        });
        s.route("GET", "showcase/offers/{id}/booking-rates", r -> {
            s.offer(r.varInt(0));
            return obj("items", s.seed.get("bookingRates"));
        });
        s.route("POST", "showcase/callback-requests", r -> {
            s.callbackRequests.add(r.json());
            return obj("message", "Заявка принята. Менеджер перезвонит вам.");
        });
        s.route("GET", "cameras", r -> obj("items", s.seed.get("cameras"), "placeholder", placeholder("📷", "Камер нет", "Камеры появятся позже")));
        s.route("GET", "cameras/{id}/periods", this::periods);
        s.route("GET", "cameras/{id}/archive-days", r -> {
            JsonArray items = new JsonArray();
            for (int i = 0; i < camera(r).get("archiveDays").getAsInt(); i++) {
                ZonedDateTime d = LocalDate.now(ZONE).minusDays(i).atStartOfDay(ZONE);
                items.add(obj("date", d.format(DATE), "title", d.format(DateTimeFormatter.ofPattern("d MMMM", new Locale("ru"))),
                        "timeStamp", d.toEpochSecond()));
            }
            return obj("items", items);
        });
    }

    /** What every payment answers (payment is a plain stand-in). */
    static JsonObject unpaid() {
        return postMessage("😔", "Платёж не выполнен", "Оплата сейчас недоступна, деньги не списаны.");
    }

    /** GET payments?start&end (unix seconds; empty: open)&placeId&buildingId&fromRow: newest first, one page. */
    private JsonObject payments(Req r) {
        long start = r.qLong("start", Long.MIN_VALUE), end = r.qLong("end", Long.MAX_VALUE);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : s.payments) {
            long t = p.get("createdAt").getAsLong();
            boolean fits = t >= start && t <= end;
            for (String k : List.of("placeId", "buildingId")) fits &= r.q(k) == null || r.q(k).equals(p.get(k).getAsString());
            if (fits) all.add(p);
        }
        return s.page(all, r, "paymentsPageSize", p -> p, placeholder("🧾", "Платежей нет", "За выбранный период платежей не было"));
    }

    private JsonObject places(Req r) {
        JsonArray items = new JsonArray();
        for (JsonObject b : s.bookings) {
            JsonObject o = s.offer(b.get("offerId").getAsInt());
            items.add(obj("id", b.get("id"), "status", b.get("status"), "statusTitle", b.get("statusTitle"), "type", b.get("type"),
                    "title", OffersApi.title(o) + ", " + area(o.get("area").getAsDouble()),
                    "price", money(o.get("priceValue").getAsLong()), "image", s.firstImage(o), "dealId", b.get("dealId"),
                    "acceptanceId", b.get("acceptanceId"), "offerId", o.get("id"), "buildingProjectId", o.get("buildingProjectId")));
        }
        JsonObject data = obj("items", items);
        if (items.size() == 0) data.add("placeholder", placeholder("🏠", "Пока нет помещений", "Забронируйте помещение, и оно появится здесь"));
        return data;
    }

    /** POST showcase/bookings {offerId, projectId, rateId}: books an offer on sale, or moves the user's status-1 booking of it on. */
    private JsonObject book(Req r) {
        JsonObject offer = s.offer(r.json().get("offerId").getAsInt()), holder = s.holderOf(id(offer));
        if (holder != null && holder.get("type").getAsString().equals("booking") && holder.get("status").getAsInt() == 1) {
            holder.addProperty("status", 2);
            holder.addProperty("statusTitle", "Забронировано");
            return obj("id", holder.get("id"));
        }
        if (holder != null) throw new ApiError(409, "Помещение уже забронировано");
        s.bookings.add(0, obj("id", s.nextId, "type", "booking", "offerId", offer.get("id"), "status", 2, "statusTitle", "Забронировано"));
        return obj("id", s.nextId++);
    }

    private JsonObject camera(Req r) {
        for (JsonElement e : s.seed.getAsJsonArray("cameras")) if (id(e) == r.varInt(0)) return e.getAsJsonObject();
        throw notFound("Камера не найдена");
    }

    /** GET cameras/{id}/periods?timeStamp=: the recorded periods of the day holding timeStamp (none outside the archive). */
    private JsonObject periods(Req r) {
        int archiveDays = camera(r).get("archiveDays").getAsInt();
        long now = Instant.now().getEpochSecond(), t = r.qLong("timeStamp", now);
        ZonedDateTime day = Instant.ofEpochSecond(t).atZone(ZONE).toLocalDate().atStartOfDay(ZONE);
        long ago = Duration.between(day, LocalDate.now(ZONE).atStartOfDay(ZONE)).toDays();
        JsonArray items = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonObject("cameraSchedules").getAsJsonArray(r.var(0))) {
            int from = e.getAsJsonArray().get(0).getAsInt(), to = e.getAsJsonArray().get(1).getAsInt();
            long start = day.plusHours(from).toEpochSecond(), end = Math.min(now, day.plusHours(to).toEpochSecond());
            if (ago >= 0 && ago < archiveDays && start < end) items.add(obj("start", start, "end", end));
        }
        return obj("items", items);
    }
}
