// Stands in for the app's server (construction/mortgage-*: calculator form, bank offers, mortgage requests);
// replaced for tests and the start command.
package ru.talneren.superdom.backend;

import static ru.talneren.superdom.backend.State.group;
import static ru.talneren.superdom.backend.State.money;
import static ru.talneren.superdom.backend.State.num;
import static ru.talneren.superdom.backend.State.obj;
import static ru.talneren.superdom.backend.State.plural;
import static ru.talneren.superdom.backend.State.postMessage;
import static ru.talneren.superdom.backend.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import ru.talneren.superdom.backend.BackendStub.Req;

/** The mortgage calculator: form settings, banks with programmes and annuity payments, and the requests. */
final class MortgageApi {
    private final BackendStub stub;
    private final State st;

    MortgageApi(BackendStub stub) {
        this.stub = stub;
        this.st = stub.state;
    }

    void register() {
        stub.route("GET", "construction/mortgage-calculator", this::form);
        stub.route("GET", "construction/mortgage-calculator/banks", this::banks);
        stub.route("POST", "construction/mortgage-request", r -> request(r, "native"));
        stub.route("POST", "construction/mortgage-request/webview", r -> request(r, "webview"));
        stub.route("GET", "mortgage-form/{id}", r -> new Media.Body("text/html; charset=utf-8",
                ("<html><head><meta charset=\"utf-8\"><title>Заявка на ипотеку</title></head><body><h1>Заявка на ипотеку</h1>"
                        + "<p>Анкета " + r.vars.get(0) + "</p></body></html>").getBytes(StandardCharsets.UTF_8)));
    }

    /** Monthly annuity payment of a loan at a yearly rate (percent) over a number of years. */
    static double annuity(double loan, double ratePercent, int years) {
        if (loan <= 0) return 0;
        int n = years * 12;
        double r = ratePercent / 100 / 12;
        if (r == 0) return loan / n;
        return loan * r / (1 - Math.pow(1 + r, -n));
    }

    private static boolean fits(JsonObject program, String programId, Integer projectId) {
        if (programId != null && !programId.equals(program.get("mortgageProgramId").getAsString())) return false;
        JsonArray projects = program.getAsJsonArray("buildingProjectIds");
        if (projectId == null || projects.size() == 0) return true;
        for (JsonElement e : projects) if (e.getAsInt() == projectId) return true;
        return false;
    }

    /** {lowest payment, its rate} for a price in a project at the form's default deposit and term, or null. */
    static double[] best(State st, long price, int projectId) {
        JsonObject f = st.seed.getAsJsonObject("mortgageForm");
        int deposit = f.getAsJsonObject("deposit").get("default").getAsInt();
        int term = f.getAsJsonObject("term").get("default").getAsInt();
        double[] best = null;
        for (JsonElement b : st.seed.getAsJsonArray("banks")) {
            for (JsonElement p : b.getAsJsonObject().getAsJsonArray("programs")) {
                if (!fits(p.getAsJsonObject(), null, projectId)) continue;
                double rate = p.getAsJsonObject().get("rate").getAsDouble();
                double pay = annuity(price * (100 - deposit) / 100.0, rate, term);
                if (best == null || pay < best[0]) best = new double[]{pay, rate};
            }
        }
        return best;
    }

    /** GET construction/mortgage-calculator?offerId=|bookingId=: a fixed price for an offer or a booking, else a range. */
    private JsonObject form(Req r) {
        JsonObject f = st.seed.getAsJsonObject("mortgageForm");
        Integer offerId = r.qInt("offerId"), bookingId = r.qInt("bookingId");
        String submitType = f.get("submitType").getAsString();
        JsonObject offer = null;
        if (bookingId != null) {
            st.requireUser(r);
            for (JsonObject b : st.bookings) if (b.get("id").getAsInt() == bookingId) offer = st.offer(b.get("offerId").getAsInt());
            if (offer == null) throw BackendStub.notFound("Бронирование " + bookingId + " не найдено");
            submitType = str(f, "bookingSubmitType", submitType);
        } else if (offerId != null) {
            offer = st.offer(offerId);
        }
        JsonObject price = f.getAsJsonObject("price").deepCopy();
        if (offer != null) {
            long p = offer.get("priceValue").getAsLong();
            price = obj("default", p, "min", p, "max", p);
        }
        JsonObject deposit = f.getAsJsonObject("deposit").deepCopy();
        deposit.addProperty("valuePrice", price.get("default").getAsLong() * deposit.get("default").getAsInt() / 100);
        JsonArray types = new JsonArray();
        for (JsonElement e : f.getAsJsonArray("mortgageTypes")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("isSelect", t.get("id").getAsString().equals("0"));
            types.add(t);
        }
        String project = offer == null ? "0" : offer.get("buildingProjectId").getAsString();
        JsonArray projects = new JsonArray();
        projects.add(obj("id", "0", "title", "Все проекты", "isSelect", project.equals("0")));
        for (JsonObject p : st.projects.values()) {
            projects.add(obj("id", p.get("id").getAsString(), "title", p.get("title"), "isSelect", project.equals(p.get("id").getAsString())));
        }
        return obj("submitType", submitType, "mortgageTypes", types, "buildingProjects", projects, "price", price,
                "deposit", deposit, "term", f.getAsJsonObject("term").deepCopy());
    }

