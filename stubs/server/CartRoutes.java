// Stand-in for the app's backend: the cart, coupons, payments per gateway, free unlocks, cash-on-delivery orders, activation keys and referral codes;
// and for PayU's hosted payment page, which answers every payment failed (its furl) unless a test approved the order (approveAtGateway).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CartRoutes {
    /** One order the server issued: what it is for, what it costs and how it is to be paid. */
    public static final class Order {
        public final String orderId;
        public final String txnid;
        public final int accountId;
        public final String gateway;
        public final Integer packageId;
        public final Integer bookId;
        public final int amount;
        public final String coupon;
        public String gatewayRef;
        public boolean paid;
        public long paidAt;

        Order(String orderId, String txnid, int accountId, String gateway, Integer packageId, Integer bookId, int amount, String coupon) {
            this.orderId = orderId;
            this.txnid = txnid;
            this.accountId = accountId;
            this.gateway = gateway;
            this.packageId = packageId;
            this.bookId = bookId;
            this.amount = amount;
            this.coupon = coupon;
        }
    }

    private final Store store;
    private final List<Order> orders = new ArrayList<>();
    private final List<JsonObject> codOrders = new ArrayList<>();
    private final Map<String, Integer> activationUses = new HashMap<>();
    private final Set<String> approvedAtGateway = new HashSet<>();
    private static final int REFERRAL_CODE_LENGTH = 10;
    private String baseUrl = "";
    private int nextOrder = 1;

    public CartRoutes(Store store) {
        this.store = store;
    }

    public void register(StubServer server) {
        baseUrl = server.url().replaceAll("/$", "");
        server.route("GET", "/api/v1/cart/items", this::cartItems);
        server.route("POST", "/api/v1/cart/coupon", this::applyCoupon);
        server.route("POST", "/api/v1/payment/start", this::startPayment);
        server.route("POST", "/payment", this::startFreeUnlock);
        server.route("POST", "/api/v1/payment/unlock", this::unlock);
        server.route("POST", "/api/v1/payment/payu/success", this::payuSuccess);
        server.route("POST", "/api/v1/payment/payu/gateway", this::payuGateway);
        server.route("POST", "/api/v1/payment/payu/failure", r -> payuAnswer(false, r.field("txnid", "")));
        server.route("GET", "/books/{id}/{file}", this::bookImage);
        server.route("POST", "/payment/gateways/{gateway}", this::confirmGateway);
        server.route("POST", "/api/v1/payment/cod", this::codOrder);
        server.route("GET", "/api/v1/android/in_app_billing_status", r -> Reply.ok("", settings().get("in_app_billing").getAsBoolean()));
        server.route("POST", "/api/v1/packages/coupon", this::checkActivationKey);
        server.route("GET", "/api/v1/activation/{key}/packages", this::activationPackages);
        server.route("POST", "/api/v1/referral/generate", this::generateReferralCode);
    }

    /** "Bought or not" for other routes and tests: kind "ts" for a test-series package, "book" for a book. */
    public boolean hasBought(int accountId, String kind, int itemId) {
        return store.hasBought(accountId, kind, itemId);
    }

    /** The payer approved this order at its gateway, named by the reference the server gave the gateway: no payer comes here, so only a test calls this. */
    public synchronized void approveAtGateway(String gatewayRef) {
        approvedAtGateway.add(gatewayRef);
    }

    private synchronized boolean approvedAtGateway(Order order) {
        return order != null && approvedAtGateway.contains(order.gatewayRef);
    }

    public synchronized List<JsonObject> codOrders() {
        return new ArrayList<>(codOrders);
    }

    private JsonObject settings() {
        return store.data().getAsJsonObject("payment_settings");
    }

    private JsonObject find(String key, Integer id) {
        if (id == null) {
            return null;
        }
        for (JsonElement item : store.data().getAsJsonArray(key)) {
            if (item.getAsJsonObject().get("id").getAsInt() == id) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static Integer intField(Request request, String name) {
        String value = request.field(name);
        if (value == null || value.isEmpty() || value.equals("null")) {
            return null;
        }
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Reply cartItems(Request request) {
        JsonObject pack = find("packages", intField(request, "ts_package_id"));
        JsonObject book = find("books", intField(request, "book_id"));
        if (pack == null && book == null) {
            return Reply.fail("No product in the cart", null);
        }
        JsonObject data = new JsonObject();
        if (pack != null) {
            JsonArray ts = new JsonArray();
            ts.add(pack.get("title"));
            ts.add(pack.get("url"));
            ts.add(pack.get("price"));
            ts.add(pack.get("original_price"));
            ts.add(pack.get("days"));
            ts.add(pack.get("id").getAsString());
            ts.add(pack.get("alert"));
            data.add("package_ts", ts);
        }
        if (book != null) {
            JsonArray details = new JsonArray();
            details.add(book.get("id"));
            details.add(book.get("title"));
            details.add(book.get("price"));
            details.add(book.get("images").toString());
            details.add(book.get("original_price"));
            Store.Account account = store.session(request.header(StubServer.SESSION));
            details.add(account == null ? "[]" : account.addresses.toString());
            data.add("book_details", details);
        }
        JsonObject gateways = store.data().getAsJsonObject("payment_gateways").deepCopy();
        gateways.add("currency", settings().get("currency"));
        data.add("payment_gateway_data", gateways);
        return Reply.ok("Cart items", data);
    }

    /** A coupon of the data file for the package, or the account's allotted coupon, which takes its percent off any package. */
    private JsonObject coupon(Store.Account account, String code, Integer packageId) {
        if (code == null || packageId == null) {
            return null;
        }
        JsonObject pricedPack = find("packages", packageId);
        if (account != null && pricedPack != null && account.allottedCoupon.size() > 1 && account.allottedCoupon.get(0).getAsString().equalsIgnoreCase(code.trim())) {
            JsonObject allotted = new JsonObject();
            allotted.addProperty("discount", pricedPack.get("price").getAsInt() * account.allottedCoupon.get(1).getAsInt() / 100);
            return allotted;
        }
        for (JsonElement item : store.data().getAsJsonArray("coupons")) {
            JsonObject coupon = item.getAsJsonObject();
            if (coupon.get("code").getAsString().equalsIgnoreCase(code.trim())) {
                for (JsonElement pack : coupon.getAsJsonArray("packages")) {
                    if (pack.getAsInt() == packageId) {
                        return coupon;
                    }
                }
            }
        }
        return null;
    }

    private JsonObject activationKey(String key) {
        if (key == null) {
            return null;
        }
        for (JsonElement item : store.data().getAsJsonArray("activation_keys")) {
            if (item.getAsJsonObject().get("key").getAsString().equals(key.trim())) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private synchronized boolean activationKeyOpen(JsonObject key) {
        return activationUses.getOrDefault(key.get("key").getAsString(), 0) < key.get("uses").getAsInt();
    }

    /** Counts one use of the key if it has one left: an order that the key makes free takes its use when it is paid or unlocked. */
    private synchronized boolean useActivationKey(JsonObject key) {
        if (!activationKeyOpen(key)) {
            return false;
        }
        activationUses.merge(key.get("key").getAsString(), 1, Integer::sum);
        return true;
    }

    private static boolean listed(JsonObject owner, String listName, Integer id) {
        if (id == null) {
            return false;
        }
        for (JsonElement item : owner.getAsJsonArray(listName)) {
            if (item.getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    private Reply applyCoupon(Request request) {
        Integer packageId = intField(request, "ts_package_id");
        JsonObject coupon = coupon(store.session(request.header(StubServer.SESSION)), request.field("coupon"), packageId);
        if (coupon == null) {
            return Reply.fail("Invalid coupon code", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("discount", Math.min(coupon.get("discount").getAsInt(), find("packages", packageId).get("price").getAsInt()));
        return Reply.ok("Coupon applied", data);
    }

    /** Price of the items less the coupon; an activation key valid for the package makes it free. */
    private int amount(Store.Account account, Integer packageId, Integer bookId, String code) {
        JsonObject pack = find("packages", packageId);
        JsonObject book = find("books", bookId);
        int packPrice = pack == null ? 0 : pack.get("price").getAsInt();
        int total = packPrice + (book == null ? 0 : book.get("price").getAsInt());
        JsonObject coupon = coupon(account, code, packageId);
        if (coupon != null) {
            total -= Math.min(coupon.get("discount").getAsInt(), packPrice);
        }
        JsonObject key = activationKey(code);
        if (key != null && listed(key, "packages", packageId) && activationKeyOpen(key)) {
            total -= packPrice;
        }
        return total;
    }

    private synchronized Order newOrder(Store.Account account, String gateway, Integer packageId, Integer bookId, String coupon) {
        int n = nextOrder++;
        Order order = new Order("order_" + n + "_" + token(6), "txn_" + n + "_" + token(6), account.id, gateway, packageId, bookId,
                amount(account, packageId, bookId, coupon), coupon == null ? "" : coupon);
        orders.add(order);
        return order;
    }

    /** The product an order buys at Google Play: the package's product, or the book's. */
    private String productId(Order order) {
        return order.packageId != null ? find("packages", order.packageId).get("product_id").getAsString() : "book_" + order.bookId;
    }

    /** The account's paid orders, oldest first: what it bought, for how much and when. */
    public synchronized List<Order> paidOrders(int accountId) {
        List<Order> paid = new ArrayList<>();
        for (Order order : orders) {
            if (order.paid && order.accountId == accountId) {
                paid.add(order);
            }
        }
        return paid;
    }

    private synchronized Order order(java.util.function.Predicate<Order> match) {
        for (Order order : orders) {
            if (match.test(order)) {
                return order;
            }
        }
        return null;
    }

    private Reply startPayment(Request request) {
        Store.Account account = store.session(request.header(StubServer.SESSION));
        if (account == null) {
            return Reply.fail("Please log in again.", null);
        }
        Integer packageId = intField(request, "pack_id");
        Integer bookId = intField(request, "book_id");
        if (find("packages", packageId) == null && find("books", bookId) == null) {
            return Reply.fail("Nothing to pay for", null);
        }
        JsonObject shipping = request.json().has("shipping_details") ? request.json().getAsJsonObject("shipping_details") : new JsonObject();
        if (bookId != null && !(nonEmpty(str(shipping, "name")) && nonEmpty(str(shipping, "address")) && nonEmpty(str(shipping, "pincode")) && nonEmpty(str(shipping, "phone")))) {
            return Reply.fail("Please fill in the shipping address", null);
        }
        if (bookId != null && shipping.has("save_address") && shipping.get("save_address").getAsBoolean()) {
            shipping.remove("save_address");
            synchronized (account.addresses) {
                if (!account.addresses.contains(shipping)) {
                    account.addresses.add(shipping);
                }
            }
        }
        String gateway = request.field("gateway_type", "");
        Order order = newOrder(account, gateway, packageId, bookId, request.field("coupon_code"));
        JsonObject pack = find("packages", packageId);
        String title = pack != null ? pack.get("title").getAsString() : find("books", bookId).get("title").getAsString();
        JsonObject settings = settings();
        JsonObject data = new JsonObject();
        switch (gateway) {
            case "razor":
                order.gatewayRef = order.orderId;
                data.addProperty("key", settings.get("razorpay_key").getAsString());
                data.addProperty("name", title);
                data.addProperty("amount", order.amount * 100);
                data.addProperty("description", title);
                data.addProperty("order_id", order.orderId);
                data.addProperty("txnid", order.txnid);
                data.add("notes", new JsonObject());
                JsonObject prefil = new JsonObject();
                prefil.addProperty("phone", account.phone);
                prefil.addProperty("name", account.fullName);
                prefil.addProperty("email", account.email);
                data.add("prefil", prefil);
                break;
            case "googl":
                order.gatewayRef = order.orderId;
                data.addProperty("product_id", productId(order));
                data.addProperty("order_id", order.orderId);
                break;
            case "payu":
                order.gatewayRef = order.txnid;
                data.addProperty("PAYU_GATEWAY_URL", baseUrl + "/api/v1/payment/payu/gateway");
                data.addProperty("key", "payu_stand_in");
                data.addProperty("txnid", order.txnid);
                data.addProperty("amount", String.valueOf(order.amount));
                data.addProperty("firstname", account.fullName);
                data.addProperty("email", account.email);
                data.addProperty("phone", account.phone);
                data.addProperty("productinfo", title);
                data.addProperty("surl", baseUrl + "/api/v1/payment/payu/success");
                data.addProperty("furl", baseUrl + "/api/v1/payment/payu/failure");
                data.addProperty("service_provider", "payu_paisa");
                data.addProperty("hash", sha256(order.txnid + "|" + order.amount + "|" + title + "|" + account.email));
                break;
            case "paytm":
                order.gatewayRef = sha256(order.orderId + "|" + order.amount);
                data.addProperty("MID", settings.get("paytm_mid").getAsString());
                data.addProperty("ORDER_ID", order.orderId);
                data.addProperty("CUST_ID", "CUST_" + account.id);
                data.addProperty("MOBILE_NO", account.phone);
                data.addProperty("EMAIL", account.email);
                data.addProperty("MERC_UNQ_REF", order.txnid);
                data.addProperty("CHANNEL_ID", "WAP");
                data.addProperty("TXN_AMOUNT", String.valueOf(order.amount));
                data.addProperty("WEBSITE", "APPSTAGING");
                data.addProperty("INDUSTRY_TYPE_ID", "Retail");
                data.addProperty("CALLBACK_URL", baseUrl + "/payment/gateways/paytm");
                data.addProperty("CHECKSUMHASH", order.gatewayRef);
                break;
            case "paypl":
                order.gatewayRef = order.orderId;
                data.addProperty("client_id", settings.get("paypal_client_id").getAsString());
                data.addProperty("currency_code", settings.get("currency").getAsString());
                data.addProperty("order_id", order.orderId);
                data.addProperty("ORDER_ID", order.orderId);
                break;
            case "stripe":
                order.gatewayRef = "pi_" + token(16);
                data.addProperty("payment_intent_id", order.gatewayRef);
                data.addProperty("publishable_key", settings.get("stripe_publishable_key").getAsString());
                data.addProperty("client_secret", order.gatewayRef + "_secret_" + token(12));
                break;
            case "phonepe":
                order.gatewayRef = order.txnid;
                String body = Base64.getEncoder().encodeToString(("{\"merchantTransactionId\":\"" + order.txnid + "\",\"amount\":"
                        + order.amount * 100 + "}").getBytes(StandardCharsets.UTF_8));
                data.addProperty("base64Body", body);
                data.addProperty("checksum", sha256(body + "/pg/v1/pay") + "###1");
                data.addProperty("txnid", order.txnid);
                data.addProperty("ORDER_ID", order.orderId);
                data.addProperty("api_end_point", "/pg/v1/pay");
                break;
            default:
                return Reply.fail("Unknown payment gateway", null);
        }
        if (order.amount == 0 && "payu".equals(gateway)) {
            data = new JsonObject();
            data.addProperty("surl", baseUrl + "/api/v1/payment/payu/success");
            data.addProperty("amount", "0");
            data.addProperty("txnid", order.txnid);
        }
        return Reply.ok("Payment started", data);
    }

    private Reply startFreeUnlock(Request request) {
        Store.Account account = store.session(request.header(StubServer.SESSION));
        if (account == null) {
            return Reply.fail("Please log in again.", null);
        }
        Integer packageId = intField(request, "pack_id");
        if (find("packages", packageId) == null) {
            return Reply.fail("Package not found", null);
        }
        Order order = newOrder(account, request.field("gateway_type", ""), packageId, null, request.field("coupon_code"));
        if (order.amount != 0) {
            return Reply.fail("This package is not free", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("txnid", order.txnid);
        return Reply.ok("Unlock started", data);
    }

    private Reply unlock(Request request) {
        Store.Account account = store.session(request.header(StubServer.SESSION));
        String txnid = request.field("txnid");
        Order order = order(o -> o.txnid.equals(txnid));
        if (order == null || account == null || order.accountId != account.id || order.amount != 0 || !"0".equals(request.field("amount")) || !"success".equals(request.field("status"))) {
            return Reply.fail("Could not unlock the package", null);
        }
        return markPaid(order, "Package unlocked");
    }

    /** The return address of a payment: a free order (coupon or activation key) of the session, or a PayU payment that PayU's page approved. */
    private Reply payuSuccess(Request request) {
        Store.Account account = store.session(request.header(StubServer.SESSION));
        String txnid = request.field("txnid");
        Order order = order(o -> o.txnid.equals(txnid));
        boolean success = "success".equals(request.field("status"));
        if (success && approvedAtGateway(order) && order.gateway.equals("payu") && order.amount > 0) {
            markPaid(order, "Payment successful");
            return payuAnswer(true, txnid);
        }
        if (order == null || account == null || order.accountId != account.id || order.amount != 0 || !success) {
            return Reply.fail("Payment not confirmed", null);
        }
        return markPaid(order, "Package unlocked");
    }

    /** PayU's hosted page: it sends the payer back through surl when the order was approved, else through furl as failed. */
    private Reply payuGateway(Request request) {
        String txnid = request.field("txnid", "");
        // Unlike PayU's hosted page, which checks the posted hash against the merchant's key and
        // salt before it takes a payment, this stub ignores the key and hash fields and finds the
        // order only by gateway, txnid and amount.
        Order order = order(o -> o.gateway.equals("payu") && o.txnid.equals(txnid) && String.valueOf(o.amount).equals(request.field("amount")));
        boolean paid = approvedAtGateway(order);
        String back = request.field(paid ? "surl" : "furl", baseUrl + "/api/v1/payment/payu/failure");
        // PayU posts a full response, with its own payment id and hash, back to surl or furl; this
        // stub posts only txnid and status.
        return Reply.html("<html><body onload=\"document.forms[0].submit()\"><p>PayU stand-in: " + (paid ? "approved" : "payment failed") + "</p>"
                + "<form method=\"post\" action=\"" + escape(back) + "\">"
                + "<input type=\"hidden\" name=\"txnid\" value=\"" + escape(txnid) + "\"/>"
                + "<input type=\"hidden\" name=\"status\" value=\"" + (paid ? "success" : "failure") + "\"/></form></body></html>");
    }

    /** The page that surl and furl answer inside the app's PayU view: it hands the outcome to the app's bridge. */
    private static Reply payuAnswer(boolean paid, String txnid) {
        return Reply.html("<html><body><script>Android.payuWebViewCallBack(" + paid + ", \"" + txnid.replaceAll("\\W", "") + "\");</script></body></html>");
    }

    private static String escape(String value) {
        return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private synchronized Reply markPaid(Order order, String message) {
        if (order.paid) {
            return Reply.fail("This order is already complete", null);
        }
        JsonObject key = activationKey(order.coupon);
        if (key != null && order.amount != amount(null, order.packageId, order.bookId, null) && !useActivationKey(key)) {
            return Reply.fail("This activation key has already been used", null);
        }
        order.paid = true;
        order.paidAt = store.now();
        if (order.packageId != null) {
            JsonObject pack = find("packages", order.packageId);
            store.recordPurchase(order.accountId, "ts", order.packageId, pack.get("days").getAsInt());
            for (JsonElement included : pack.has("includes") ? pack.getAsJsonArray("includes") : new JsonArray()) {
                store.recordPurchase(order.accountId, "ts", included.getAsInt(), pack.get("days").getAsInt());
            }
        }
        if (order.bookId != null) {
            store.recordPurchase(order.accountId, "book", order.bookId, 0);
        }
        return Reply.ok(message, order.txnid);
    }

    /** The app tells the server a gateway reported the payment done; the server checks it against the order it issued and the gateway's approval. */
    private Reply confirmGateway(Request request) {
        Store.Account account = store.session(request.header(StubServer.SESSION));
        String gateway = request.param("gateway");
        JsonObject data = request.json().has("data") && request.json().get("data").isJsonObject() ? request.json().getAsJsonObject("data") : request.json();
        Order order;
        switch (gateway) {
            case "razor":
                String razorOrder = str(data, "order_id");
                order = nonEmpty(str(data, "payment_id")) && nonEmpty(str(data, "signature"))
                        ? order(o -> o.gateway.equals("razor") && o.orderId.equals(razorOrder)) : null;
                break;
            case "stripe":
                String intent = str(data, "payment_intent_id");
                order = order(o -> o.gateway.equals("stripe") && intent.equals(o.gatewayRef));
                break;
            case "paytm":
                String paytmOrder = request.field("ORDERID", "");
                String checksum = request.field("CHECKSUMHASH", "");
                order = order(o -> o.gateway.equals("paytm") && o.orderId.equals(paytmOrder) && checksum.equals(o.gatewayRef));
                break;
            case "phonepe":
                String txnid = str(data, "txnid");
                order = order(o -> o.gateway.equals("phonepe") && o.txnid.equals(txnid));
                break;
            case "paypal":
                String paypalOrder = str(data, "order_id");
                order = order(o -> o.gateway.equals("paypl") && o.orderId.equals(paypalOrder));
                break;
            case "googleInApp":
                String googleOrder = str(data, "order_id");
                String product = str(data, "product_id");
                order = nonEmpty(str(data, "token")) ? order(o -> o.gateway.equals("googl") && o.orderId.equals(googleOrder) && product.equals(productId(o))) : null;
                break;
            default:
                order = null;
        }
        if (order == null || account == null || order.accountId != account.id || !approvedAtGateway(order)) {
            return Reply.fail("Payment could not be verified", null);
        }
        return markPaid(order, "Payment successful");
    }

    /** A page of a book as the data file names it (books/<id>/<file>): a plain image file kept beside the data file. */
    private Reply bookImage(Request request) {
        String path = "books/" + request.param("id") + "/" + request.param("file");
        boolean known = false;
        for (JsonElement book : store.data().getAsJsonArray("books")) {
            known |= book.getAsJsonObject().getAsJsonObject("images").entrySet().stream().anyMatch(e -> e.getValue().getAsString().equals(path));
        }
        if (!known) {
            return Reply.notFound("GET /" + path);
        }
        Path file = Paths.get(System.getProperty("server.data", Store.DATA_FILE)).resolveSibling(path);
        try (InputStream in = Files.exists(file) ? Files.newInputStream(file) : CartRoutes.class.getResourceAsStream("/server/" + path)) {
            return in == null ? Reply.notFound("GET /" + path) : Reply.bytes(in.readAllBytes(), "image/png");
        } catch (IOException e) {
            return Reply.error(e.toString());
        }
    }

    private Reply codOrder(Request request) {
        Store.Account account = store.session(request.header(StubServer.SESSION));
        if (account == null) {
            return Reply.fail("Please log in again.", null);
        }
        JsonObject body = request.json();
        Integer packageId = body.has("pack_id") ? body.get("pack_id").getAsInt() : null;
        JsonObject details = body.has("cod_data") ? body.getAsJsonObject("cod_data") : new JsonObject();
        for (String field : new String[]{"name", "address", "email", "city", "pincode", "state", "phone"}) {
            if (!nonEmpty(str(details, field))) {
                return Reply.fail("Missing " + field, null);
            }
        }
        if (find("packages", packageId) == null || !"COD".equals(str(body, "pay_type"))) {
            return Reply.fail("Cash on delivery is not available for this order", null);
        }
        JsonObject order = new JsonObject();
        order.addProperty("account_id", account.id);
        order.addProperty("pack_id", packageId);
        order.addProperty("amount", amount(account, packageId, null, str(body, "coupon_code")));
        order.addProperty("coupon_code", str(body, "coupon_code"));
        order.add("cod_data", details);
        synchronized (this) {
            order.addProperty("order_id", "cod_" + nextOrder++);
            codOrders.add(order);
        }
        return Reply.ok("Order placed", order.get("order_id").getAsString());
    }

    private Reply checkActivationKey(Request request) {
        JsonObject key = activationKey(request.field("coupon"));
        if (key == null) {
            return Reply.fail("This activation key is not valid", null);
        }
        if (!activationKeyOpen(key)) {
            return Reply.fail("This activation key has already been used", null);
        }
        return Reply.ok("Activation key accepted", baseUrl + "/api/v1/activation/" + key.get("key").getAsString() + "/packages");
    }

    private Reply activationPackages(Request request) {
        JsonObject key = activationKey(request.param("key"));
        JsonArray list = new JsonArray();
        if (key == null) {
            return Reply.raw(list);
        }
        for (JsonElement id : key.getAsJsonArray("packages")) {
            JsonObject pack = find("packages", id.getAsInt());
            JsonArray row = new JsonArray();
            row.add(pack.get("title"));
            row.add(pack.get("id"));
            JsonArray children = new JsonArray();
            JsonObject tree = pack.getAsJsonObject("description").getAsJsonObject("descendents");
            for (String group : tree.keySet()) {
                JsonArray child = new JsonArray();
                child.add(group);
                JsonArray subs = new JsonArray();
                tree.getAsJsonObject(group).keySet().forEach(subs::add);
                child.add(subs);
                children.add(child);
            }
            row.add(children);
            list.add(row);
        }
        return Reply.raw(list);
    }

    private synchronized Reply generateReferralCode(Request request) {
        Store.Account account = store.session(request.header(StubServer.SESSION));
        if (account == null) {
            return Reply.fail("Please log in again.", null);
        }
        String prefix = store.data().getAsJsonObject("referral").get("code_prefix").getAsString();
        while (account.referralCode == null) {
            String code = (prefix + account.id + token(REFERRAL_CODE_LENGTH)).toUpperCase().substring(0, REFERRAL_CODE_LENGTH);
            account.referralCode = store.referralDiscount(code) == null ? code : null;
        }
        return Reply.ok("Referral code generated", account.referralCode);
    }

    private static String str(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static boolean nonEmpty(String value) {
        return value != null && !value.trim().isEmpty();
    }

    private static String token(int length) {
        return UUID.randomUUID().toString().replace("-", "").substring(0, length);
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
