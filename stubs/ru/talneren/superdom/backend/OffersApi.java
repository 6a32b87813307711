// Stands in for the app's server: the showcase (building projects, offer lists with filters, sorting and pages,
// the filter form, offer details, renovations, favourites, comparison, saved searches) and the mortgage calculator.
package ru.talneren.superdom.backend;

import static ru.talneren.superdom.backend.BackendStub.*;

import com.google.gson.*;
import java.util.*;

final class OffersApi {
    private static final List<String> FILTERS = List.of("offerCategoryId", "buildingProjectId", "promotionId", "rooms", "hasRenovation", "renovationType");
    private static final Map<String, String> BUTTONS = Map.of("callback", "Заказать звонок", "call", "Позвонить", "booking", "Забронировать");
    private static final List<String> RENOVATIONS = List.of("Без отделки", "White box", "Чистовая", "Дизайнерская");
    private final BackendStub s;

    OffersApi(BackendStub s) {
        this.s = s;
        s.route("GET", "showcase/building-projects/{id}", this::project);
        s.route("GET", "showcase/offers/sorting-options", r -> obj("items", s.seed.get("sortingOptions")));
        s.route("GET", "showcase/offers/filters", this::filterForm);
        s.route("GET", "showcase/offers", this::offerList);
        s.route("GET", "publiczone/offers", this::offerList);
        s.route("GET", "showcase/offers/{id}", this::details);
        s.route("GET", "showcase/offers/{id}/renovations", r -> obj("title", "Варианты отделки", "items", s.offer(r.varInt(0)).get("renovations")));
        for (String m : List.of("POST", "DELETE")) {
            s.route(m, "showcase/favorites/{id}", r -> mark(r, s.favorites));
            s.route(m, "showcase/compare/{id}", r -> mark(r, s.compare));
        }
        s.route("GET", "showcase/favorites", r -> obj("items", list(s.favorites), "placeholder",
                placeholder("🤍", "В избранном пока пусто", "Нажмите на сердечко на странице помещения")));
        s.route("GET", "showcase/compare", r -> obj("items", list(s.compare), "placeholder",
                placeholder("⚖️", "Сравнивать пока нечего", "Добавьте помещения в сравнение на их страницах")));
        s.route("GET", "showcase/saved-searches", r -> obj("items", GSON.toJsonTree(s.searches.values()), "placeholder",
                placeholder("🔖", "Нет сохранённых поисков", "Сохраните поиск с фильтрами, чтобы вернуться к нему позже")));
        s.route("POST", "showcase/saved-searches", r -> saveSearch(r, s.nextId++));
        s.route("PUT", "showcase/saved-searches/{id}", r -> saveSearch(r, r.varInt(0)));
        s.route("GET", "construction/mortgage-calculator", this::form);
        s.route("GET", "construction/mortgage-calculator/banks", r -> {
            JsonArray items = banks(r.qLong("price", 0), r.qLong("deposit", 0), r.qLong("period", 20), r.q("mortgageProgramId"), r.q("buildingProjectId"));
            JsonObject data = obj("items", items);
            if (items.size() == 0) data.add("placeholder", placeholder("🏦", "Нет подходящих программ", "Измените параметры расчёта"));
            return data;
        });
        s.route("POST", "construction/mortgage-request", r -> request(r, "native"));
        s.route("POST", "construction/mortgage-request/webview", r -> request(r, "webview"));
    }

    /** The project as seeded; a tile of an offer category gets the number of its offers on sale as badge. */
    private JsonObject project(Req r) {
        JsonObject p = s.project(r.varInt(0)).deepCopy();
        if (p.get("tiles") instanceof JsonArray tiles) for (JsonElement e : tiles) {
            JsonObject t = e.getAsJsonObject();
            if (t.has("offerCategoryId")) t.addProperty("badge", String.valueOf(s.offers.values().stream().filter(o -> s.holderOf(id(o)) == null
                    && o.get("buildingProjectId").equals(p.get("id")) && o.get("offerCategoryId").equals(t.get("offerCategoryId"))).count()));
        }
        return p;
    }

    private static boolean fits(JsonObject o, String key, int v) {
        return switch (key) {
            case "rooms" -> v >= 4 ? o.get(key).getAsInt() >= 4 : o.get(key).getAsInt() == v;
            case "promotionId" -> o.has("promotionIds") && o.getAsJsonArray("promotionIds").contains(new JsonPrimitive(v));
            case "hasRenovation" -> (v != 0) == (o.get("renovationType").getAsInt() > 0);
            default -> o.get(key).getAsInt() == v;
        };
    }

