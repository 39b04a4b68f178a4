// Stand-in for the app's backend: the plans of a test-series bundle and the account's bought packages.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PackageRoutes {
    private final Store store;
    private final CartRoutes cart;

    public PackageRoutes(Store store, CartRoutes cart) {
        this.store = store;
        this.cart = cart;
    }

    public void register(StubServer server) {
        server.route("GET", "/api/v1/bundles/{id}/plans", this::bundlePlans);
        server.route("GET", "/api/v1/packages/mine", this::myPackages);
    }

    private JsonObject find(String key, int id) {
        for (JsonElement item : store.data().getAsJsonArray(key)) {
            if (item.getAsJsonObject().get("id").getAsInt() == id) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** The test series a package opens: the tests of the package and of those it includes. */
    private int testCount(int packageId) {
        int count = 0;
        for (JsonElement test : store.data().getAsJsonArray("tests")) {
            if (TestRoutes.opens(store.data(), packageId, test.getAsJsonObject().get("l3_id").getAsInt())) {
                count++;
            }
        }
        return count;
    }

    /** The packages sold together with the given one: its group, or the package alone. */
    private JsonArray bundleOf(int packageId) {
        for (JsonElement group : store.data().getAsJsonArray("package_groups")) {
            JsonArray packages = group.getAsJsonObject().getAsJsonArray("packages");
            for (JsonElement id : packages) {
                if (id.getAsInt() == packageId) {
                    return packages;
                }
            }
        }
        JsonArray alone = new JsonArray();
        alone.add(packageId);
        return alone;
    }

    private Reply bundlePlans(Request request) {
        int bundleId;
        try {
            bundleId = Integer.parseInt(request.param("id"));
        } catch (NumberFormatException e) {
            return Reply.fail("No such package.", null);
        }
        if (find("packages", bundleId) == null) {
            return Reply.fail("No plans are available for this package.", null);
        }
        JsonObject meta = new JsonObject();
        JsonArray plans = new JsonArray();
        for (JsonElement id : bundleOf(bundleId)) {
            JsonObject pack = find("packages", id.getAsInt());
            JsonObject desc = new JsonObject();
            desc.addProperty("description", pack.get("title").getAsString());
            desc.add("descendents", pack.getAsJsonObject("description").getAsJsonObject("descendents"));
            JsonObject entry = new JsonObject();
            entry.addProperty("desc", desc.toString());
            entry.addProperty("name", pack.get("title").getAsString());
            entry.addProperty("test_total", testCount(id.getAsInt()));
            meta.add(id.getAsString(), entry);
            JsonArray plan = new JsonArray();
            plan.add(pack.get("original_price").getAsInt());
            plan.add(pack.get("price").getAsInt());
            plan.add(pack.get("days").getAsInt());
            plan.add("/cart/exam_package/" + id.getAsInt());
            plan.add(pack.get("alert").getAsBoolean());
            plan.add(id.getAsString());
            plans.add(plan);
        }
        JsonObject multi = new JsonObject();
        multi.addProperty("ts_package_bundle_id", 0);
        for (JsonElement id : bundleOf(bundleId)) {
            JsonObject pack = find("packages", id.getAsInt());
            if (pack.has("includes")) {
                JsonArray includes = new JsonArray();
                pack.getAsJsonArray("includes").forEach(included -> includes.add(find("packages", included.getAsInt()).get("title")));
                multi.addProperty("ts_package_bundle_id", id.getAsInt());
                multi.add("price", pack.get("price"));
                multi.add("days", pack.get("days"));
                multi.add("includes", includes);
            }
        }
        JsonObject data = new JsonObject();
        data.add("meta", meta);
        data.add("data", plans);
        data.add("new_multi_type_bundle", multi);
        return Reply.ok("Plans", data);
    }

    /** The account's purchases that it still holds: a test-series order whose own days are over is left out. */
    private Reply myPackages(Request request) {
        Store.Account account = store.session(request.header(StubServer.SESSION));
        if (account == null) {
            return Reply.envelope(false, "Please log in again.", 401, null);
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        JsonArray rows = new JsonArray();
        for (CartRoutes.Order order : cart.paidOrders(account.id)) {
            if (order.packageId != null && order.bookId == null
                    && order.paidAt + TimeUnit.DAYS.toMillis(find("packages", order.packageId).get("days").getAsInt()) <= store.now()) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("txnid", order.txnid);
            row.addProperty("price", String.valueOf(order.amount));
            row.addProperty("purchased_date", day.format(new Date(order.paidAt)));
            for (String key : new String[]{"ts_pack_id", "mi_id", "book_id", "ebook_course_id", "video_course_id", "live_class_course_id", "order_status_book_history"}) {
                row.add(key, JsonNull.INSTANCE);
            }
            JsonObject prices = new JsonObject();
            if (order.packageId != null) {
                JsonObject pack = find("packages", order.packageId);
                row.addProperty("ts_pack_id", String.valueOf(order.packageId));
                row.addProperty("pack_name", pack.get("title").getAsString());
                row.addProperty("validity", day.format(new Date(order.paidAt + TimeUnit.DAYS.toMillis(pack.get("days").getAsInt()))));
                row.addProperty("total_tests", String.valueOf(testCount(order.packageId)));
                prices.addProperty("ts", String.valueOf(pack.get("price").getAsInt()));
            }
            if (order.bookId != null) {
                JsonObject book = find("books", order.bookId);
                row.addProperty("book_id", String.valueOf(order.bookId));
                row.addProperty("book_title", book.get("title").getAsString());
                row.addProperty("book_image", book.getAsJsonObject("images").toString());
                prices.addProperty("book", String.valueOf(book.get("price").getAsInt()));
            }
            JsonObject extra = new JsonObject();
            extra.add("packages_price", prices);
            row.addProperty("extra_order_data", extra.toString());
            rows.add(row);
        }
        return Reply.ok("My packages", rows);
    }
}
