// Stand-in for the app's backend: the phone checks of the verification screen (sign-up code, a number confirmed with a code, a social account's number).
package server;

import java.util.Map;

public class PhoneRoutes {
    private final Store store;

    public PhoneRoutes(Store store) {
        this.store = store;
    }

    public void register(StubServer server) {
        server.route("POST", "/api/v1/auth/otp/verify", this::verifySignupPhone);
        server.route("POST", "/api/v1/auth/phone/verify", this::confirmPhone);
        server.route("POST", "/api/v1/auth/phone/save", this::savePhone);
        server.route("POST", "/api/v1/auth/social/mobile", this::verifySocialPhone);
    }

    /** Sign-up by mobile: the code sent to the number of the pending sign-up creates the account. */
    private Reply verifySignupPhone(Request request) {
        String token = request.header(StubServer.SIGNUP_AUTH);
        Store.Pending pending = store.pending(token);
        if (pending == null || pending.accountId != null) {
            return Reply.fail("Sign-up session expired, please start again.", null);
        }
        if (!request.field("phone", "").trim().equals(pending.credential) || !store.useOtp(pending.credential, request.field("otp"))) {
            return Reply.fail("OTP does not match", null);
        }
        store.endPending(token);
        Map<String, String> fields = pending.fields;
        if (store.findByEmail(fields.get("email")) != null || store.findByPhone(fields.get("phone"), fields.get("country_code")) != null) {
            return Reply.fail("User already exists.", null);
        }
        return Reply.ok("Account created", store.createAccount(fields).id);
    }

    /** A number confirmed with the code sent to it; an existing account keeps the number. */
    private Reply confirmPhone(Request request) {
        String token = request.header(StubServer.SIGNUP_AUTH);
        Store.Pending pending = store.pending(token);
        if (pending == null) {
            return Reply.fail("Session expired, please start again.", null);
        }
        if (!request.field("phone_no", "").trim().equals(pending.credential) || !store.useOtp(pending.credential, request.field("otp"))) {
            return Reply.fail("OTP does not match", null);
        }
        store.endPending(token);
        if (pending.accountId != null) {
            store.account(pending.accountId).phone = pending.credential;
        }
        return Reply.ok("Mobile number verified", 1);
    }

    /** A social sign-in without a number: the number is kept for the sign-in and gets a code. */
    private Reply savePhone(Request request) {
        Store.Pending pending = store.pending(request.field("token"));
        String phone = request.field("phone_no", "").trim();
        if (pending == null || !Store.SOCIAL_SIGN_IN.equals(pending.kind)) {
            return Reply.fail("Session expired, please sign in again.", null);
        }
        if (phone.length() < 10) {
            return Reply.fail("Please enter a valid mobile number.", null);
        }
        Store.Account owner = store.findByPhone(phone, null);
        if (owner != null && !Integer.valueOf(owner.id).equals(pending.accountId)) {
            return Reply.fail("Mobile number already registered with another user.", null);
        }
        pending.fields.put("phone", phone);
        store.issueOtp(phone);
        return Reply.ok("OTP sent to " + phone, 1);
    }

    private Reply verifySocialPhone(Request request) {
        String token = request.field("token");
        Store.Pending pending = store.pending(token);
        String phone = request.field("phone", "").trim();
        if (pending == null || !Store.SOCIAL_SIGN_IN.equals(pending.kind) || !phone.equals(pending.fields.get("phone"))) {
            return Reply.fail("Session expired, please sign in again.", null);
        }
        if (!store.useOtp(phone, request.field("otp"))) {
            return Reply.fail("OTP does not match", null);
        }
        store.endPending(token);
        Store.Account account = pending.accountId != null ? store.account(pending.accountId) : store.createAccount(pending.fields);
        account.phone = phone;
        return Reply.ok("Mobile number verified", 1).header(StubServer.SESSION, store.openSession(account));
    }
}