    private static double value(JsonObject o, String key) {
        return o.get(key).getAsDouble();
    }

    /** Offers on sale that pass every filter of the query (values of one name are alternatives). */
    private List<JsonObject> select(Req r) {
        List<JsonObject> out = new ArrayList<>();
        next:
        for (JsonObject o : s.offers.values()) {
            if (s.holderOf(id(o)) != null) continue;
            for (String k : FILTERS) {
                List<String> vs = r.qAll(k);
                if (!vs.isEmpty() && vs.stream().noneMatch(v -> fits(o, k, Integer.parseInt(v)))) continue next;
            }
            double price = value(o, "priceValue");
            if (price >= r.qLong("priceFrom", Long.MIN_VALUE) && price <= r.qLong("priceTo", Long.MAX_VALUE)) out.add(o);
        }
        return out;
    }

    /** GET showcase/offers and publiczone/offers: filtered, sorted by "sort" (price_asc or price_desc), one page. */
    private JsonObject offerList(Req r) {
        List<JsonObject> all = select(r);
        String sort = String.valueOf(r.q("sort"));
        if (sort.matches("price_(asc|desc)")) {
            Comparator<JsonObject> c = Comparator.comparingDouble(o -> value(o, "priceValue"));
            all.sort(sort.endsWith("desc") ? c.reversed() : c);
        }
        return s.page(all, r, "pageSize", this::listItem,
                placeholder("🔍", "Ничего не найдено", "Попробуйте изменить параметры фильтра или загляните позже"));
    }

    static String title(JsonObject o) {
        int rooms = o.get("rooms").getAsInt();
        return List.of("", rooms == 0 ? "Студия" : rooms + "-комнатная квартира", "Кладовая", "Машино-место").get(o.get("offerCategoryId").getAsInt());
    }

    private JsonObject listItem(JsonObject o) {
        return obj("id", id(o), "buildingProjectId", o.get("buildingProjectId"), "title", title(o),
                "price", money(o.get("priceValue").getAsLong()), "totalAreaSize", area(value(o, "area")),
                "buildingProjectTitle", s.projectTitle(o), "image", s.firstImage(o));
    }