    /**
     * GET construction/mortgage-calculator/banks?price=&deposit=(percent)&period=(years)[&buildingProjectId=][&mortgageProgramId=]:
     * the banks with their fitting programmes, each with its annuity payment; banks ordered by lowest payment.
     */
    private JsonObject banks(Req r) {
        Integer priceParam = r.qInt("price"), depositParam = r.qInt("deposit"), periodParam = r.qInt("period");
        long price = priceParam == null ? 0 : priceParam;
        int deposit = depositParam == null ? 0 : depositParam;
        int period = periodParam == null ? 20 : periodParam;
        if (price < 0 || deposit < 0 || deposit >= 100 || period < 1 || period > 50) {
            throw BackendStub.badRequest("Проверьте параметры расчёта", "price: " + price, "deposit: " + deposit, "period: " + period);
        }
        String programId = r.q("mortgageProgramId");
        Integer projectId = r.qInt("buildingProjectId");
        double loan = price * (100 - deposit) / 100.0;
        String termTitle = period + " " + plural(period, "год", "года", "лет");
        List<Object[]> banks = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("banks")) {
            JsonObject bank = e.getAsJsonObject();
            JsonArray programs = new JsonArray();
            double minPay = Double.MAX_VALUE, minRate = Double.MAX_VALUE;
            for (JsonElement pe : bank.getAsJsonArray("programs")) {
                JsonObject p = pe.getAsJsonObject();
                if (!fits(p, programId, projectId)) continue;
                double rate = p.get("rate").getAsDouble();
                long pay = Math.round(annuity(loan, rate, period));
                minPay = Math.min(minPay, pay);
                minRate = Math.min(minRate, rate);
                programs.add(obj("id", p.get("id"), "title", p.get("title"), "isSelect", false,
                        "description", str(p, "description", ""), "paymentTitle", "от " + group(pay) + " ₽/мес",
                        "rateTitle", "от " + num(rate) + "%", "termTitle", termTitle, "payment", pay, "rate", rate));
            }
            if (programs.size() == 0) continue;
            banks.add(new Object[]{minPay, obj("id", bank.get("id"), "title", bank.get("title"), "logo", bank.get("logo"),
                    "paymentTitle", "от " + group((long) minPay) + " ₽/мес", "rateTitle", "от " + num(minRate) + "%",
                    "termTitle", termTitle, "mortgagePrograms", programs)});
        }
        banks.sort((a, b) -> Double.compare((Double) a[0], (Double) b[0]));
        JsonArray items = new JsonArray();
        for (Object[] b : banks) items.add((JsonObject) b[1]);
        JsonObject data = obj("items", items, "nextRow", -1, "searchFields", new JsonArray(),
                "totals", totals(loan));
        if (items.size() == 0) {
            data.add("placeholder", State.placeholder("🏦", "Нет подходящих программ",
                    "Измените тип программы, проект или параметры расчёта"));
        }
        return data;
    }

    private static JsonArray totals(double loan) {
        JsonArray a = new JsonArray();
        a.add(obj("title", "Сумма кредита", "value", money(Math.round(loan))));
        return a;
    }

    /** POST construction/mortgage-request[/webview]: records the body; native answers a PostMessage, webview a URL. */
    private JsonObject request(Req r, String submitType) {
        JsonObject body = r.json();
        for (String k : new String[]{"term", "deposit"}) {
            JsonElement v = body.get(k);
            if (v == null || !v.isJsonPrimitive() || !v.getAsJsonPrimitive().isNumber()) {
                throw BackendStub.badRequest("Заполните параметры ипотеки", k + ": обязательное число");
            }
        }
        String bankTitle = null;
        String bankId = str(body, "bankId", null);
        if (bankId != null) {
            for (JsonElement e : st.seed.getAsJsonArray("banks")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(bankId)) bankTitle = e.getAsJsonObject().get("title").getAsString();
            }
            if (bankTitle == null) throw BackendStub.notFound("Банк " + bankId + " не найден");
        }
        JsonObject recorded = body.deepCopy();
        recorded.addProperty("submitType", submitType);
        st.mortgageRequests.add(recorded);
        if (submitType.equals("webview")) {
            return obj("postMessage", null, "url", st.base + "mortgage-form/" + st.nextForm++);
        }
        String who = bankTitle == null ? "Банки-партнёры рассмотрят заявку на ипотеку и свяжутся с вами."
                : bankTitle + " рассмотрит заявку на ипотеку и свяжется с вами.";
        return obj("postMessage", postMessage("✅", "Заявка отправлена",
                who + " Обычно это занимает 1–2 рабочих дня.", "Закрыть", "close"),
                "url", null);
    }
}
