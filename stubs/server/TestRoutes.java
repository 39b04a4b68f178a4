// Stand-in for the app's backend: languages, tests and quizzes from the data file, attempts, scoring, reports, ratings and question reports.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class TestRoutes {
    public static final String TEST_AUTH = "X-Device-Test-Auth";
    private static final int NOT_BOUGHT = 411;
    private static final int NO_ATTEMPTS_LEFT = 413;
    private final Store store;

    public TestRoutes(Store store) {
        this.store = store;
    }

    public void register(StubServer server) {
        server.route("GET", "/api/v1/languages", request -> Reply.raw(store.data().getAsJsonObject("languages")));
        server.route("GET", "/api/v1/tests/instructions", request -> Reply.raw(store.data().getAsJsonObject("instructions")));
        server.route("GET", "/api/v1/tests/{id}", request -> content(request, "test"));
        server.route("GET", "/api/v1/quizzes/{id}", request -> content(request, "quiz"));
        server.route("POST", "/api/v1/tests/start", this::start);
        server.route("POST", "/api/v1/quizzes/answers", this::submit);
        server.route("GET", "/api/v1/reports/{rid}", this::report);
        server.route("POST", "/api/v1/reports/{rid}/rating", this::rate);
        server.route("GET", "/api/v1/mytests/attempted", this::attempted);
        server.route("GET", "/api/v1/mytests/finished", request -> rows(request, true));
        server.route("GET", "/api/v1/mytests/paused", request -> rows(request, false));
        server.route("POST", "/api/v1/questions/report", this::reportQuestion);
        server.route("GET", "/api/v1/tests", this::testList);
    }

    private JsonObject find(String kind, int id) {
        for (JsonElement element : store.data().getAsJsonArray(kind.equals("test") ? "tests" : "quizzes")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static int intParam(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private Reply content(Request request, String kind) {
        Store.Account account = store.session(request.header(StubServer.SESSION));
        if (account == null) {
            return Reply.fail("Please log in first.", null);
        }
        JsonObject content = find(kind, intParam(request.param("id")));
        if (content == null) {
            return Reply.fail("No such " + kind + ".", null);
        }
        int l3Id = content.get("l3_id").getAsInt();
        if (l3Id != 0 && !store.hasBought(account.id, "ts", l3Id)) {
            JsonObject info = new JsonObject();
            info.addProperty("info", "\"" + content.get("name").getAsString() + "\" is part of a paid package. Buy the package to take it.");
            info.addProperty("l3_id", l3Id);
            return Reply.envelope(false, info.toString(), NOT_BOUGHT, null);
        }
        int used = 0;
        for (Store.Attempt attempt : store.attempts(account)) {
            if (attempt.kind.equals(kind) && attempt.contentId == content.get("id").getAsInt() && attempt.report != null) {
                if (kind.equals("quiz")) {
                    JsonObject done = new JsonObject();
                    done.addProperty("report_id", attempt.rid);
                    return Reply.ok("Already attempted", done);
                }
                used++;
            }
        }
        if (content.has("max_attempts") && used >= content.get("max_attempts").getAsInt()) {
            return Reply.envelope(false, "You have used all " + used + " attempts of this test.", NO_ATTEMPTS_LEFT, null);
        }
        Store.Attempt attempt = store.openAttempt(account, kind, content.get("id").getAsInt());
        return Reply.ok("ok", paper(content, attempt)).header(TEST_AUTH, attempt.token);
    }

    private static JsonArray paper(JsonObject content, Store.Attempt attempt) {
        JsonObject head = new JsonObject();
        head.addProperty("id", content.get("id").getAsInt());
        head.addProperty("name", content.get("name").getAsString());
        JsonObject details = new JsonObject();
        details.addProperty("test_time", attempt.secondsLeft > 0 ? String.valueOf(attempt.secondsLeft) : content.get("test_time").getAsString());
        details.addProperty("sec_timing", content.get("sec_timing").getAsBoolean());
        details.addProperty("optional_sec", content.has("optional_sec") && content.get("optional_sec").getAsBoolean());
        details.addProperty("shuffle", content.has("shuffle") && content.get("shuffle").getAsBoolean());
        JsonArray sections = new JsonArray();
        int questions = 0;
        double marks = 0;
        for (JsonElement element : content.getAsJsonArray("sections")) {
            JsonObject section = element.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("section_id", section.get("id").getAsString());
            out.add("section_name", section.get("name"));
            out.addProperty("sec_time", section.get("sec_time").getAsInt());
            out.addProperty("marks", section.get("marks").getAsDouble());
            out.addProperty("negative", section.get("negative").getAsDouble());
            JsonArray list = new JsonArray();
            for (JsonElement q : section.getAsJsonArray("questions")) {
                JsonObject question = q.getAsJsonObject();
                JsonObject shown = new JsonObject();
                shown.addProperty("qid", question.get("qid").getAsString());
                shown.addProperty("qtmpl", question.get("qtmpl").getAsString());
                shown.add("text", question.get("text"));
                shown.add("options", question.get("options"));
                if (attempt.saved.has(question.get("qid").getAsString())) {
                    shown.add("your_answer", attempt.saved.getAsJsonObject(question.get("qid").getAsString()).get("ansArr"));
                }
                list.add(shown);
                questions++;
                marks += section.get("marks").getAsDouble();
            }
            out.add("questions", list);
            sections.add(out);
        }
        details.add("sections", sections);
        JsonObject totals = new JsonObject();
        totals.addProperty("total_questions", questions);
        totals.addProperty("total_marks", marks);
        JsonArray paper = new JsonArray();
        paper.add(head);
        paper.add(details);
        paper.add(totals);
        paper.add(content.getAsJsonArray("languages"));
        return paper;
    }

    private Reply start(Request request) {
        Store.Account account = store.session(request.header(StubServer.SESSION));
        if (account == null) {
            return Reply.fail("Please log in first.", null);
        }
        int id = intParam(request.field("test_id", request.field("quiz_id", "-1")));
        for (Store.Attempt attempt : store.attempts(account)) {
            if (attempt.report == null && (id == -1 || attempt.contentId == id)) {
                attempt.startedAt = attempt.startedAt == 0 ? System.currentTimeMillis() : attempt.startedAt;
                return Reply.ok("Started", attempt.rid);
            }
        }
        return Reply.fail("Nothing to start, please open the test again.", null);
    }

    private Reply submit(Request request) {
        Store.Account account = store.session(request.header(StubServer.SESSION));
        Store.Attempt attempt = store.attemptByToken(request.header(TEST_AUTH));
        if (account == null || attempt == null || attempt.accountId != account.id) {
            return Reply.fail("This attempt is not yours or has expired.", null);
        }
        if (attempt.report != null) {
            return Reply.fail("This attempt has already been submitted.", null);
        }
        JsonObject content = find(attempt.kind, attempt.contentId);
        JsonObject given = new JsonObject();
        JsonElement input = request.json().get("userInput");
        if (input != null && input.isJsonArray()) {
            for (JsonElement sec : input.getAsJsonArray()) {
                for (JsonElement data : sec.getAsJsonObject().getAsJsonArray("secData")) {
                    JsonObject answer = data.getAsJsonObject();
                    given.add(answer.get("qid").getAsString(), answer);
                }
            }
        }
        if (request.json().has("paused") && request.json().get("paused").getAsBoolean()) {
            attempt.saved = given;
            attempt.secondsLeft = request.json().has("secondsLeft") ? request.json().get("secondsLeft").getAsInt() : 0;
            return Reply.ok("Saved", attempt.rid);
        }
        attempt.submittedAt = System.currentTimeMillis();
        attempt.report = score(attempt, content, given, request.json().has("quizTime") ? request.json().get("quizTime").getAsDouble() : 0);
        JsonObject data = new JsonObject();
        data.addProperty("rid", attempt.rid);
        return Reply.ok("Submitted", data);
    }

    private JsonObject score(Store.Attempt attempt, JsonObject content, JsonObject given, double minutes) {
        JsonArray sections = new JsonArray();
        int correct = 0, wrong = 0, skipped = 0, total = 0;
        double score = 0, max = 0;
        for (JsonElement element : content.getAsJsonArray("sections")) {
            JsonObject section = element.getAsJsonObject();
            double marks = section.get("marks").getAsDouble();
            double negative = section.get("negative").getAsDouble();
            int sCorrect = 0, sWrong = 0, sSkipped = 0;
            double sScore = 0;
            JsonArray questions = new JsonArray();
            for (JsonElement q : section.getAsJsonArray("questions")) {
                JsonObject question = q.getAsJsonObject();
                JsonObject answer = given.getAsJsonObject(question.get("qid").getAsString());
                JsonArray yours = answer == null || !answer.has("ansArr") ? new JsonArray() : answer.getAsJsonArray("ansArr");
                if (yours.size() == 0) {
                    sSkipped++;
                } else if (asSet(yours).equals(asSet(question.getAsJsonArray("answer")))) {
                    sCorrect++;
                    sScore += marks;
                } else {
                    sWrong++;
                    sScore -= negative;
                }
                JsonObject review = new JsonObject();
                review.addProperty("qid", question.get("qid").getAsString());
                review.add("text", question.get("text"));
                review.add("options", question.get("options"));
                review.add("your_answer", yours);
                review.add("correct_answer", question.get("answer"));
                review.add("explanation", question.get("explanation"));
                review.add("time", answer == null ? null : answer.get("ques_timer"));
                questions.add(review);
                max += marks;
            }
            JsonObject out = new JsonObject();
            out.addProperty("sid", section.get("id").getAsString());
            out.add("name", section.get("name"));
            out.addProperty("score", sScore);
            out.addProperty("correct", sCorrect);
            out.addProperty("wrong", sWrong);
            out.addProperty("unattempted", sSkipped);
            out.add("questions", questions);
            sections.add(out);
            correct += sCorrect;
            wrong += sWrong;
            skipped += sSkipped;
            total += sCorrect + sWrong + sSkipped;
            score += sScore;
        }
        JsonObject details = new JsonObject();
        details.addProperty("rid", attempt.rid);
        details.addProperty("kind", attempt.kind);
        details.addProperty("id", attempt.contentId);
        details.addProperty("name", content.get("name").getAsString());
        details.addProperty("score", score);
        details.addProperty("max_score", max);
        details.addProperty("correct", correct);
        details.addProperty("wrong", wrong);
        details.addProperty("unattempted", skipped);
        details.addProperty("total_questions", total);
        details.addProperty("time_taken", minutes);
        details.addProperty("date", new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(attempt.submittedAt)));
        JsonObject report = new JsonObject();
        report.add("test_details", details);
        report.add("sections", sections);
        return report;
    }

    private static Set<String> asSet(JsonArray array) {
        Set<String> set = new HashSet<>();
        for (JsonElement element : array) {
            set.add(element.getAsString());
        }
        return set;
    }

    private Store.Attempt ownReport(Request request) {
        Store.Account account = store.session(request.header(StubServer.SESSION));
        Store.Attempt attempt = store.attempt(intParam(request.param("rid")));
        return account == null || attempt == null || attempt.accountId != account.id || attempt.report == null ? null : attempt;
    }

    private Reply report(Request request) {
        Store.Attempt attempt = ownReport(request);
        if (attempt == null) {
            return Reply.fail("Report not found.", null);
        }
        JsonObject report = attempt.report.deepCopy();
        report.getAsJsonObject("test_details").addProperty("rating", attempt.rating == 0 ? null : attempt.rating);
        return Reply.ok("ok", report);
    }

    private Reply rate(Request request) {
        Store.Attempt attempt = ownReport(request);
        int rating = intParam(request.field("rating", ""));
        if (attempt == null) {
            return Reply.fail("Report not found.", null);
        }
        if (rating < 1 || rating > 5) {
            return Reply.fail("Please give 1 to 5 stars.", null);
        }
        attempt.rating = rating;
        return Reply.ok("Thank you for rating", rating);
    }

    private JsonArray row(Store.Attempt attempt) {
        JsonObject content = find(attempt.kind, attempt.contentId);
        JsonArray row = new JsonArray();
        row.add(content.get("name").getAsString());
        int questions = 0;
        double marks = 0;
        for (JsonElement section : content.getAsJsonArray("sections")) {
            int count = section.getAsJsonObject().getAsJsonArray("questions").size();
            questions += count;
            marks += count * section.getAsJsonObject().get("marks").getAsDouble();
        }
        row.add(questions);
        row.add(attempt.report != null ? (int) Math.round(attempt.report.getAsJsonObject("test_details").get("score").getAsDouble()) : (int) marks);
        row.add(content.get("test_time").getAsInt() / 60);
        String series = content.has("series") ? content.get("series").getAsString() : "";
        row.add(attempt.report != null ? series + "/reports/" + attempt.rid : series + "/" + attempt.kind + "/" + attempt.contentId);
        row.add(attempt.report != null ? attempt.rid : attempt.contentId);
        row.add(new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(attempt.report != null ? attempt.submittedAt : attempt.startedAt)));
        return row;
    }

    private JsonArray rowsOf(Store.Account account, boolean finished) {
        JsonArray rows = new JsonArray();
        for (Store.Attempt attempt : store.attempts(account)) {
            if (finished ? attempt.report != null : attempt.report == null && attempt.startedAt != 0) {
                rows.add(row(attempt));
            }
        }
        return rows;
    }

    private Reply attempted(Request request) {
        Store.Account account = store.session(request.header(StubServer.SESSION));
        if (account == null) {
            return Reply.fail("Please log in first.", null);
        }
        int page = Math.max(1, intParam(request.field("page", "1")));
        int size = store.data().get("attempted_page_size").getAsInt();
        JsonArray all = rowsOf(account, true);
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            rows.add(all.get(i));
        }
        if (page > 1) {
            return Reply.ok("ok", rows);
        }
        JsonArray attempted = new JsonArray();
        attempted.add(all.size());
        attempted.add(rows);
        JsonObject data = new JsonObject();
        data.add("attempted", attempted);
        return Reply.ok("ok", data);
    }

    private Reply rows(Request request, boolean finished) {
        Store.Account account = store.session(request.header(StubServer.SESSION));
        if (account == null) {
            return Reply.fail("Please log in first.", null);
        }
        return Reply.ok("ok", rowsOf(account, finished));
    }

    private Reply reportQuestion(Request request) {
        Store.Account account = store.session(request.header(StubServer.SESSION));
        if (account == null) {
            return Reply.fail("Please log in first.", null);
        }
        JsonObject test = find("test", intParam(request.field("test_id", "")));
        if (test == null) {
            test = find("quiz", intParam(request.field("test_id", "")));
        }
        String qid = request.field("qid", "");
        String secId = request.field("sec_id", "");
        boolean known = false;
        if (test != null) {
            for (JsonElement section : test.getAsJsonArray("sections")) {
                for (JsonElement question : section.getAsJsonObject().getAsJsonArray("questions")) {
                    known |= section.getAsJsonObject().get("id").getAsString().equals(secId)
                            && question.getAsJsonObject().get("qid").getAsString().equals(qid);
                }
            }
        }
        if (!known) {
            return Reply.fail("This question could not be found.", null);
        }
        if (intParam(request.field("report_key", "")) < 1) {
            return Reply.fail("Please select an option.", null);
        }
        if (request.field("comment", "").trim().isEmpty()) {
            return Reply.fail("Please tell us about the problem.", null);
        }
        JsonObject report = request.json().deepCopy();
        report.addProperty("user_id", account.id);
        return Reply.ok("Thank you for reporting", store.addQuestionReport(report));
    }

    /** Whether a package opens the tests of the given package: its own, or those of a package it includes. */
    static boolean opens(JsonObject data, int packageId, int l3Id) {
        for (JsonElement item : data.getAsJsonArray("packages")) {
            JsonObject pack = item.getAsJsonObject();
            if (pack.get("id").getAsInt() == packageId) {
                for (JsonElement included : pack.has("includes") ? pack.getAsJsonArray("includes") : new JsonArray()) {
                    if (included.getAsInt() == l3Id) {
                        return true;
                    }
                }
            }
        }
        return l3Id == packageId;
    }

    /**
     * Tests as [id, name] rows: those of one series (with the package they need), those a package
     * opens, or an exam's tests that need no purchase (free_for_exam).
     */
    private Reply testList(Request request) {
        String series = request.field("series");
        String pack = request.field("package");
        JsonObject exam = ExamRoutes.exam(store.data(), intParam(request.field("free_for_exam", "")));
        Set<String> examSeries = new HashSet<>();
        if (exam != null && exam.has("l3")) {
            for (JsonElement l3 : exam.getAsJsonArray("l3")) {
                examSeries.add(l3.getAsJsonObject().get("url").getAsString());
            }
        }
        JsonArray tests = new JsonArray();
        int packageId = 0;
        for (JsonElement element : store.data().getAsJsonArray("tests")) {
            JsonObject test = element.getAsJsonObject();
            String of = test.has("series") ? test.get("series").getAsString() : "";
            int l3Id = test.get("l3_id").getAsInt();
            boolean listed = series != null ? series.equals(of)
                    : pack != null ? opens(store.data(), intParam(pack), l3Id)
                    : examSeries.contains(of) && l3Id == 0;
            if (listed) {
                JsonArray row = new JsonArray();
                row.add(test.get("id"));
                row.add(test.get("name"));
                tests.add(row);
                packageId = Math.max(packageId, l3Id);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("package_id", packageId);
        data.add("tests", tests);
        return Reply.ok("Tests", data);
    }
}
