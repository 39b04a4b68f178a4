// Stand-in for the app's backend: the lead (enquiry) form's course and city lists, and the leads it stores.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class LeadRoutes {
    private final Store store;

    public LeadRoutes(Store store) {
        this.store = store;
    }

    public void register(StubServer server) {
        server.route("GET", "/api/v1/leads/courses", request -> Reply.raw(store.data().getAsJsonArray("courses")));
        server.route("GET", "/api/v1/leads/cities", request -> Reply.raw(store.data().getAsJsonArray("lead_cities")));
        server.route("POST", "/api/v1/leads", this::saveLead);
    }

    private Reply saveLead(Request request) {
        String course = request.field("course", "").trim();
        String query = request.field("query", "").trim();
        String city = request.field("city", "").trim();
        String mode = request.field("study_mode", "").trim();
        if (!isCourse(course)) {
            return Reply.fail("Please select a course.", null);
        }
        if (query.isEmpty()) {
            return Reply.fail("Please select your query.", null);
        }
        if (!contains(store.data().getAsJsonArray("lead_cities"), city)) {
            return Reply.fail("Please select your city.", null);
        }
        if (!contains(store.data().getAsJsonArray("study_modes"), mode)) {
            return Reply.fail("Please select a study mode.", null);
        }
        JsonObject lead = new JsonObject();
        lead.addProperty("course", course);
        lead.addProperty("query", query);
        lead.addProperty("city", city);
        lead.addProperty("study_mode", mode);
        Store.Account account = store.session(request.header(StubServer.SESSION));
        if (account != null) {
            lead.addProperty("user_id", account.id);
        }
        return Reply.ok("Lead saved", store.addLead(lead));
    }

    private boolean isCourse(String course) {
        for (JsonElement element : store.data().getAsJsonArray("courses")) {
            JsonObject parent = element.getAsJsonObject();
            String name = parent.get("name").getAsString();
            if (name.equals(course)) {
                return true;
            }
            for (JsonElement child : parent.getAsJsonArray("descendents")) {
                if ((name + ", " + child.getAsJsonObject().get("name").getAsString()).equals(course)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean contains(JsonArray list, String value) {
        for (JsonElement element : list) {
            JsonElement name = element.isJsonObject() ? element.getAsJsonObject().get("name") : element;
            if (name.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
