// Stand-in for the app's backend: profile edits (fields and photo), mobile and e-mail change with OTP, interests, account deletion, logout, feedback, support hours and contact details.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class ProfileRoutes {
    private final Store store;
    private final Map<Integer, String> pendingEmails = new HashMap<>();

    public ProfileRoutes(Store store) {
        this.store = store;
    }

    public void register(StubServer server) {
        server.route("GET", "/api/v1/profile/interests", this::interests);
        server.route("POST", "/api/v1/profile", this::updateProfile);
        server.route("DELETE", "/api/v1/profile", this::deleteAccount);
        server.route("POST", "/api/v1/profile/phone/new", this::newPhone);
        server.route("POST", "/api/v1/profile/phone/verify", this::verifyNewPhone);
        server.route("POST", "/api/v1/profile/phone/otp", this::setPhone);
        server.route("POST", "/api/v1/profile/email/otp", this::newEmail);
        server.route("POST", "/api/v1/profile/email/verify", this::verifyNewEmail);
        server.route("POST", "/api/v1/auth/logout", this::logout);
        server.route("POST", "/api/v1/feedback", this::feedback);
        server.route("GET", "/api/v1/contact/working_hours", this::workingHours);
    }

    private Store.Account account(Request request) {
        return store.session(request.header(StubServer.SESSION));
    }

    private static Reply loggedOut(Object data) {
        return Reply.envelope(false, "Please log in again.", 401, data);
    }

    /** The interests are the exams of the catalogue, as [id, name]; an account's coi holds their ids. */
    private Reply interests(Request request) {
        JsonArray interests = new JsonArray();
        for (JsonElement exam : store.data().getAsJsonObject("exams").getAsJsonArray("catalogue")) {
            JsonArray pair = new JsonArray();
            pair.add(exam.getAsJsonObject().get("id").getAsString());
            pair.add(exam.getAsJsonObject().get("name"));
            interests.add(pair);
        }
        return Reply.ok("Interests", interests);
    }

    private String interestId(String id) {
        try {
            int exam = Integer.parseInt(id.trim());
            return ExamRoutes.exam(store.data(), exam) == null ? null : String.valueOf(exam);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private boolean knownCity(String state, String city) {
        String stateId = null;
        for (JsonElement s : store.data().getAsJsonObject("locations").getAsJsonArray("states")) {
            if (s.getAsJsonObject().get("name").getAsString().equals(state)) {
                stateId = s.getAsJsonObject().get("id").getAsString();
            }
        }
        for (JsonElement c : store.data().getAsJsonObject("locations").getAsJsonArray("cities")) {
            JsonObject o = c.getAsJsonObject();
            if (o.get("state_id").getAsString().equals(stateId) && o.get("name").getAsString().equals(city)) {
                return true;
            }
        }
        return false;
    }

    private Reply updateProfile(Request request) {
        Store.Account account = account(request);
        if (account == null) {
            return loggedOut(0);
        }
        String name = request.field("name", "").trim();
        String state = request.field("state", "").trim();
        String city = request.field("city", "").trim();
        if (name.isEmpty() || !knownCity(state, city)) {
            return Reply.fail("Name, state and city are required.", 0);
        }
        String[] ids = request.field("coi", "").split(",");
        JsonArray coi = new JsonArray();
        for (String id : ids) {
            if (!id.trim().isEmpty()) {
                String interest = interestId(id);
                if (interest == null) {
                    return Reply.fail("Unknown interest " + id, 0);
                }
                coi.add(interest);
            }
        }
        synchronized (store) {
            account.fullName = name;
            account.customFields.addProperty("state", state);
            account.customFields.addProperty("city", city);
            account.coi.clear();
            coi.forEach(c -> account.coi.add(c.getAsString()));
            String photo = request.fields().get("profile_pic");
            if (photo != null && !photo.isEmpty()) {
                account.profileImage = "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(photo.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return Reply.ok("Profile updated", 1);
    }

    private Reply deleteAccount(Request request) {
        Store.Account account = account(request);
        if (account == null) {
            return loggedOut(null);
        }
        store.deleteAccount(account);
        return Reply.ok("Account deleted", 1);
    }

    private Reply newPhone(Request request) {
        Store.Account account = account(request);
        String phone = request.field("phone_no", "").trim();
        if (account == null) {
            return loggedOut(null);
        }
        if (phone.isEmpty()) {
            return Reply.fail("Please enter a mobile number.", null);
        }
        Store.Account other = store.findByPhone(phone, null);
        if (other != null && other.id != account.id) {
            return Reply.fail("Mobile number already registered with another user.", null);
        }
        Map<String, String> fields = new HashMap<>();
        fields.put("phone_no", phone);
        return Reply.ok("OTP sent to " + phone, 1).header(StubServer.SIGNUP_AUTH, store.startPending(phone, fields, account.id));
    }

    private Reply verifyNewPhone(Request request) {
        Store.Account account = account(request);
        String token = request.header(StubServer.SIGNUP_AUTH);
        Store.Pending pending = store.pending(token);
        if (account == null) {
            return loggedOut(null);
        }
        if (pending == null || pending.accountId == null || pending.accountId != account.id
                || !pending.credential.equals(request.field("phone_no", "").trim())
                || !store.useOtp(pending.credential, request.field("otp"))) {
            return Reply.fail("OTP does not match", null);
        }
        store.endPending(token);
        synchronized (store) {
            account.phone = pending.credential;
        }
        return Reply.ok("Mobile number updated", 1);
    }

    private Reply setPhone(Request request) {
        Store.Account account = account(request);
        String phone = request.field("phone_no", "").trim();
        if (account == null) {
            return loggedOut(null);
        }
        Store.Account other = store.findByPhone(phone, null);
        if (phone.isEmpty() || (other != null && other.id != account.id)) {
            return Reply.fail(phone.isEmpty() ? "Please enter a mobile number." : "Mobile number already registered with another user.", null);
        }
        synchronized (store) {
            account.phone = phone;
            String code = request.field("country_code");
            if (code != null) {
                account.countryCode = code;
            }
        }
        return Reply.ok("Mobile number updated", 1);
    }

    private Reply newEmail(Request request) {
        Store.Account account = account(request);
        String email = request.field("email", "").trim();
        if (account == null) {
            return loggedOut(null);
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.fail("Please enter a valid email.", null);
        }
        if (store.findByEmail(email) != null) {
            return Reply.fail("Email Already Exist", null);
        }
        synchronized (pendingEmails) {
            pendingEmails.put(account.id, email);
        }
        store.issueOtp(email);
        return Reply.ok("OTP sent to " + email, 1);
    }

    private Reply verifyNewEmail(Request request) {
        Store.Account account = account(request);
        String email = request.field("email", "").trim();
        if (account == null) {
            return loggedOut(null);
        }
        synchronized (pendingEmails) {
            if (!email.equalsIgnoreCase(pendingEmails.get(account.id)) || !store.useOtp(email, request.field("otp"))) {
                return Reply.fail("OTP does not match", null);
            }
            pendingEmails.remove(account.id);
        }
        if (store.findByEmail(email) != null) {
            return Reply.fail("Email Already Exist", null);
        }
        synchronized (store) {
            account.email = email;
        }
        return Reply.ok("Email updated", 1);
    }

    private Reply logout(Request request) {
        if (account(request) == null) {
            return loggedOut(null);
        }
        store.closeSession(request.header(StubServer.SESSION));
        return Reply.ok("Logged out", 1);
    }

    private Reply feedback(Request request) {
        Store.Account account = account(request);
        String message = request.field("message", "").trim();
        if (account == null) {
            return loggedOut(null);
        }
        if (message.isEmpty()) {
            return Reply.fail("Please write your feedback.", null);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("user_id", account.id);
        entry.addProperty("subject", request.field("subject", ""));
        entry.addProperty("message", message);
        store.addFeedback(entry);
        return Reply.ok("Thank you for your feedback", 1);
    }

    private Reply workingHours(Request request) {
        JsonObject hours = store.data().getAsJsonObject("working_hours");
        JsonObject messages = hours.getAsJsonObject("msg");
        String lang = request.field("lang", "1");
        JsonObject data = new JsonObject();
        data.addProperty("time_open", hours.get("time_open").getAsString());
        data.addProperty("time_close", hours.get("time_close").getAsString());
        data.add("contact_no", hours.get("contact_no"));
        data.add("contact_email", hours.get("contact_email"));
        data.addProperty("msg", (messages.has(lang) ? messages.get(lang) : messages.get("1")).getAsString());
        return Reply.ok("Working hours", data);
    }
}
