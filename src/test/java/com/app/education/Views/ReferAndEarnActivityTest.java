/*
 * Exercises the refer-and-earn screen against a signed-in stub backend. The first test generates a
 * referral code, copies it, shares it, and checks that a new screen reloads the same code. The
 * second test signs up another account with a code and logs in as that account. It then checks
 * that the screen shows the allotted coupon and that the coupon lowers the cart total for a plan.
 * The referral screen, the plans screen and the cart all talk to the same stub server, so each
 * step reads state left by the one before.
 */
package com.app.education.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class ReferAndEarnActivityTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.startSignedIn();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void generatesSharesAndCopiesTheReferralCode() throws Exception {
        ReferAndEarnActivity activity = Robolectric.buildActivity(ReferAndEarnActivity.class).setup().get();
        Button generate = activity.findViewById(R.id.btn_generate_code);
        Button referNow = activity.findViewById(R.id.btn_refer_now);
        TextView code = activity.findViewById(R.id.tv_generated_coupon);
        // A visible generate button means the first load has finished and the account has no code
        // yet. Share stays disabled until a code exists.
        TestBackend.waitFor(() -> generate.getVisibility() == View.VISIBLE);
        assertFalse(referNow.isEnabled());

        generate.performClick();
        TestBackend.waitFor(() -> code.getText().length() > 0);
        assertTrue(code.getText().toString().startsWith("EDU1"));
        assertTrue(referNow.isEnabled());
        // Once a code exists, generate is hidden and share is enabled, so a second code cannot be
        // requested from this screen.
        assertEquals(View.GONE, generate.getVisibility());

        activity.findViewById(R.id.iv_copy_code_one).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());

        referNow.performClick();
        // Refer now starts a chooser; the actual share intent sits in its EXTRA_INTENT, and its
        // text must include the code.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code.getText().toString()));

        // A new instance must show the stored code from the backend instead of offering to
        // generate one again.
        ReferAndEarnActivity again = Robolectric.buildActivity(ReferAndEarnActivity.class).setup().get();
        TestBackend.waitFor(() -> ((TextView) again.findViewById(R.id.tv_generated_coupon)).getText().length() > 0);
        assertEquals(code.getText().toString(), ((TextView) again.findViewById(R.id.tv_generated_coupon)).getText().toString());
    }

    @Test
    public void aCodeOfOneAccountAllotsItsCouponToAnAccountSignedUpWithItWhichItsCartTakes() throws Exception {
        // The code is generated through the test client, for the account signed in at setUp.
        String code = ApiClient.getResponseModal(TestBackend.await(backend.api().generateReferralCode()).body()).getResult().getData();
        // The referrer code is passed as extra sign-up JSON. logIn then switches the session to
        // the new account, so the screen opened next loads that account's coupon.
        backend.signUp("Ravi Kumar", "ravi@example.com", "9123456780", "secret1", "{\"referrer_code\":\"" + code + "\"}");
        backend.logIn("ravi@example.com", "secret1");

        ReferAndEarnActivity referred = Robolectric.buildActivity(ReferAndEarnActivity.class).setup().get();
        TextView coupon = referred.findViewById(R.id.tv_coupon_code);
        TestBackend.waitFor(() -> coupon.getText().length() > 0);
        assertEquals(code, coupon.getText().toString());
        assertEquals("10% OFF", ((TextView) referred.findViewById(R.id.tv_coupon_discount)).getText().toString());

        // The cart rows are keyed by user_id, so it is set to the referred account's id taken from
        // the server store.
        PrefsHelper.putInt("user_id", backend.server.store().findByEmail("ravi@example.com").id);
        PrefsHelper.putBoolean("isFirstCartActivityVisit", false);
        // Bundle 102 has a single ₹299 plan, as ShowPlansTest shows, and buying it opens the cart.
        ShowPlans plans = Robolectric.buildActivity(ShowPlans.class, new Intent().putExtra("id", 102)).setup().get();
        TestBackend.waitFor(() -> plans.findViewById(R.id.btn_buy_now) != null);
        plans.findViewById(R.id.btn_buy_now).performClick();
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, shadowOf(plans).getNextStartedActivity()).setup().get();
        // The cart's main container becomes visible only after the cart has loaded.
        TestBackend.waitFor(() -> cart.main_container.getVisibility() == View.VISIBLE);
        cart.et_promocode.setText(coupon.getText());
        cart.btn_apply.performClick();
        // The apply button is visible again once the coupon request has returned, so the total is
        // final here; ₹270 is below the ₹299 price.
        TestBackend.waitFor(() -> cart.btn_apply.getVisibility() == View.VISIBLE);
        assertEquals("₹270", cart.tv_total_amount_payable.getText().toString());
    }
}
