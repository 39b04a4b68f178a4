// Stand-in for the app's backend: the server's state (accounts, sessions, OTPs, pending sign-ups and resets) and its data file.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class Store {
    public static final String SOCIAL_SIGN_IN = "social";
    public static final String DATA_FILE = "stubs/server/data.json";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static class Account {
        public final int id;
        public String fullName;
        public String email;
        public String phone;
        public String countryCode;
        public String profileImage;
        public String qualification;
        public String referralCode;
        public final JsonArray allottedCoupon = new JsonArray();
        public final JsonArray addresses = new JsonArray();
        public JsonObject customFields = new JsonObject();
        public final List<String> coi = new ArrayList<>();
        public final long createdAt = System.currentTimeMillis();
        private String salt;
        private String passwordHash;

        Account(int id) {
            this.id = id;
        }

        public synchronized void setPassword(String password) {
            byte[] bytes = new byte[16];
            RANDOM.nextBytes(bytes);
            salt = Base64.getEncoder().encodeToString(bytes);
            passwordHash = hash(salt, password);
        }

        public synchronized boolean checkPassword(String password) {
            return password != null && passwordHash.equals(hash(salt, password));
        }

        public String customField(String key) {
            return customFields.has(key) && customFields.get(key).isJsonPrimitive() ? customFields.get(key).getAsString() : "";
        }
    }

    public static class Pending {
        public final String kind;
        public final String credential;
        public final Map<String, String> fields;
        public final Integer accountId;

        Pending(String kind, String credential, Map<String, String> fields, Integer accountId) {
            this.kind = kind;
            this.credential = credential;
            this.fields = fields;
            this.accountId = accountId;
        }
    }

    private static final class Otp {
        final String code;
        final long expiresAt;

        Otp(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    public static class Attempt {
        public final int rid;
        public final int accountId;
        public final String kind;
        public final int contentId;
        public final String token;
        public long startedAt;
        public long submittedAt;
        public JsonObject report;
        public int rating;
        public JsonObject saved = new JsonObject();
        public int secondsLeft;

        Attempt(int rid, int accountId, String kind, int contentId, String token) {
            this.rid = rid;
            this.accountId = accountId;
            this.kind = kind;
            this.contentId = contentId;
            this.token = token;
        }
    }

    private final JsonObject data;
    private int nextId = 1;
    private final Map<Integer, Account> accounts = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, Pending> pending = new HashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final List<Attempt> attempts = new ArrayList<>();
    private final Map<Integer, Map<String, Long>> purchases = new HashMap<>();
    private long clockSkew;
    private final List<JsonObject> leads = new ArrayList<>();
    private final List<JsonObject> questionReports = new ArrayList<>();

    public Store(JsonObject data) {
        this.data = data;
    }

    public static Store load() throws IOException {
        Path file = Paths.get(System.getProperty("server.data", DATA_FILE));
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                return new Store(new JsonParser().parse(reader).getAsJsonObject());
            }
        }
        InputStream in = Store.class.getResourceAsStream("/server/data.json");
        if (in == null) {
            throw new IOException("data file not found: " + file.toAbsolutePath());
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(new JsonParser().parse(reader).getAsJsonObject());
        }
    }

    public JsonObject data() {
        return data;
    }

    public synchronized Account createAccount(Map<String, String> fields) {
        Account account = new Account(nextId++);
        account.fullName = fields.getOrDefault("full_name", "");
        account.email = fields.getOrDefault("email", "");
        account.phone = fields.getOrDefault("phone", "");
        account.countryCode = fields.getOrDefault("country_code", "");
        try {
            JsonElement custom = new JsonParser().parse(fields.getOrDefault("custom_fields", ""));
            if (custom.isJsonObject()) {
                account.customFields = custom.getAsJsonObject();
            }
        } catch (JsonParseException e) {
            StubServer.LOG.fine("custom_fields is not JSON");
        }
        String referrerCode = account.customField("referrer_code").trim().toUpperCase();
        Integer referralPercent = referralDiscount(referrerCode);
        if (referralPercent != null) {
            account.allottedCoupon.add(referrerCode);
            account.allottedCoupon.add(referralPercent);
        }
        account.setPassword(fields.get("password"));
        accounts.put(account.id, account);
        return account;
    }

    public synchronized Account findByEmail(String email) {
        if (email == null || email.isEmpty()) {
            return null;
        }
        return accounts.values().stream().filter(a -> a.email.equalsIgnoreCase(email.trim())).findFirst().orElse(null);
    }

    public synchronized Account findByPhone(String phone, String countryCode) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        return accounts.values().stream()
                .filter(a -> a.phone.equals(phone.trim()))
                .filter(a -> countryCode == null || countryCode.isEmpty() || a.countryCode.isEmpty() || a.countryCode.equals(countryCode))
                .findFirst().orElse(null);
    }

    public synchronized Account account(int id) {
        return accounts.get(id);
    }

    public synchronized List<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    public synchronized String openSession(Account account) {
        String token = newToken();
        sessions.put(token, account.id);
        return token;
    }

    public synchronized Account session(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : accounts.get(id);
    }

    public synchronized String startPending(String credential, Map<String, String> fields, Integer accountId) {
        return startPending(accountId == null ? "sign-up" : "account", credential, fields, accountId);
    }

    public synchronized String startPending(String kind, String credential, Map<String, String> fields, Integer accountId) {
        String token = newToken();
        pending.put(token, new Pending(kind, credential, fields, accountId));
        issueOtp(credential);
        return token;
    }

    public synchronized Pending pending(String token) {
        return token == null ? null : pending.get(token);
    }

    public synchronized void endPending(String token) {
        pending.remove(token);
    }

    public synchronized String issueOtp(String credential) {
        JsonObject settings = data.getAsJsonObject("otp");
        int digits = settings.get("digits").getAsInt();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(RANDOM.nextInt(10));
        }
        long validFor = settings.get("valid_seconds").getAsLong() * 1000;
        otps.put(key(credential), new Otp(code.toString(), System.currentTimeMillis() + validFor));
        StubServer.LOG.info("OTP for " + credential + ": " + code);
        return code.toString();
    }

    public synchronized boolean useOtp(String credential, String code) {
        Otp otp = otps.get(key(credential));
        if (otp == null || code == null || otp.expiresAt < System.currentTimeMillis() || !otp.code.equals(code.trim())) {
            return false;
        }
        otps.remove(key(credential));
        return true;
    }

    public synchronized boolean checkOtp(String credential, String code) {
        Otp otp = otps.get(key(credential));
        return otp != null && code != null && otp.expiresAt >= System.currentTimeMillis() && otp.code.equals(code.trim());
    }

    public synchronized String lastOtp(String credential) {
        Otp otp = otps.get(key(credential));
        return otp == null ? null : otp.code;
    }

    public synchronized Attempt openAttempt(Account account, String kind, int contentId) {
        for (Attempt open : attempts) {
            if (open.accountId == account.id && open.kind.equals(kind) && open.contentId == contentId && open.report == null) {
                return open;
            }
        }
        Attempt attempt = new Attempt(attempts.size() + 1, account.id, kind, contentId, newToken());
        attempts.add(attempt);
        return attempt;
    }

    public synchronized Attempt attemptByToken(String token) {
        return attempts.stream().filter(a -> a.token.equals(token)).findFirst().orElse(null);
    }

    public synchronized Attempt attempt(int rid) {
        return rid >= 1 && rid <= attempts.size() ? attempts.get(rid - 1) : null;
    }

    public synchronized List<Attempt> attempts() {
        return new ArrayList<>(attempts);
    }

    public synchronized List<Attempt> attempts(Account account) {
        List<Attempt> mine = new ArrayList<>();
        for (int i = attempts.size() - 1; i >= 0; i--) {
            if (attempts.get(i).accountId == account.id) {
                mine.add(attempts.get(i));
            }
        }
        return mine;
    }

    public synchronized int addLead(JsonObject lead) {
        leads.add(lead);
        return leads.size();
    }

    public synchronized List<JsonObject> leads() {
        return new ArrayList<>(leads);
    }

    public synchronized int addQuestionReport(JsonObject report) {
        questionReports.add(report);
        return questionReports.size();
    }

    public synchronized List<JsonObject> questionReports() {
        return new ArrayList<>(questionReports);
    }

    /** A purchase lasts the given days from now; a purchase of 0 days (a book) does not end. */
    public synchronized void recordPurchase(int accountId, String kind, int itemId, int days) {
        long until = days > 0 ? now() + TimeUnit.DAYS.toMillis(days) : Long.MAX_VALUE;
        purchases.computeIfAbsent(accountId, id -> new HashMap<>()).put(kind + ":" + itemId, until);
    }

    public synchronized boolean hasBought(int accountId, String kind, int itemId) {
        return purchases.getOrDefault(accountId, new HashMap<>()).getOrDefault(kind + ":" + itemId, 0L) > now();
    }

    public synchronized long now() {
        return System.currentTimeMillis() + clockSkew;
    }

    /** Moves the server's clock forward only, so that purchases can run out. */
    public synchronized void passTime(long millis) {
        clockSkew += Math.max(0, millis);
    }

    /** The percent off that a referral code gives: a fixed code of the data file or an account's own code; null if none. */
    public synchronized Integer referralDiscount(String code) {
        JsonObject referral = data.getAsJsonObject("referral");
        JsonElement fixed = referral.getAsJsonObject("codes").get(code);
        if (fixed != null) {
            return fixed.getAsInt();
        }
        boolean owned = accounts.values().stream().anyMatch(a -> code.equalsIgnoreCase(a.referralCode));
        return owned ? referral.get("share_discount_percent").getAsInt() : null;
    }

    private static String key(String credential) {
        return credential.trim().toLowerCase();
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return Base64.getEncoder().encodeToString(digest.digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
    private final List<JsonObject> feedback = new ArrayList<>();

    public synchronized void closeSession(String token) {
        if (token != null) {
            sessions.remove(token);
        }
    }

    public synchronized void deleteAccount(Account account) {
        accounts.remove(account.id);
        sessions.values().removeIf(id -> id == account.id);
        pending.values().removeIf(p -> p.accountId != null && p.accountId == account.id);
    }

    public synchronized void addFeedback(JsonObject entry) {
        feedback.add(entry);
    }

    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }
}
