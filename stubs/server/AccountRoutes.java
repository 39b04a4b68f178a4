// Stand-in for the app's backend: the settings the start and sign-in screens read (social keys, sign-up form, SMS provider), locations, referral codes and push tokens.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class AccountRoutes {
    private final Store store;
    private final Map<Integer, String> pushTokens = new HashMap<>();

    public AccountRoutes(Store store) {
        this.store = store;
    }

    public void register(StubServer server) {
        server.route("GET", "/api/v1/auth/social", request -> Reply.ok("Social keys", store.data().getAsJsonObject("social")));
        server.route("GET", "/api/v1/auth/features", request -> Reply.ok("Sign-up features", store.data().getAsJsonObject("signup_features")));
        server.route("GET", "/api/v1/android/app_settings", this::appSettings);
        server.route("GET", "/api/v1/locations/states", request -> Reply.raw(locations("states")));
        server.route("GET", "/api/v1/locations/cities", request -> Reply.raw(locations("cities")));
        server.route("GET", "/api/v1/locations/districts", request -> Reply.raw(locations("districts")));
        server.route("GET", "/api/v1/referral/status", request -> Reply.ok("Referral", referral().get("enabled").getAsInt()));
        server.route("POST", "/api/v1/referral/verify", this::verifyReferralCode);
        server.route("POST", "/api/v1/android/fcm_token", this::saveFcmToken);
    }

    private Reply appSettings(Request request) {
        JsonObject settings = store.data().getAsJsonObject("app_settings").deepCopy();
        JsonElement tagLine = settings.get("tag_line");
        if (tagLine != null && tagLine.isJsonObject()) {
            settings.addProperty("tag_line", tagLine.toString());
        }
        settings.add("currency", store.data().getAsJsonObject("payment_settings").get("currency"));
        return Reply.ok("App settings", settings);
    }

    private JsonArray locations(String kind) {
        return store.data().getAsJsonObject("locations").getAsJsonArray(kind);
    }

    private JsonObject referral() {
        return store.data().getAsJsonObject("referral");
    }

    private Reply verifyReferralCode(Request request) {
        String code = request.field("referrer_code", "").trim().toUpperCase();
        if (referral().get("enabled").getAsInt() != 1) {
            return Reply.fail("Referral codes are not accepted now.", 0);
        }
        Integer discount = store.referralDiscount(code);
        if (discount == null) {
            return Reply.fail("This referral code is not valid.", 0);
        }
        return Reply.ok("Referral code applied: " + discount + "% off your first purchase", 1);
    }

    private Reply saveFcmToken(Request request) {
        Store.Account account = store.session(request.header(StubServer.SESSION));
        String token = request.field("token", "");
        if (account == null) {
            return Reply.envelope(false, "Please log in again.", 401, null);
        }
        if (token.isEmpty()) {
            return Reply.fail("No token.", null);
        }
        synchronized (pushTokens) {
            pushTokens.put(account.id, token);
        }
        return Reply.ok("Token saved", 1);
    }
}
