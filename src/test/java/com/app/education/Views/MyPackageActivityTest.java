/*
 * Robolectric tests of MyPackageActivity, the list of packages the signed-in account holds.
 * Packages are bought through the backend's payment API and fake gateway. The list is then
 * reloaded by calling the swipe-refresh listener directly. One test shows a bundle's tests, its
 * expiry once the store clock passes its days, and a repurchase. The other shows that a refused
 * refresh leaves the list empty even while it is scrolled.
 */
package com.app.education.Views;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.TestBackend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import prefs.PrefsHelper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MyPackageActivityTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.startSignedIn();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Starts a payment through the "razor" gateway and reads order_id from the result data. It
     * then approves that order at the fake gateway and posts the payment confirmation to the
     * gateway endpoint. The trailing slash is stripped from the server URL so the path does not
     * get a double slash. The confirmation must report status true, or the test fails here.
     */
    private void buy(int packageId) throws Exception {
        String started = TestBackend.await(backend.api().StartPayment(TestBackend.json("{\"pack_id\":" + packageId + ",\"gateway_type\":\"razor\"}"))).body();
        String orderId = new JSONObject(ApiClient.getResponseModal(started).getResult().getData()).getString("order_id");
        backend.server.cart().approveAtGateway(orderId);
        String confirmed = TestBackend.await(backend.api().makePostRequest(backend.server.url().replaceAll("/$", "") + "/payment/gateways/razor", TestBackend.json(
                "{\"data\":{\"order_id\":\"" + orderId + "\",\"payment_id\":\"pay_1\",\"signature\":\"sig_1\"}}"))).body();
        assertEquals(true, ApiClient.getResponseModal(confirmed).getStatus());
    }

    /**
     * Pulls SwipeRefreshLayout's private mListener by reflection and calls onRefresh, which
     * reloads the list as a pull would, without any touch events. This depends on the library
     * keeping that field name.
     */
    private static void refresh(MyPackageActivity activity) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.swipe_refresh_layout)).onRefresh();
    }

    @Test
    public void listsWhatTheAccountHoldsWithABundlesTestsUntilItsDaysAreOver() throws Exception {
        MyPackageActivity activity = Robolectric.buildActivity(MyPackageActivity.class).setup().get();
        // A new account holds nothing, so the empty box appears first.
        TestBackend.waitFor(() -> activity.rl_empty_box.getVisibility() == View.VISIBLE);

        buy(104);
        refresh(activity);
        TestBackend.waitFor(() -> activity.recycler_view.getVisibility() == View.VISIBLE);
        RecyclerView list = activity.recycler_view;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        View row = list.getChildAt(0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("SSC and Banking Combo", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Paid: ₹699", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.GONE, activity.rl_empty_box.getVisibility());
        ViewGroup tests = row.findViewById(R.id.ll_tests);
        // The bundle's test names are added to the row after it is bound, so the test waits for
        // both of them.
        TestBackend.waitFor(() -> tests.getChildCount() == 2);
        assertEquals("Banking Full Test", ((TextView) tests.getChildAt(0)).getText().toString());
        assertEquals("SSC CGL Tier I Mock", ((TextView) tests.getChildAt(1)).getText().toString());

        // Moves the store clock 181 days on, after which the refreshed list shows the empty box
        // instead of the bundle.
        backend.server.store().passTime(TimeUnit.DAYS.toMillis(181));
        refresh(activity);
        TestBackend.waitFor(() -> activity.rl_empty_box.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.recycler_view.getVisibility());

        // Buying the same bundle again after expiry gives one row, not the expired row and the new
        // one together.
        buy(104);
        refresh(activity);
        TestBackend.waitFor(() -> activity.recycler_view.getVisibility() == View.VISIBLE);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aRefreshThatIsRefusedLeavesNoRowOfTheListItEmptied() throws Exception {
        buy(101);
        buy(102);
        buy(104);
        MyPackageActivity activity = Robolectric.buildActivity(MyPackageActivity.class).setup().get();
        RecyclerView list = activity.recycler_view;
        // Three purchases make the list taller than its view, so it can scroll; the refused
        // refresh below then runs against rows that are on screen.
        TestBackend.waitFor(() -> list.getChildCount() > 0 && list.canScrollVertically(1));

        // Replacing the stored cookie makes the server refuse the refresh request.
        PrefsHelper.putString("cookie", "signed-out");
        refresh(activity);
        // Scrolling during the failing refresh would bind rows if the adapter still held items;
        // both counts must end at zero.
        list.scrollBy(0, 2000);
        TestBackend.waitFor(() -> activity.getString(R.string.network_fail_message_one).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, list.getChildCount());
    }
}
