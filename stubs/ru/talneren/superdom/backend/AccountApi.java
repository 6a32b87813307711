// Stands in for the app's server (auth, profile and avatar, payments, deals and bookings, callback requests,
// acceptance, cameras); replaced for tests and the start command. Sign-in and payment are plain stand-ins.
package ru.talneren.superdom.backend;

import static ru.talneren.superdom.backend.State.area;
import static ru.talneren.superdom.backend.State.money;
import static ru.talneren.superdom.backend.State.obj;
import static ru.talneren.superdom.backend.State.placeholder;
import static ru.talneren.superdom.backend.State.postMessage;
import static ru.talneren.superdom.backend.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import ru.talneren.superdom.backend.BackendStub.Req;

/** Everything that belongs to the signed-in user, plus the token stand-ins. */
final class AccountApi {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    private final BackendStub stub;
    private final State st;

    AccountApi(BackendStub stub) {
        this.stub = stub;
        this.st = stub.state;
    }

    void register() {
        stub.route("POST", "auth/unauthorized-token", r -> obj("unauthorizedToken", st.newToken(false)));
        stub.route("POST", "auth/sign-in", this::signIn);
        stub.route("POST", "auth/logout", this::logout);
        stub.route("GET", "publiczone/check", r -> obj("items", arr(obj("name", "main", "isAvailable", true))));
        stub.route("GET", "profile", this::profile);
        stub.route("POST", "profile/avatar/upload", this::upload);
        stub.route("PUT", "profile/avatar", this::setAvatar);
        stub.route("DELETE", "profile/avatar", r -> {
            st.requireUser(r);
            st.user.addProperty("avatar", "");
            return obj("message", "удалена");
        });
        stub.route("GET", "payments", this::payments);
        stub.route("POST", "payments/form", this::paymentForm);
        stub.route("GET", "showcase/deals-and-bookings", this::places);
        stub.route("DELETE", "showcase/bookings/{id}", this::cancelBooking);
        stub.route("POST", "showcase/bookings", this::book);
        stub.route("GET", "showcase/offers/{id}/booking-rates", r -> {
            st.offer(r.varInt(0));
            JsonArray items = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("bookingRates")) {
                JsonObject rate = e.getAsJsonObject();
                items.add(obj("id", rate.get("id"), "title", rate.get("title"), "description", rate.get("description"), "price", rate.get("price")));
            }
            return obj("items", items);
        });
        stub.route("POST", "showcase/callback-requests", this::callback);
        stub.route("GET", "showcase/acceptance/{id}", r -> {
            st.requireUser(r);
            for (JsonElement e : st.seed.getAsJsonArray("acceptances")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("id").getAsInt() == r.varInt(0)) return obj("title", a.get("title"), "subTitle", a.get("subTitle"),
                        "status", a.get("status"), "isCompleted", a.get("isCompleted"));
            }
            throw BackendStub.notFound("Приёмка " + r.vars.get(0) + " не найдена");
        });
        stub.route("GET", "cameras", this::cameras);
        stub.route("GET", "cameras/{id}/periods", this::periods);
        stub.route("GET", "cameras/{id}/archive-days", this::archiveDays);
    }

    private static JsonArray arr(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    // ---------------------------------------------------------------- auth and profile

    /** POST auth/sign-in {phone}: any phone signs in as the one user; an unauthorized token's lists are merged in. */
    private JsonObject signIn(Req r) {
        String phone = str(r.json(), "phone", "").replaceAll("[^0-9+]", "");
        if (phone.replace("+", "").length() < 10) {
            throw BackendStub.badRequest("Введите номер телефона полностью", "phone: не меньше 10 цифр");
        }
        if (r.token != null && !st.userTokens.contains(r.token) && !st.revoked.contains(r.token)) {
            State.Bucket anon = st.buckets.remove("token:" + r.token);
            if (anon != null) {
                State.Bucket user = st.bucket(State.USER);
                user.favorites.addAll(anon.favorites);
                user.compare.addAll(anon.compare);
            }
        }
        JsonObject place = st.user.getAsJsonArray("places").get(0).getAsJsonObject();
        return obj("token", st.newToken(true), "currentPlace", place.get("id"),
                "currentBuilding", place.getAsJsonArray("buildings").get(0).getAsJsonObject().get("id"));
    }

    private JsonObject logout(Req r) {
        st.requireUser(r);
        st.userTokens.remove(r.token);
        st.revoked.add(r.token);
        return new JsonObject();
    }

    private JsonObject profile(Req r) {
        st.requireUser(r);
        JsonObject u = st.user;
        return obj("firstName", u.get("firstName"), "lastName", u.get("lastName"), "middleName", u.get("middleName"),
                "phone", u.get("phone"), "email", u.get("email"), "birthDate", u.get("birthDate"), "avatar", u.get("avatar"),
                "places", u.get("places"));
    }

    /** POST profile/avatar/upload (multipart, part "file"): stores the bytes and answers the name they got. */
    private JsonObject upload(Req r) {
        st.requireUser(r);
        Media.Part part = Media.filePart(r);
        if (part == null || part.bytes.length == 0) throw BackendStub.badRequest("Файл не получен", "file: обязательное поле");
        String ext = part.filename.contains(".") ? part.filename.substring(part.filename.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".jpg";
        String name = "avatar-" + st.nextUpload++ + ext.replaceAll("[^.a-z0-9]", "");
        st.uploads.put(name, part.bytes);
        return obj("name", name);
    }

    private JsonObject setAvatar(Req r) {
        st.requireUser(r);
        String name = str(r.json(), "name", "");
        if (!st.uploads.containsKey(name)) throw BackendStub.notFound("Файл " + name + " не загружен");
        st.user.addProperty("avatar", st.base + "uploads/" + name);
        return obj("message", "обновлена");
    }

    // ---------------------------------------------------------------- payments

    /** start/end: unix seconds (milliseconds tolerated), or dd.MM.yyyy / yyyy-MM-dd (whole days); empty means open. */
    private static Long time(Req r, String name, boolean end) {
        String v = r.q(name);
        if (v == null) return null;
        if (v.matches("-?\\d+")) {
            long t = Long.parseLong(v);
            return Math.abs(t) > 100_000_000_000L ? t / 1000 : t;
        }
        for (DateTimeFormatter f : new DateTimeFormatter[]{DATE, DateTimeFormatter.ISO_LOCAL_DATE}) {
            try {
                LocalDate d = LocalDate.parse(v, f);
                return (end ? d.plusDays(1) : d).atStartOfDay(State.ZONE).toEpochSecond() - (end ? 1 : 0);
            } catch (RuntimeException ignored) {
                // try the next format
            }
        }
        throw BackendStub.badRequest("Неверная дата: " + v, name + ": unix-время в секундах или дд.мм.гггг");
    }

    /** GET payments?start&end&placeId&buildingId&fromRow: the user's payments, newest first, one page. */
    private JsonObject payments(Req r) {
        st.requireUser(r);
        Long start = time(r, "start", false), end = time(r, "end", true);
        String place = r.q("placeId"), building = r.q("buildingId");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : st.payments) {
            long t = Long.parseLong(p.get("createdAt").getAsString());
            if (start != null && t < start || end != null && t > end) continue;
            if (place != null && !place.equals(p.get("placeId").getAsString())) continue;
            if (building != null && !building.equals(p.get("buildingId").getAsString())) continue;
            all.add(p);
        }
        int size = st.seed.get("paymentsPageSize").getAsInt();
        Integer fromRow = r.qInt("fromRow");
        int from = Math.max(0, fromRow == null ? 0 : fromRow);
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            JsonObject p = all.get(i).deepCopy();
            p.remove("daysAgo");
            p.remove("time");
            items.add(p);
        }
        JsonObject data = obj("items", items, "nextRow", from + size < all.size() ? from + size : -1, "total", all.size());
        if (items.size() == 0) data.add("placeholder", placeholder("🧾", "Платежей нет", "За выбранный период платежей не было"));
        return data;
    }

    /** POST payments/form {context}: the stand-in never takes money, so the answer always says it was not paid. */
    private JsonObject paymentForm(Req r) {
        JsonObject body = r.json();
        if (str(body, "context", "").isEmpty()) throw BackendStub.badRequest("Не указан платёж", "context: обязательное поле");
        st.paymentRequests.add(body.deepCopy());
        return postMessage("😔", "Платёж не выполнен",
                "Оплата сейчас недоступна, деньги не списаны. Попробуйте позже или обратитесь в офис продаж.", "Закрыть", "close");
    }

    // ---------------------------------------------------------------- deals and bookings

    private JsonObject places(Req r) {
        st.requireUser(r);
        JsonArray items = new JsonArray();
        for (JsonObject b : st.bookings) {
            JsonObject o = st.offer(b.get("offerId").getAsInt());
            items.add(obj("id", b.get("id"), "status", b.get("status"), "statusTitle", b.get("statusTitle"), "type", b.get("type"),
                    "title", o.get("title").getAsString() + ", " + area(o.get("area").getAsDouble()),
                    "buildingProjectTitle", st.project(o.get("buildingProjectId").getAsInt()).get("title"),
                    "price", money(o.get("priceValue").getAsLong()), "image", st.firstImage(o),
                    "dealId", str(b, "dealId", null), "acceptanceId", b.get("acceptanceId"),
                    "offerId", o.get("id"), "buildingProjectId", o.get("buildingProjectId")));
        }
        JsonObject data = obj("items", items, "nextRow", -1, "isExistFilter", false, "isAvailable", true,
                "searchFields", new JsonArray(), "totals", new JsonArray());
        if (items.size() == 0) {
            data.add("placeholder", placeholder("🏠", "Пока нет помещений", "Забронируйте помещение, и оно появится здесь"));
        }
        return data;
    }

    /** DELETE /showcase/bookings/{id}: id is a booking id, or the id of an offer that the user has booked. */
    private JsonObject cancelBooking(Req r) {
        st.requireUser(r);
        int id = r.varInt(0);
        for (Iterator<JsonObject> it = st.bookings.iterator(); it.hasNext(); ) {
            JsonObject b = it.next();
            if (b.get("type").getAsString().equals("booking") && b.get("id").getAsInt() == id) {
                it.remove();
                return new JsonObject();
            }
        }
        JsonObject held = st.holderOf(id);
        if (held != null && held.get("type").getAsString().equals("booking")) {
            st.bookings.remove(held);
            return new JsonObject();
        }
        throw BackendStub.notFound("Бронирование " + id + " не найдено");
    }

    /** POST showcase/bookings {offerId, projectId, rateId}: books an offer on sale for the rate's number of days. */
    private JsonObject book(Req r) {
        st.requireUser(r);
        JsonObject body = r.json();
        Integer offerId = State.intOf(body, "offerId"), rateId = State.intOf(body, "rateId");
        if (offerId == null) throw BackendStub.badRequest("Не выбрано помещение", "offerId: обязательное поле");
        JsonObject offer = st.offer(offerId);
        JsonObject rate = null;
        for (JsonElement e : st.seed.getAsJsonArray("bookingRates")) {
            if (rateId != null && e.getAsJsonObject().get("id").getAsInt() == rateId) rate = e.getAsJsonObject();
        }
        if (rate == null) throw BackendStub.badRequest("Выберите тариф бронирования", "rateId: неизвестный тариф");
        if (st.holderOf(offer.get("id").getAsInt()) != null) {
            throw new BackendStub.ApiError(409, "Помещение недоступно", "Это помещение уже забронировано");
        }
        int id = st.nextBookingId++;
        String until = LocalDate.now(State.ZONE).plusDays(rate.get("days").getAsInt()).format(DATE);
        st.bookings.add(0, obj("id", id, "type", "booking", "offerId", offer.get("id"), "status", 2,
                "statusTitle", "Забронировано до " + until, "rateId", rate.get("id")));
        return obj("id", id);
    }

    /** POST showcase/callback-requests {offerId (0 or absent: none), name, phone}: recorded for tests. */
    private JsonObject callback(Req r) {
        JsonObject body = r.json();
        String phone = str(body, "phone", "").replaceAll("[^0-9]", "");
        if (phone.length() < 10) throw BackendStub.badRequest("Укажите телефон для связи", "phone: не меньше 10 цифр");
        Integer offerId = State.intOf(body, "offerId");
        if (offerId != null && offerId != 0) st.offer(offerId);
        st.callbackRequests.add(body.deepCopy());
        return obj("message", "Заявка принята. Менеджер перезвонит вам в ближайшее время.");
    }

    // ---------------------------------------------------------------- cameras

    private JsonObject camera(Req r) {
        st.requireUser(r);
        for (JsonElement e : st.seed.getAsJsonArray("cameras")) {
            if (e.getAsJsonObject().get("id").getAsInt() == r.varInt(0)) return e.getAsJsonObject();
        }
        throw BackendStub.notFound("Камера " + r.vars.get(0) + " не найдена");
    }

    private JsonObject cameras(Req r) {
        st.requireUser(r);
        JsonArray items = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray("cameras")) {
            JsonObject c = e.getAsJsonObject();
            items.add(obj("id", c.get("id"), "title", c.get("title"), "image", c.get("image"),
                    "buildingProjectTitle", st.project(c.get("buildingProjectId").getAsInt()).get("title"),
                    "archiveDays", c.get("archiveDays"), "isArchiveAvailable", c.get("archiveDays").getAsInt() > 0));
        }
        return obj("items", items, "placeholder", placeholder("📷", "Камер нет", "Камеры появятся после заселения"));
    }

    /** GET cameras/{id}/periods?timeStamp=: recorded periods of the day holding timeStamp (none outside the archive). */
    private JsonObject periods(Req r) {
        JsonObject c = camera(r);
        long now = System.currentTimeMillis() / 1000;
        Long ts = time(r, "timeStamp", false);
        long t = ts == null ? now : ts;
        LocalDate day = Instant.ofEpochSecond(t).atZone(State.ZONE).toLocalDate();
        LocalDate today = LocalDate.now(State.ZONE);
        JsonArray items = new JsonArray();
        if (!day.isAfter(today) && day.isAfter(today.minusDays(c.get("archiveDays").getAsInt()))) {
            for (JsonElement e : c.getAsJsonArray("schedule")) {
                int from = e.getAsJsonArray().get(0).getAsInt(), to = e.getAsJsonArray().get(1).getAsInt();
                long s = day.atStartOfDay(State.ZONE).plusHours(from).toEpochSecond();
                long f = Math.min(now, day.atStartOfDay(State.ZONE).plusHours(to).toEpochSecond());
                if (s < f) items.add(obj("start", s, "end", f, "title", String.format("%02d:00–%02d:00", from, to)));
            }
        }
        return obj("cameraId", c.get("id"), "timeStamp", t, "date", day.format(DATE), "items", items);
    }

    private JsonObject archiveDays(Req r) {
        JsonObject c = camera(r);
        JsonArray items = new JsonArray();
        DateTimeFormatter title = DateTimeFormatter.ofPattern("d MMMM", new Locale("ru"));
        for (int i = 0; i < c.get("archiveDays").getAsInt(); i++) {
            ZonedDateTime d = LocalDate.now(State.ZONE).minusDays(i).atStartOfDay(State.ZONE);
            items.add(obj("date", d.format(DATE), "title", d.format(title), "timeStamp", d.toEpochSecond()));
        }
        return obj("cameraId", c.get("id"), "items", items);
    }
}
