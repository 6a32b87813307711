// Stands in for the app's server (showcase: building projects, offers, filters, favourites, comparison,
// saved searches); replaced for tests and the start command.
package ru.talneren.superdom.backend;

import static ru.talneren.superdom.backend.State.area;
import static ru.talneren.superdom.backend.State.money;
import static ru.talneren.superdom.backend.State.obj;
import static ru.talneren.superdom.backend.State.placeholder;
import static ru.talneren.superdom.backend.State.plural;
import static ru.talneren.superdom.backend.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ru.talneren.superdom.backend.BackendStub.Req;

/** Building projects, offer lists (filter, sort, pages), offer details and the per-owner lists. */
final class OffersApi {
    private static final List<String> RENOVATIONS = Arrays.asList("Без отделки", "White box", "Чистовая", "Дизайнерская");
    private final BackendStub stub;
    private final State st;

    OffersApi(BackendStub stub) {
        this.stub = stub;
        this.st = stub.state;
    }

    void register() {
        stub.route("GET", "showcase/building-projects/{id}", r -> project(r.varInt(0)));
        stub.route("GET", "showcase/offers/sorting-options", r -> obj("items", st.seed.get("sortingOptions")));
        stub.route("GET", "showcase/offers/filters", this::filterForm);
        stub.route("GET", "showcase/offers", this::offerList);
        stub.route("GET", "publiczone/offers", this::offerList);
        stub.route("GET", "showcase/offers/{id}", r -> details(st.offer(r.varInt(0)), r));
        stub.route("GET", "showcase/offers/{id}/renovations", r -> renovations(st.offer(r.varInt(0))));
        stub.route("GET", "showcase/favorites", this::favorites);
        stub.route("POST", "showcase/favorites/{id}", r -> mark(r, true, true));
        stub.route("DELETE", "showcase/favorites/{id}", r -> mark(r, true, false));
        stub.route("GET", "showcase/compare", this::compare);
        stub.route("POST", "showcase/compare/{id}", r -> mark(r, false, true));
        stub.route("DELETE", "showcase/compare/{id}", r -> mark(r, false, false));
        stub.route("GET", "showcase/saved-searches", this::searches);
        stub.route("POST", "showcase/saved-searches", r -> saveSearch(r, null));
        stub.route("PUT", "showcase/saved-searches/{id}", r -> saveSearch(r, r.varInt(0)));
        stub.route("DELETE", "showcase/saved-searches/{id}", this::deleteSearch);
    }

    // ---------------------------------------------------------------- projects

    /** The project as the seed holds it; tile badges are the counts of offers on sale in their category. */
    private JsonObject project(int id) {
        JsonObject p = st.project(id).deepCopy();
        for (JsonElement e : p.getAsJsonArray("tiles")) {
            JsonObject t = e.getAsJsonObject();
            if (!t.has("badge")) {
                t.addProperty("badge", t.has("offerCategoryId")
                        ? String.valueOf(available(id, t.get("offerCategoryId").getAsInt()).size()) : "");
            }
            if (!t.has("subtitle")) t.addProperty("subtitle", "");
        }
        return p;
    }

    private List<JsonObject> available(int projectId, Integer categoryId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.offers.values()) {
            if (st.holderOf(id(o)) != null || o.get("buildingProjectId").getAsInt() != projectId) continue;
            if (categoryId == null || o.get("offerCategoryId").getAsInt() == categoryId) out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- offer lists

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private static boolean hasPromotion(JsonObject o, int promotionId) {
        for (JsonElement e : o.getAsJsonArray("promotionIds")) if (e.getAsInt() == promotionId) return true;
        return false;
    }

    /** True when the offer passes every filter of the query (values of one name are alternatives). */
    private static boolean matches(JsonObject o, Req r, boolean contextOnly) {
        if (!anyInt(ids(r, "offerCategoryId"), v -> o.get("offerCategoryId").getAsInt() == v)) return false;
        if (!anyInt(ids(r, "buildingProjectId"), v -> o.get("buildingProjectId").getAsInt() == v)) return false;
        if (!anyInt(ids(r, "promotionId"), v -> hasPromotion(o, v))) return false;
        if (contextOnly) return true;
        int rooms = o.get("rooms").getAsInt();
        if (!anyInt(r.qAll("rooms"), v -> v >= 4 ? rooms >= 4 : rooms == v)) return false;
        int renovation = o.get("renovationType").getAsInt();
        if (!anyInt(r.qAll("hasRenovation"), v -> (v != 0) == (renovation > 0))) return false;
        if (!anyInt(r.qAll("renovationType"), v -> renovation == v)) return false;
        for (String range : new String[]{"price", "area", "floor"}) {
            double value = value(o, range);
            Double from = r.qNum(range + "From"), to = r.qNum(range + "To");
            if (from != null && value < from || to != null && value > to) return false;
        }
        return true;
    }

    private static double value(JsonObject o, String range) {
        return o.get(range.equals("price") ? "priceValue" : range).getAsDouble();
    }

    /** Values of an id parameter; 0 stands for "any" (as the "0" items of the mortgage form do). */
    private static List<String> ids(Req r, String name) {
        List<String> out = r.qAll(name);
        out.removeIf(v -> v.equals("0"));
        return out;
    }

    private interface IntTest {
        boolean test(int v);
    }

    private static boolean anyInt(List<String> values, IntTest test) {
        if (values.isEmpty()) return true;
        for (String v : values) {
            try {
                if (test.test((int) Double.parseDouble(v))) return true;
            } catch (NumberFormatException e) {
                throw BackendStub.badRequest("Неверное значение фильтра: " + v);
            }
        }
        return false;
    }

    /** Offers on sale that pass the query's filters (contextOnly: only its category, project and promotion). */
    private List<JsonObject> select(Req r, boolean contextOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.offers.values()) if (st.holderOf(id(o)) == null && matches(o, r, contextOnly)) out.add(o);
        return out;
    }

