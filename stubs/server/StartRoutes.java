// Stand-in for the app's backend: the intro screen's counters, counted from the server's data and state.
package server;

import com.google.gson.JsonObject;

import java.util.Calendar;

public class StartRoutes {
    private final Store store;

    public StartRoutes(Store store) {
        this.store = store;
    }

    public void register(StubServer server) {
        server.route("GET", "/api/v1/exams/l0", this::counters);
    }

    /**
     * Tests and quizzes on offer, questions answered in submitted attempts, accounts created this
     * calendar month and exams in the catalogue.
     */
    private Reply counters(Request request) {
        JsonObject data = store.data();
        int questionsAttempted = 0;
        for (Store.Attempt attempt : store.attempts()) {
            if (attempt.report != null) {
                JsonObject details = attempt.report.getAsJsonObject("test_details");
                questionsAttempted += details.get("correct").getAsInt() + details.get("wrong").getAsInt();
            }
        }
        Calendar now = Calendar.getInstance();
        int usersMonth = 0;
        for (Store.Account account : store.accounts()) {
            Calendar created = Calendar.getInstance();
            created.setTimeInMillis(account.createdAt);
            if (created.get(Calendar.YEAR) == now.get(Calendar.YEAR) && created.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
                usersMonth++;
            }
        }
        JsonObject counters = new JsonObject();
        counters.addProperty("tests_available", data.getAsJsonArray("tests").size() + data.getAsJsonArray("quizzes").size());
        counters.addProperty("questions_attempted", questionsAttempted);
        counters.addProperty("users_month", usersMonth);
        counters.addProperty("exams_covered", data.getAsJsonObject("exams").getAsJsonArray("catalogue").size());
        return Reply.ok("Counters", counters);
    }
}
