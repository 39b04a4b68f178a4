/*
 * Opens the plans screen for different bundle ids against a signed-in stub backend. Bundle 102 has
 * one package with one plan, and buy now adds it to the cart. Bundle 101 has several packages, and
 * its combination is offered first with pay now. Bundle 999 has no plans, so the server's message
 * is shown and the screen closes. user_id is fixed at 1 because cart rows are looked up by that
 * id.
 */
package com.app.education.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.education.EduGorillaDatabase.EduGorillaDatabase;
import com.app.education.R;
import com.app.education.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class ShowPlansTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.startSignedIn();
        // The cart lookups below read row "testseries" for user 1, so this id must match them.
        PrefsHelper.putInt("user_id", 1);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds the screen with the bundle id as the "id" extra and runs it through setup.
     */
    private static ShowPlans open(int bundleId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowPlans.class).putExtra("id", bundleId);
        return Robolectric.buildActivity(ShowPlans.class, intent).setup().get();
    }

    @Test
    public void showsThePlansOfTheBundleAndPutsTheChosenOneInTheCart() throws Exception {
        ShowPlans plans = open(102);
        // The buy now button exists only after the plans have loaded, so its presence means the
        // tabs and rows are filled in.
        TestBackend.waitFor(() -> plans.findViewById(R.id.btn_buy_now) != null);
        assertEquals(1, plans.tabs.getTabCount());
        assertEquals("Banking Starter Pack", plans.tabs.getTabAt(0).getText().toString());
        // The label is the count followed by " tests", with no change for one.
        assertEquals("1 tests", ((TextView) plans.findViewById(R.id.tv_total_tests)).getText().toString());
        LinearLayout rows = plans.findViewById(R.id.ll_plans);
        assertEquals(1, rows.getChildCount());
        assertEquals("90 days", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_days)).getText().toString());
        assertEquals("₹299", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_price_discount)).getText().toString());

        plans.findViewById(R.id.btn_buy_now).performClick();
        // Buy now both stores the pack in the cart database and starts the cart with pack_id as a
        // string.
        Intent cart = shadowOf(plans).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals("102", cart.getStringExtra("pack_id"));
        assertEquals(Integer.valueOf(102), EduGorillaDatabase.getDBInstance(plans).dao().getCartItemById("testseries", 1));
    }

    @Test
    public void aBundleOfSeveralPackagesOffersTheirCombinationFirst() throws Exception {
        ShowPlans plans = open(101);
        // A combination shows pay now instead of buy now, and the combination takes the first of
        // the two tabs.
        TestBackend.waitFor(() -> plans.findViewById(R.id.btn_pay_now) != null);
        assertEquals(2, plans.tabs.getTabCount());
        assertEquals("SSC and Banking Combo", plans.tabs.getTabAt(0).getText().toString());
        assertEquals("₹699", ((TextView) plans.findViewById(R.id.tv_price)).getText().toString());
        LinearLayout includes = plans.findViewById(R.id.ll_includes);
        // Child 1 of the includes list is expected to name one of the packs in the combination.
        assertEquals("Banking Starter Pack", ((TextView) includes.getChildAt(1)).getText().toString());

        plans.findViewById(R.id.btn_pay_now).performClick();
        // The cart gets the combination's own pack id, 104, not the bundle id 101 that opened the
        // screen.
        assertEquals("104", shadowOf(plans).getNextStartedActivity().getStringExtra("pack_id"));
        assertEquals(Integer.valueOf(104), EduGorillaDatabase.getDBInstance(plans).dao().getCartItemById("testseries", 1));
    }

    @Test
    public void aBundleWithoutPlansShowsTheServerMessageAndCloses() throws Exception {
        ShowPlans plans = open(999);
        // For a bundle with no plans, the server's message is shown in an alert, and confirming it
        // finishes the screen.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("No plans are available for this package.", ((TextView) dialog.findViewById(R.id.tv_alert_body)).getText().toString());
        dialog.findViewById(R.id.btn_alert_3).performClick();
        assertTrue(plans.isFinishing());
    }
}