    /**
     * GET showcase/offers and publiczone/offers: offers on sale that pass the filters, sorted by "sort"
     * (default, price_asc, price_desc, area_asc, area_desc), one page from "fromRow"; nextRow is -1 on the last page.
     */
    private JsonObject offerList(Req r) {
        List<JsonObject> all = select(r, false);
        String sort = r.q("sort");
        Comparator<JsonObject> c = null;
        if (sort != null && sort.startsWith("price")) c = Comparator.comparingDouble(o -> value(o, "price"));
        if (sort != null && sort.startsWith("area")) c = Comparator.comparingDouble(o -> value(o, "area"));
        if (c != null) all.sort(sort.endsWith("desc") ? c.reversed() : c);
        int size = st.seed.get("pageSize").getAsInt();
        Integer fromRowParam = r.qInt("fromRow");
        int from = Math.max(0, fromRowParam == null ? 0 : fromRowParam);
        State.Bucket b = st.bucket(r);
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) items.add(listItem(all.get(i), b));
        JsonObject data = obj("items", items, "nextRow", from + size < all.size() ? from + size : -1, "total", all.size());
        if (items.size() == 0) {
            data.add("placeholder", placeholder("🔍", "Ничего не найдено",
                    "Попробуйте изменить параметры фильтра или загляните позже"));
        }
        return data;
    }

    /** One offer as ProjectObjectItem JSON (id, buildingProjectId, title, price, totalAreaSize, buildingProjectTitle, image). */
    JsonObject listItem(JsonObject o, State.Bucket b) {
        int id = id(o);
        return obj("id", id, "buildingProjectId", o.get("buildingProjectId"), "offerCategoryId", o.get("offerCategoryId"),
                "title", o.get("title"), "price", money(o.get("priceValue").getAsLong()),
                "totalAreaSize", area(o.get("area").getAsDouble()),
                "buildingProjectTitle", st.project(o.get("buildingProjectId").getAsInt()).get("title"),
                "image", st.firstImage(o), "floor", o.get("floor"), "rooms", o.get("rooms"),
                "inFavorite", b.favorites.contains(id), "inComparison", b.compare.contains(id));
    }

    /**
     * GET showcase/offers/filters?type=..&params: the filter form. Tag values are selected when the query holds
     * them; ranges carry min/max over the offers on sale in the query's category/project/promotion and the query's
     * from/to values; count is the number of offers the whole query selects. The project choice is left out when
     * the query already names a project.
     */
    private JsonObject filterForm(Req r) {
        JsonArray items = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray("filterForm")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            String name = f.get("name").getAsString();
            // A list fixed to one project (its own buildingProjectId) gets no project choice.
            if (f.get("values") != null && f.get("values").isJsonPrimitive() && r.q("buildingProjectId") != null) continue;
            if (!f.has("showIfElementValues")) f.add("showIfElementValues", null);
            if (f.get("type").getAsString().equals("range")) {
                double min = Double.MAX_VALUE, max = 0;
                for (JsonObject o : select(r, true)) {
                    min = Math.min(min, value(o, name));
                    max = Math.max(max, value(o, name));
                }
                if (min > max) min = max;
                f.addProperty("min", (long) Math.floor(min));
                f.addProperty("max", (long) Math.ceil(max));
                f.add("from", obj("name", name + "From", "value", whole(r.qNum(name + "From"))));
                f.add("to", obj("name", name + "To", "value", whole(r.qNum(name + "To"))));
            } else {
                JsonArray values = new JsonArray();
                if (f.get("values").isJsonPrimitive()) {
                    for (JsonObject p : st.projects.values()) {
                        values.add(obj("id", 40 + p.get("id").getAsInt(), "value", p.get("id"), "title", p.get("title")));
                    }
                } else {
                    values = f.getAsJsonArray("values");
                }
                List<String> chosen = r.qAll(name);
                for (JsonElement v : values) {
                    JsonObject t = v.getAsJsonObject();
                    t.addProperty("isSelected", chosen.contains(t.get("value").getAsString()));
                }
                f.add("values", values);
            }
            items.add(f);
        }
        int count = select(r, false).size();
        return obj("type", r.q("type"), "items", items, "count", count, "buttonTitle", count == 0
                ? "Ничего не найдено" : "Показать " + count + " " + plural(count, "предложение", "предложения", "предложений"));
    }

    private static Number whole(Double v) {
        return v != null && v == Math.rint(v) ? (Number) v.longValue() : v;
    }

    // ---------------------------------------------------------------- offer details

    /** GET showcase/offers/{id}: OfferDetailsData JSON; buttons depend on who holds the offer. */
    private JsonObject details(JsonObject o, Req r) {
        int id = id(o);
        State.Bucket b = st.bucket(r);
        JsonObject project = st.project(o.get("buildingProjectId").getAsInt());
        JsonArray images = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("images")) images.add(st.image(e.getAsString()));
        JsonArray tags = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("tags")) {
            JsonObject t = e.getAsJsonObject();
            tags.add(obj("title", t.get("title"), "icon", str(t, "icon", ""), "type", t.get("type"), "id", str(t, "id", null)));
        }
        long price = o.get("priceValue").getAsLong();
        double areaValue = o.get("area").getAsDouble();
        String mortgage = str(o, "mortgage", "");
        JsonObject calculator = null;
        if (mortgage.equals("calculator")) {
            double[] best = MortgageApi.best(st, price, o.get("buildingProjectId").getAsInt());
            if (best != null) {
                calculator = obj("title", "Ипотека от " + State.group(Math.round(best[0])) + " ₽/мес",
                        "rateTitle", "от " + State.num(best[1]) + "%");
            }
        }
        JsonArray renovations = o.getAsJsonArray("renovations");
        String title = o.get("title").getAsString();
        return obj("id", id, "buildingTitle", o.get("building"), "buildingProjectTitle", project.get("title"),
                "price", money(price), "description", str(o, "description", ""), "totalAreaSize", area(areaValue),
                "images", images, "tags", tags, "tagsMaxCount", o.get("tagsMaxCount"),
                "inFavorite", b.favorites.contains(id), "inComparison", b.compare.contains(id),
                "hasCompare", !o.has("hasCompare") || o.get("hasCompare").getAsBoolean(),
                "hasRenovations", renovations != null && renovations.size() > 0,
                "shared", obj("title", title + ", " + area(areaValue) + " в " + project.get("title").getAsString(),
                        "link", st.base + "share/offers/" + id),
                "buttons", buttons(o, r), "properties", properties(o), "info", o.get("info"),
                "mortgageCalculator", calculator,
                "mortgageCalculatorLink", mortgage.equals("link") ? st.base + "mortgage-form/offer-" + id : null);
    }

    /** The property rows of an offer (SectionsItem JSON), computed from its seed fields. */
    private static JsonArray properties(JsonObject o) {
        long price = o.get("priceValue").getAsLong();
        double areaValue = o.get("area").getAsDouble();
        JsonArray props = new JsonArray();
        props.add(obj("title", "Площадь", "value", area(areaValue)));
        if (o.get("offerCategoryId").getAsInt() == 1) {
            int rooms = o.get("rooms").getAsInt();
            props.add(obj("title", "Комнат", "value", rooms == 0 ? "Студия" : String.valueOf(rooms)));
            props.add(obj("title", "Отделка", "value", RENOVATIONS.get(o.get("renovationType").getAsInt())));
        }
        props.add(obj("title", "Этаж", "value", String.valueOf(o.get("floor").getAsInt())));
        props.add(obj("title", "Корпус", "value", o.get("building").getAsString()));
        props.add(obj("title", "Цена за м²", "value", money(Math.round(price / areaValue))));
        return props;
    }

    /**
     * The seed's buttons for an offer on sale; for an offer the user holds: pay (booking only), cancel (booking
     * only) and myPlaces; for an offer someone else holds: the seed's buttons without booking.
     */
    private JsonArray buttons(JsonObject o, Req r) {
        JsonObject holder = st.holderOf(id(o));
        JsonArray out = new JsonArray();
        if (holder != null && st.isUser(r)) {
            if (holder.get("type").getAsString().equals("booking")) {
                String ctx = "booking-" + holder.get("id").getAsInt();
                out.add(button("pay", "Оплатить бронирование", null, st.base + "pay/" + ctx, ctx));
                out.add(button("cancel", "Отменить бронирование", null, null, null));
            }
            out.add(button("myPlaces", "Мои помещения", null, null, null));
            return out;
        }
        for (JsonElement e : o.getAsJsonArray("buttons")) {
            JsonObject s = e.getAsJsonObject();
            String name = s.get("name").getAsString();
            if (holder != null && name.equals("booking")) continue;
            out.add(button(name, str(s, "title", ""), str(s, "value", null), str(s, "paymentLink", null),
                    str(s, "paymentContext", null)));
        }
        return out;
    }

    private static JsonObject button(String name, String title, String value, String link, String context) {
        return obj("name", name, "title", title, "value", value, "paymentLink", link, "paymentContext", context);
    }

    private JsonObject renovations(JsonObject o) {
        JsonArray list = o.getAsJsonArray("renovations");
        if (list == null || list.size() == 0) throw BackendStub.notFound("У помещения нет вариантов отделки");
        return obj("title", "Варианты отделки", "items", list.deepCopy());
    }

    // ---------------------------------------------------------------- favourites, comparison, saved searches

    private JsonObject mark(Req r, boolean favorite, boolean add) {
        int id = id(st.offer(r.varInt(0)));
        State.Bucket b = st.bucket(r);
        java.util.Set<Integer> set = favorite ? b.favorites : b.compare;
        if (add) set.add(id);
        else set.remove(id);
        return obj("id", id, favorite ? "inFavorite" : "inComparison", add);
    }

    private JsonArray listOf(java.util.Set<Integer> ids, State.Bucket b, boolean withProperties) {
        List<Integer> order = new ArrayList<>(ids);
        Collections.reverse(order);
        JsonArray items = new JsonArray();
        for (int id : order) {
            JsonObject o = st.offers.get(id);
            if (o == null) continue;
            JsonObject item = listItem(o, b);
            if (withProperties) item.add("properties", properties(o));
            items.add(item);
        }
        return items;
    }

    private JsonObject favorites(Req r) {
        State.Bucket b = st.bucket(r);
        return obj("items", listOf(b.favorites, b, false), "placeholder", placeholder("🤍", "В избранном пока пусто",
                "Нажмите на сердечко на странице помещения, чтобы сохранить его здесь"));
    }

    private JsonObject compare(Req r) {
        State.Bucket b = st.bucket(r);
        return obj("items", listOf(b.compare, b, true), "placeholder", placeholder("⚖️", "Сравнивать пока нечего",
                "Добавьте помещения в сравнение на их страницах"));
    }

    private JsonObject searches(Req r) {
        JsonArray items = new JsonArray();
        for (JsonObject s : st.bucket(r).searches.values()) items.add(s.deepCopy());
        return obj("items", items, "placeholder", placeholder("🔖", "Нет сохранённых поисков",
                "Сохраните поиск с фильтрами, чтобы вернуться к нему позже"));
    }

    /** POST (id null) or PUT a saved search: {title, queryData, formData}; formData is kept as JSON text, a blank title gets a dated one. */
    private JsonObject saveSearch(Req r, Integer id) {
        State.Bucket b = st.bucket(r);
        JsonObject body = r.json();
        JsonObject old = id == null ? obj("id", st.nextSearchId, "title", "", "queryData", "", "formData", "[]")
                : b.searches.get(id);
        if (old == null) throw BackendStub.notFound("Сохранённый поиск " + id + " не найден");
        JsonObject s = old.deepCopy();
        for (String k : new String[]{"title", "queryData", "formData"}) {
            JsonElement v = body.get(k);
            if (v == null || v.isJsonNull()) continue;
            s.addProperty(k, v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        if (s.get("title").getAsString().trim().isEmpty()) {
            s.addProperty("title", "Поиск от " + java.time.LocalDate.now(State.ZONE).format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy")));
        }
        b.searches.put(s.get("id").getAsInt(), s);
        if (id == null) st.nextSearchId++;
        return obj("id", s.get("id"));
    }

    private JsonObject deleteSearch(Req r) {
        if (st.bucket(r).searches.remove(r.varInt(0)) == null) {
            throw BackendStub.notFound("Сохранённый поиск " + r.vars.get(0) + " не найден");
        }
        return new JsonObject();
    }
}