    /** GET showcase/offers/filters?type=..&params: the tag filters (no project choice when the query names a project). */
    private JsonObject filterForm(Req r) {
        JsonArray items = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("filterForm")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            String name = f.get("name").getAsString();
            if (name.equals("buildingProjectId")) {
                if (r.q(name) != null) continue;
                JsonArray values = new JsonArray();
                for (JsonObject p : s.projects.values()) values.add(obj("id", 40 + id(p), "value", p.get("id"), "title", p.get("title")));
                f.add("values", values);
            }
            items.add(f);
        }
        return obj("items", items);
    }

    /** GET showcase/offers/{id}: OfferDetailsData JSON; the buttons depend on who holds the offer. */
    private JsonObject details(Req r) {
        JsonObject o = s.offer(r.varInt(0));
        int id = id(o);
        JsonArray images = new JsonArray(), tags = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("images")) images.add(s.image(e));
        for (JsonElement e : o.has("tags") ? o.getAsJsonArray("tags") : new JsonArray()) {
            JsonObject t = e.getAsJsonObject();
            tags.add(obj("title", t.get("title"), "icon", str(t, "icon", ""), "type", t.get("type"), "id", str(t, "id", null)));
        }
        long price = o.get("priceValue").getAsLong();
        String mortgage = str(o, "mortgage", ""), title = title(o) + ", " + area(value(o, "area"));
        JsonArray banks = mortgage.equals("calculator") ? banks(price, formDefault("deposit"), formDefault("term"), null, o.get("buildingProjectId").getAsString()) : new JsonArray();
        return obj("id", id, "buildingTitle", o.get("building"), "buildingProjectTitle", s.projectTitle(o),
                "price", money(price), "description", str(o, "description", ""), "totalAreaSize", area(value(o, "area")),
                "images", images, "tags", tags, "tagsMaxCount", o.has("tagsMaxCount") ? o.get("tagsMaxCount") : new JsonPrimitive(3),
                "inFavorite", s.favorites.contains(id), "inComparison", s.compare.contains(id), "hasCompare", true,
                "hasRenovations", o.has("renovations"),
                "shared", obj("title", title + " в " + s.projectTitle(o).getAsString(), "link", s.base + "files/offer-" + id),
                "buttons", buttons(o, r), "properties", properties(o), "info", o.get("info"),
                "mortgageCalculator", banks.size() == 0 ? null : obj("title", "Ипотека " + banks.get(0).getAsJsonObject().get("paymentTitle").getAsString(),
                        "rateTitle", banks.get(0).getAsJsonObject().get("rateTitle")),
                "mortgageCalculatorLink", mortgage.equals("link") ? s.base + "files/mortgage-offer-" + id : null);
    }

    private static JsonArray properties(JsonObject o) {
        JsonArray props = new JsonArray();
        props.add(obj("title", "Площадь", "value", area(value(o, "area"))));
        if (o.get("offerCategoryId").getAsInt() == 1) {
            int rooms = o.get("rooms").getAsInt();
            props.add(obj("title", "Комнат", "value", rooms == 0 ? "Студия" : String.valueOf(rooms)));
            props.add(obj("title", "Отделка", "value", RENOVATIONS.get(o.get("renovationType").getAsInt())));
        }
        props.add(obj("title", "Этаж", "value", o.get("floor").getAsString()));
        props.add(obj("title", "Корпус", "value", o.get("building")));
        props.add(obj("title", "Цена за м²", "value", money(Math.round(value(o, "priceValue") / value(o, "area")))));
        return props;
    }

    /** For the user's booking: pay (on the web page for a "webPayment" one), cancel, myPlaces; for the user's deal: myPlaces; else the seeded ones (no booking if held). */
    private JsonArray buttons(JsonObject o, Req r) {
        JsonObject holder = s.holderOf(id(o));
        JsonArray out = new JsonArray();
        if (holder != null && s.isUser(r)) {
            if (holder.get("type").getAsString().equals("booking")) {
                String ctx = "booking-" + holder.get("id").getAsInt();
                out.add(button("pay", "Оплатить", null, s.base + "files/pay-" + ctx, holder.has("webPayment") ? null : ctx));
                out.add(button("cancel", "Отменить бронь", null, null, null));
            }
            out.add(button("myPlaces", "Мои помещения", null, null, null));
            return out;
        }
        for (JsonElement e : o.getAsJsonArray("buttons")) {
            String name = e.getAsString();
            if (holder == null || !name.equals("booking")) out.add(button(name, BUTTONS.get(name),
                    name.equals("call") ? s.project(o.get("buildingProjectId").getAsInt()).get("phoneNumber").getAsString() : null, null, null));
        }
        return out;
    }

    private static JsonObject button(String name, String title, String value, String link, String context) {
        return obj("name", name, "title", title, "value", value, "paymentLink", link, "paymentContext", context);
    }

    private JsonObject mark(Req r, Set<Integer> set) {
        int id = id(s.offer(r.varInt(0)));
        if (r.method.equals("POST")) set.add(id);
        else set.remove(id);
        return null;
    }

    /** The offers of a set, the last added first. */
    private JsonArray list(Set<Integer> ids) {
        List<Integer> order = new ArrayList<>(ids);
        Collections.reverse(order);
        JsonArray items = new JsonArray();
        for (int id : order) items.add(listItem(s.offers.get(id)));
        return items;
    }

    /** POST (new id) or PUT a saved search {title, queryData, formData}; formData is kept as JSON text. */
    private JsonObject saveSearch(Req r, int id) {
        JsonObject body = r.json(), old = s.searches.get(id);
        if (old == null && r.method.equals("PUT")) throw notFound("Поиск не найден");
        JsonObject search = old != null ? old : obj("id", id, "title", "", "queryData", "", "formData", "[]");
        for (String k : List.of("title", "queryData", "formData")) {
            JsonElement v = body.get(k);
            if (v != null && !v.isJsonNull()) search.addProperty(k, v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        s.searches.put(id, search);
        return obj("id", id);
    }

    private long formDefault(String key) {
        return s.seed.getAsJsonObject("mortgageForm").getAsJsonObject(key).get("default").getAsLong();
    }

    /**
     * The banks with their programmes of a type (null: any) open to a project (null: any), each with the annuity
     * payment for the price, deposit (percent) and period (years); the bank with the lowest payment first. Each
     * bank's first programme listed (of the type, when one is asked for) is the selected one.
     */
    private JsonArray banks(long price, long deposit, long period, String typeId, String projectId) {
        String termTitle = period + " " + plural(period, "год", "года", "лет");
        List<JsonObject> banks = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("banks")) {
            JsonObject bank = e.getAsJsonObject();
            JsonArray programs = new JsonArray();
            long minPay = Long.MAX_VALUE;
            double minRate = 100;
            for (JsonElement pe : bank.getAsJsonArray("programs")) {
                JsonObject p = pe.getAsJsonObject();
                JsonArray projects = p.getAsJsonArray("buildingProjectIds");
                if (typeId != null && !typeId.equals(p.get("mortgageProgramId").getAsString())
                        || projectId != null && projects.size() > 0 && !projects.contains(new JsonPrimitive(Long.parseLong(projectId)))) continue;
                double rate = p.get("rate").getAsDouble(), m = rate / 1200;
                long pay = Math.round(price * (100 - deposit) / 100.0 * m / (1 - Math.pow(1 + m, -period * 12)));
                minPay = Math.min(minPay, pay);
                minRate = Math.min(minRate, rate);
                programs.add(obj("id", p.get("id"), "title", p.get("title"), "isSelect", programs.size() == 0, "description", p.get("description"),
                        "paymentTitle", "от " + group(pay) + " ₽/мес", "rateTitle", "от " + num(rate) + "%", "termTitle", termTitle));
            }
            if (programs.size() > 0) banks.add(obj("id", bank.get("id"), "title", bank.get("title"), "logo", bank.get("logo"),
                    "paymentTitle", "от " + group(minPay) + " ₽/мес", "rateTitle", "от " + num(minRate) + "%",
                    "mortgagePrograms", programs, "minPay", minPay));
        }
        banks.sort(Comparator.comparingLong(b -> b.get("minPay").getAsLong()));
        JsonArray items = new JsonArray();
        for (JsonObject b : banks) {
            b.remove("minPay");
            items.add(b);
        }
        return items;
    }

    /**
     * GET construction/mortgage-calculator?offerId=|bookingId=: a fixed price for an offer or a booking's offer, else a range; the submit type of an
     * offer that names its own, else that of the form.
     */
    private JsonObject form(Req r) {
        JsonObject f = s.seed.getAsJsonObject("mortgageForm").deepCopy(), offer = null, price = f.getAsJsonObject("price");
        for (JsonObject b : s.bookings) if (b.get("id").getAsString().equals(r.q("bookingId"))) offer = s.offer(b.get("offerId").getAsInt());
        if (r.q("offerId") != null) offer = s.offer((int) r.qLong("offerId", 0));
        if (offer != null) price = obj("default", offer.get("priceValue"), "min", offer.get("priceValue"), "max", offer.get("priceValue"));
        JsonObject deposit = f.getAsJsonObject("deposit");
        deposit.addProperty("valuePrice", price.get("default").getAsLong() * deposit.get("default").getAsInt() / 100);
        JsonArray types = f.getAsJsonArray("mortgageTypes"), projects = arr(obj("id", "0", "title", "Все проекты"));
        for (JsonObject p : s.projects.values()) projects.add(obj("id", p.get("id").getAsString(), "title", p.get("title")));
        String project = offer == null ? "0" : offer.get("buildingProjectId").getAsString();
        for (JsonElement t : types) t.getAsJsonObject().addProperty("isSelect", t == types.get(0));
        for (JsonElement p : projects) p.getAsJsonObject().addProperty("isSelect", p.getAsJsonObject().get("id").getAsString().equals(project));
        JsonElement submitType = offer != null && offer.has("mortgageSubmitType") ? offer.get("mortgageSubmitType") : f.get("submitType");
        return obj("submitType", submitType, "mortgageTypes", types,
                "buildingProjects", projects, "price", price, "deposit", deposit, "term", f.get("term"));
    }

    /** POST construction/mortgage-request[/webview]: records the body; native answers a PostMessage, webview a page URL. */
    private JsonObject request(Req r, String submitType) {
        JsonObject body = r.json();
        body.addProperty("submitType", submitType);
        s.mortgageRequests.add(body);
        return submitType.equals("webview") ? obj("postMessage", null, "url", s.base + "files/mortgage-form-" + s.nextId++)
                : obj("postMessage", postMessage("✅", "Заявка отправлена", "Банк рассмотрит заявку и свяжется с вами за 1–2 рабочих дня."), "url", null);
    }
}
