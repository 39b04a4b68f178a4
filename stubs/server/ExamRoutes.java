// Stand-in for the app's backend: the exam catalogue (groups, exams, popular exams) and each account's exams of interest (COI).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ExamRoutes {
    private final Store store;

    public ExamRoutes(Store store) {
        this.store = store;
    }

    public void register(StubServer server) {
        server.route("GET", "/api/v1/exams/catalogue", this::catalogue);
        server.route("GET", "/api/v1/exams/l1/{id}", this::groupExams);
        server.route("GET", "/api/v1/exams/{id}/l3", this::examL3);
        server.route("GET", "/api/v1/profile/coi", this::getCoi);
        server.route("POST", "/api/v1/profile/coi", this::updateCoi);
    }

    static JsonObject exam(JsonObject data, int id) {
        for (JsonElement exam : data.getAsJsonObject("exams").getAsJsonArray("catalogue")) {
            if (exam.getAsJsonObject().get("id").getAsInt() == id) {
                return exam.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject summary(JsonObject exam) {
        JsonObject summary = new JsonObject();
        summary.add("id", exam.get("id"));
        summary.add("name", exam.get("name"));
        if (exam.has("image")) {
            summary.add("imageurl", exam.get("image"));
        }
        return summary;
    }

    private Reply catalogue(Request request) {
        JsonObject exams = store.data().getAsJsonObject("exams");
        JsonArray list = new JsonArray();
        for (JsonElement element : exams.getAsJsonArray("catalogue")) {
            JsonObject exam = element.getAsJsonObject();
            JsonObject item = summary(exam);
            item.add("group", exam.get("group"));
            item.addProperty("popular", exam.has("popular") && exam.get("popular").getAsBoolean());
            list.add(item);
        }
        JsonObject catalogue = new JsonObject();
        catalogue.add("groups", exams.getAsJsonArray("groups"));
        catalogue.add("exams", list);
        return Reply.ok("Exams", catalogue);
    }

    private Reply groupExams(Request request) {
        int group;
        try {
            group = Integer.parseInt(request.param("id"));
        } catch (NumberFormatException e) {
            return Reply.fail("No Items Found", null);
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : store.data().getAsJsonObject("exams").getAsJsonArray("catalogue")) {
            JsonObject exam = element.getAsJsonObject();
            if (exam.get("group").getAsInt() == group) {
                list.add(summary(exam));
            }
        }
        return list.size() == 0 ? Reply.fail("No Items Found", null) : Reply.ok("Exams", list);
    }

    private Reply examL3(Request request) {
        JsonObject exam;
        try {
            exam = exam(store.data(), Integer.parseInt(request.param("id")));
        } catch (NumberFormatException e) {
            exam = null;
        }
        if (exam == null) {
            return Reply.fail("No such exam", null);
        }
        Store.Account account = store.session(request.header(StubServer.SESSION));
        JsonArray quizzes = new JsonArray();
        for (JsonElement element : exam.has("quizes") ? exam.getAsJsonArray("quizes") : new JsonArray()) {
            JsonObject quiz = element.getAsJsonObject().deepCopy();
            quiz.add("report_id", null);
            for (Store.Attempt attempt : account == null ? new ArrayList<Store.Attempt>() : store.attempts(account)) {
                if (attempt.kind.equals("quiz") && attempt.contentId == quiz.get("id").getAsInt() && attempt.report != null) {
                    quiz.addProperty("report_id", attempt.rid);
                }
            }
            quizzes.add(quiz);
        }
        JsonObject data = new JsonObject();
        data.add("l3", exam.has("l3") ? exam.get("l3") : new JsonArray());
        data.add("quizes", quizzes);
        return Reply.ok("L3", data);
    }

    private JsonObject coiOf(Store.Account account) {
        JsonArray coi = new JsonArray();
        synchronized (account.coi) {
            for (String id : account.coi) {
                JsonObject exam = exam(store.data(), Integer.parseInt(id));
                JsonArray pair = new JsonArray();
                pair.add(Integer.parseInt(id));
                pair.add(exam == null ? "" : exam.get("name").getAsString());
                coi.add(pair);
            }
        }
        JsonObject data = new JsonObject();
        data.add("coi", coi);
        data.addProperty("referral_code", account.referralCode);
        JsonArray allotted = new JsonArray();
        for (JsonElement item : store.data().getAsJsonArray("coupons")) {
            JsonObject coupon = item.getAsJsonObject();
            if (coupon.has("allotted_to") && coupon.get("allotted_to").getAsString().equalsIgnoreCase(account.email)) {
                allotted.add(coupon.get("code"));
                allotted.add(coupon.get("percent"));
                break;
            }
        }
        if (allotted.size() == 0) {
            allotted.addAll(account.allottedCoupon);
        }
        data.add("alloted_coupon_data", allotted);
        return data;
    }

    private Reply getCoi(Request request) {
        Store.Account account = store.session(request.header(StubServer.SESSION));
        if (account == null) {
            return Reply.envelope(false, "Please log in again.", 401, null);
        }
        return Reply.ok("Exams of interest", coiOf(account));
    }

    /**
     * Replaces the account's exams of interest with the posted ids, each once, in the order of
     * their last mention: the exam chosen last ends up last.
     */
    private Reply updateCoi(Request request) {
        Store.Account account = store.session(request.header(StubServer.SESSION));
        if (account == null) {
            return Reply.envelope(false, "Please log in again.", 401, null);
        }
        JsonElement posted = request.json().get("coi");
        if (posted == null || !posted.isJsonArray()) {
            return Reply.fail("coi must be a list of exam ids.", null);
        }
        List<String> ids = new ArrayList<>();
        for (JsonElement element : posted.getAsJsonArray()) {
            int id;
            try {
                id = element.getAsInt();
            } catch (RuntimeException e) {
                return Reply.fail("coi must be a list of exam ids.", null);
            }
            if (exam(store.data(), id) == null) {
                return Reply.fail("Unknown exam " + id + ".", null);
            }
            ids.remove(String.valueOf(id));
            ids.add(String.valueOf(id));
        }
        synchronized (account.coi) {
            account.coi.clear();
            account.coi.addAll(ids);
        }
        return Reply.ok("Exams of interest updated", coiOf(account));
    }
}
