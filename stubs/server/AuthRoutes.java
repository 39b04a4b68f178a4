// Stand-in for the app's backend: sign-up with OTP, login, password reset and change, and the profile card.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class AuthRoutes {
    private static final String[] SIGNUP_FIELDS = {"full_name", "phone", "country_code", "email", "password", "custom_fields"};
    private final Store store;

    public AuthRoutes(Store store) {
        this.store = store;
    }

    public void register(StubServer server) {
        server.route("POST", "/api/v1/auth/signup/email/otp", request -> sendSignupOtp(request, true));
        server.route("POST", "/api/v1/auth/signup/mobile/otp", request -> sendSignupOtp(request, false));
        server.route("POST", "/api/v1/auth/signup/email/verify", this::verifySignup);
        server.route("POST", "/api/v1/auth/signup/mobile/verify", this::verifySignup);
        server.route("POST", "/api/v1/auth/login", this::login);
        server.route("POST", "/api/v1/auth/password/forgot", this::forgotPassword);
        server.route("POST", "/api/v1/auth/password/verify", this::verifyResetOtp);
        server.route("POST", "/api/v1/auth/password/reset", this::resetPassword);
        server.route("POST", "/api/v1/auth/otp/resend", this::resendOtp);
        server.route("POST", "/api/v1/auth/signup", this::signUp);
        server.route("POST", "/api/v1/auth/password/change", this::changePassword);
        server.route("GET", "/api/v1/profile/card", this::profileCard);
    }

    private Reply sendSignupOtp(Request request, boolean byEmail) {
        Map<String, String> fields = new HashMap<>();
        for (String name : SIGNUP_FIELDS) {
            fields.put(name, request.field(name, "").trim());
        }
        String email = fields.get("email");
        String phone = fields.get("phone");
        fields.put("password", request.field("password", ""));
        String problem = signUpProblem(fields);
        if (problem != null) {
            return Reply.fail(problem, null);
        }
        if (byEmail ? !email.contains("@") : phone.isEmpty()) {
            return Reply.fail(byEmail ? "Please enter a valid email." : "Please enter a mobile number.", null);
        }
        String credential = byEmail ? email : phone;
        String token = store.startPending(credential, fields, null);
        return Reply.ok("OTP sent to " + credential, 1).header(StubServer.SIGNUP_AUTH, token);
    }

    private String signUpProblem(Map<String, String> fields) {
        if (fields.get("full_name").isEmpty() || fields.get("password").length() < 6) {
            return "Name and a password of at least 6 characters are required.";
        }
        if (store.findByEmail(fields.get("email")) != null) {
            return "Email Already Exist";
        }
        if (store.findByPhone(fields.get("phone"), fields.get("country_code")) != null) {
            return "Mobile number already registered with another user.";
        }
        return null;
    }

    private Reply signUp(Request request) {
        Map<String, String> fields = new HashMap<>();
        for (String name : SIGNUP_FIELDS) {
            fields.put(name, request.field(name, "").trim());
        }
        fields.put("password", request.field("password", ""));
        String problem = signUpProblem(fields);
        if (problem != null) {
            return Reply.fail(problem, null);
        }
        if (!fields.get("email").contains("@") && fields.get("phone").isEmpty()) {
            return Reply.fail("Please enter an email or a mobile number.", null);
        }
        if (!fields.get("password").equals(request.field("conf_pass"))) {
            return Reply.fail("Passwords do not match.", null);
        }
        Store.Account account = store.createAccount(fields);
        return Reply.ok("Account created", account.id);
    }

    private Reply verifySignup(Request request) {
        String token = request.header(StubServer.SIGNUP_AUTH);
        Store.Pending pending = store.pending(token);
        if (pending == null || pending.accountId != null) {
            return Reply.fail("Sign-up session expired, please start again.", null);
        }
        String email = request.field("email");
        if (email != null && !email.equalsIgnoreCase(pending.fields.get("email"))) {
            return Reply.fail("OTP does not match", null);
        }
        if (!store.useOtp(pending.credential, request.field("otp"))) {
            return Reply.fail("OTP does not match", null);
        }
        store.endPending(token);
        if (store.findByEmail(pending.fields.get("email")) != null || store.findByPhone(pending.fields.get("phone"), pending.fields.get("country_code")) != null) {
            return Reply.fail("User already exists.", null);
        }
        Store.Account account = store.createAccount(pending.fields);
        return Reply.ok("Account created", account.id);
    }

    private Reply login(Request request) {
        String username = request.field("username", "").trim();
        Store.Account account = username.contains("@") ? store.findByEmail(username) : store.findByPhone(username, request.field("country_code"));
        if (account == null) {
            return Reply.fail("User does not exist", 2);
        }
        if (!account.checkPassword(request.field("password"))) {
            return Reply.fail("Wrong Credentials", 0);
        }
        return Reply.ok("Login successful", 1).header(StubServer.SESSION, store.openSession(account));
    }

    private Reply forgotPassword(Request request) {
        String phone = request.field("phone", "").trim();
        String email = request.field("email", "").trim();
        Store.Account account = phone.isEmpty() ? store.findByEmail(email) : store.findByPhone(phone, null);
        if (account == null) {
            return Reply.fail(phone.isEmpty() ? "Email not registered with any user." : "Mobile number not registered with any user.", null);
        }
        String credential = phone.isEmpty() ? email : phone;
        String token = store.startPending("password-reset", credential, new HashMap<>(), account.id);
        return Reply.ok("OTP sent to " + credential, 1).header(StubServer.SIGNUP_AUTH, token);
    }

    private Reply verifyResetOtp(Request request) {
        Store.Pending pending = store.pending(request.header(StubServer.SIGNUP_AUTH));
        if (pending == null || pending.accountId == null) {
            return Reply.fail("Reset session expired, please start again.", 0);
        }
        String credential = request.field("phone", request.field("email", ""));
        if (!credential.trim().equalsIgnoreCase(pending.credential) || !store.checkOtp(pending.credential, request.field("otp"))) {
            return Reply.fail("OTP does not match", 0);
        }
        return Reply.ok("OTP verified", 1);
    }

    private Reply resendOtp(Request request) {
        Store.Pending pending = store.pending(request.header(StubServer.SIGNUP_AUTH));
        if (pending == null) {
            return Reply.fail("Session expired, please start again.", null);
        }
        store.issueOtp(pending.credential);
        return Reply.ok("OTP resent to " + pending.credential, 1);
    }

    private Reply resetPassword(Request request) {
        String token = request.header(StubServer.SIGNUP_AUTH);
        Store.Pending pending = store.pending(token);
        String password = request.field("password", "");
        String email = request.field("email");
        if (pending == null || pending.accountId == null) {
            return Reply.fail("Reset session expired, please start again.", 0);
        }
        if (password.length() < 6 || !password.equals(request.field("confirm_password"))) {
            return Reply.fail("Passwords do not match.", 0);
        }
        if ((email != null && !email.equalsIgnoreCase(pending.credential)) || !store.useOtp(pending.credential, request.field("otp"))) {
            return Reply.fail("OTP does not match", 0);
        }
        store.endPending(token);
        store.account(pending.accountId).setPassword(password);
        return Reply.ok("Password changed", 1);
    }

    private Reply changePassword(Request request) {
        Store.Account account = store.session(request.header(StubServer.SESSION));
        String password = request.field("new_pass", "");
        if (account == null) {
            return Reply.envelope(false, "Please log in again.", 401, -1);
        }
        if (password.length() < 6 || !password.equals(request.field("new_conf_pass"))) {
            return Reply.fail("New passwords do not match.", -1);
        }
        if (!account.checkPassword(request.field("old_pass"))) {
            return Reply.fail("Old password is wrong.", 0);
        }
        account.setPassword(password);
        return Reply.ok("Password changed", 1);
    }

    private Reply profileCard(Request request) {
        Store.Account account = store.session(request.header(StubServer.SESSION));
        if (account == null) {
            return Reply.envelope(false, "Please log in again.", 401, null);
        }
        JsonObject card = new JsonObject();
        card.addProperty("user_id", account.id);
        card.addProperty("name", account.fullName);
        card.addProperty("email", account.email);
        card.addProperty("phone_no", account.phone);
        card.addProperty("country_code", account.countryCode);
        String city = account.customField("city");
        String state = account.customField("state");
        card.addProperty("address", city.isEmpty() && state.isEmpty() ? "" : city + ", " + state);
        card.addProperty("profile_image", account.profileImage);
        card.addProperty("qualification", account.qualification);
        JsonArray coi = new JsonArray();
        synchronized (account.coi) {
            for (String id : account.coi) {
                JsonObject exam = ExamRoutes.exam(store.data(), Integer.parseInt(id));
                coi.add(exam == null ? id : exam.get("name").getAsString());
            }
        }
        card.add("coi", coi);
        return Reply.ok("Profile card", card);
    }
}
