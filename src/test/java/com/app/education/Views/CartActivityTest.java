/*
 * Robolectric tests for CartActivity against a signed-in TestBackend, covering package details,
 * coupons, the failure path of each payment gateway, approved purchases, book shipping addresses
 * and the dashboard offer card. setUp also writes prefs and puts test series 101 into local cart
 * row "1", so every openCart shows that package. Checkout and PaymentSheet report the last order
 * options or client secret and accept a next result set in advance; approveOnceOpened reads these
 * to find the new server order and approve it. A purchase counts only when the server's
 * hasBought(1, "ts", 101) turns true. The helpers search dialog views for text and post gateway
 * HTML forms through the API.
 */
package com.app.education.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.education.DAO.EG_DAO_MMA;
import com.app.education.EduGorillaDatabase.EduGorillaDatabase;
import com.app.education.Modals.LocalDataModals.CartItemDetails;
import com.app.education.R;
import com.app.education.TestBackend;
import com.paytm.pgsdk.PaytmPGActivity;
import com.razorpay.Checkout;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.PaymentSheetResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.startSignedIn();
        // User id 1 matches the user passed to hasBought and the local cart row id "1".
        PrefsHelper.putInt("user_id", 1);
        PrefsHelper.putString("mobile", "9876543210");
        PrefsHelper.putBoolean("isFirstCartActivityVisit", false);
        EG_DAO_MMA dao = EduGorillaDatabase.getDBInstance(RuntimeEnvironment.getApplication()).dao();
        // Row "1" may already exist in the database, so it is cleared and given test series 101;
        // otherwise a new row is inserted with only that field set. Either way the cart opens on
        // package 101.
        if (dao.checkRecordExist("1")) {
            dao.setAllFieldsOfCartToNull(1);
            dao.updateCartItemField("1", "test_series", 101);
        } else {
            dao.insertCartItemDetails(new CartItemDetails("1", null, null, 101, null, null, null));
        }
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private CartActivity openCart() throws InterruptedException {
        // pack_id is a String here, unlike the Integer passed to COD.
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, new Intent().putExtra("pack_id", "101")).setup().get();
        // The main container becomes visible once the cart has loaded; reading fields before that
        // could see empty values.
        TestBackend.waitFor(() -> cart.main_container.getVisibility() == View.VISIBLE);
        return cart;
    }

    /**
     * Resolves the string id, then searches the dialog's whole view tree. A null or hidden dialog
     * gives false, so this can be polled in waitFor before any dialog exists.
     */
    private static boolean showsLayoutText(Dialog dialog, int textId) {
        String text = RuntimeEnvironment.getApplication().getString(textId);
        return dialog != null && dialog.isShowing() && contains(dialog.getWindow().getDecorView(), text);
    }

    private static boolean contains(View view, String text) {
        // contentEquals compares against the CharSequence as it is, so styled text still matches
        // without calling toString.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Depth-first search; the first match returns true at once, and a leaf that matches
        // nothing returns false.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Waits until btn_apply is visible, which these tests treat as the coupon request having
     * finished.
     */
    private void applyCoupon(CartActivity cart, String code) throws InterruptedException {
        cart.et_promocode.setText(code);
        cart.btn_apply.performClick();
        TestBackend.waitFor(() -> cart.btn_apply.getVisibility() == View.VISIBLE);
    }

    @Test
    public void showsThePackageAndItsPrice() throws Exception {
        CartActivity cart = openCart();
        assertEquals("SSC CGL Complete Test Series", cart.tv_title.getText().toString());
        // ₹499 is payable against a list price of ₹999.
        assertEquals("₹499", cart.tv_total_amount_payable.getText().toString());
        assertEquals("₹999", cart.tv_actual_price.getText().toString());
        assertEquals("6 months", cart.tv_validity_day.getText().toString());
        assertEquals(View.VISIBLE, cart.ll_razor_pay.getVisibility());
    }

    @Test
    public void appliesAValidCouponAndRefusesAnInvalidOne() throws Exception {
        CartActivity cart = openCart();
        cart.tv_have_coupon_code.performClick();
        applyCoupon(cart, "NOSUCH");
        // An invalid code shows its message somewhere in the activity's window and leaves the
        // total at ₹499.
        assertTrue(contains(cart.getWindow().getDecorView(), "Invalid coupon code"));
        assertEquals("₹499", cart.tv_total_amount_payable.getText().toString());

        applyCoupon(cart, "SAVE100");
        // SAVE100 takes 499 to 399, shown as "- ₹100". The button then reads remove, and clicking
        // it again restores ₹499.
        assertEquals("₹399", cart.tv_total_amount_payable.getText().toString());
        assertEquals("- ₹100", cart.tv_coupon_discount.getText().toString());
        assertEquals(cart.getString(R.string.remove), cart.btn_apply.getText().toString());

        cart.btn_apply.performClick();
        assertEquals("₹499", cart.tv_total_amount_payable.getText().toString());
    }

    @Test
    public void emptyCouponAsksForACode() throws Exception {
        CartActivity cart = openCart();
        cart.btn_apply.performClick();
        // With no code entered, clicking apply shows a toast.
        assertEquals(cart.getString(R.string.enter_coupon_code), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidGatewaysShowTheFailureDialogAndRecordNothing() throws Exception {
        CartActivity cart = openCart();

        // Checkout records the options it opened with; an order id starting with "order_" shows
        // that a server order was made first. With no paid result set, the failure dialog follows.
        cart.btn_razorPay.performClick();
        TestBackend.waitFor(() -> showsLayoutText(ShadowDialog.getLatestDialog(), R.string.payment_failed));
        assertTrue(Checkout.getLastOptions().optString("order_id").startsWith("order_"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_action).performClick();

        // A new cart is opened for each gateway, so a dialog or state left from the previous one
        // cannot affect it.
        cart = openCart();
        cart.btn_payTm.performClick();
        // The lambda below needs an effectively final copy, because cart is reassigned.
        CartActivity paytmCart = cart;
        TestBackend.waitFor(() -> shadowOf(paytmCart).peekNextStartedActivity() != null);
        Intent paytm = shadowOf(cart).getNextStartedActivity();
        assertEquals(PaytmPGActivity.class.getName(), paytm.getComponent().getClassName());
        // Running PaytmPGActivity from the captured intent completes that flow, after which the
        // cart shows the failure dialog.
        Robolectric.buildActivity(PaytmPGActivity.class, paytm).setup();
        TestBackend.waitFor(() -> showsLayoutText(ShadowDialog.getLatestDialog(), R.string.payment_failed));

        cart = openCart();
        cart.btn_phone_pe.performClick();
        CartActivity phonePeCart = cart;
        AtomicReference<Intent> phonePe = new AtomicReference<>();
        // Each getNextStartedActivityForResult call removes one intent from the queue; intents for
        // other packages are skipped until one addressed to com.phonepe.app appears.
        TestBackend.waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(phonePeCart).getNextStartedActivityForResult();
            if (next != null && "com.phonepe.app".equals(next.intent.getPackage())) {
                phonePe.set(next.intent);
            }
            return phonePe.get() != null;
        });
        // Returning RESULT_CANCELED with no data must show the failure dialog at once, without any
        // further waiting.
        shadowOf(cart).receiveResult(phonePe.get(), Activity.RESULT_CANCELED, null);
        assertTrue(showsLayoutText(ShadowDialog.getLatestDialog(), R.string.payment_failed));

        // None of the three failed gateways may have recorded a purchase.
        assertFalse(backend.server.cart().hasBought(1, "ts", 101));
    }

    @Test
    public void cancelledStripePayUAndPayPalTakeNoMoneyUntilPayPalApproves() throws Exception {
        CartActivity cart = openCart();
        cart.btn_stripe.performClick();
        // With only the name filled, continuing shows the missing_detail_stripe toast instead of
        // opening the sheet.
        Dialog details = ShadowDialog.getLatestDialog();
        ((EditText) details.findViewById(R.id.name_field)).setText("Asha Rao");
        details.findViewById(R.id.btn_continue_stripe_payment).performClick();
        assertEquals(cart.getString(R.string.missing_detail_stripe), ShadowToast.getTextOfLatestToast());
        ((EditText) details.findViewById(R.id.city_field)).setText("Pune");
        ((EditText) details.findViewById(R.id.state_field)).setText("Maharashtra");
        ((EditText) details.findViewById(R.id.address_field)).setText("1 MG Road");
        ((EditText) details.findViewById(R.id.postal_code_field)).setText("411001");
        details.findViewById(R.id.btn_continue_stripe_payment).performClick();
        // Once all fields are filled the sheet opens and this flow ends in the payment_canceled
        // toast; a client secret has still been fetched.
        TestBackend.waitFor(() -> cart.getString(R.string.payment_canceled).equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(PaymentSheet.getLastClientSecret());

        cart.btn_payU.performClick();
        TestBackend.waitFor(() -> cart.payu_web_view_dialog.isShowing());
        // The HTML loaded into the PayU web view holds a form; posting it and then the form in the
        // reply yields a page that calls payuWebViewCallBack with a boolean and a word.
        String answer = submitForm(submitForm(shadowOf(cart.payu_web_view).getLastLoadData().data));
        Matcher callback = Pattern.compile("payuWebViewCallBack\\((\\w+), \"(\\w+)\"\\)").matcher(answer);
        assertTrue(callback.find());
        // The JavaScript interface is called directly with the values taken from that page, as the
        // web view's script would call it.
        cart.new WebViewPayuInterface(cart).payuWebViewCallBack(Boolean.parseBoolean(callback.group(1)), callback.group(2));
        assertTrue(showsLayoutText(ShadowDialog.getLatestDialog(), R.string.payment_failed));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_action).performClick();
        // Acknowledging the failure dialog also closes the PayU dialog.
        assertFalse(cart.payu_web_view_dialog.isShowing());

        cart.btn_paypal.performClick();
        // PayPal loads a page into its web view, with the order id in the element whose id is
        // "order", and hides the scroll view while paying.
        WebView paypal = cart.findViewById(R.id.wv_paypal_payment_gateway);
        TestBackend.waitFor(() -> shadowOf(paypal).getLastLoadDataWithBaseURL() != null);
        assertEquals(View.GONE, cart.nested_scroll_view.getVisibility());
        Matcher order = Pattern.compile("id=\"order\">(\\w+)<").matcher(shadowOf(paypal).getLastLoadDataWithBaseURL().data);
        assertTrue(order.find());
        CartActivity.WebViewPaypalPaymentInterface page = cart.new WebViewPaypalPaymentInterface(cart);
        // Finalizing before the gateway approves must fail and buy nothing; after approveAtGateway
        // the same order id finalizes to success.
        page.finalizePaymentPayPal(order.group(1));
        TestBackend.waitFor(() -> showsLayoutText(ShadowDialog.getLatestDialog(), R.string.payment_failed));
        assertFalse(backend.server.cart().hasBought(1, "ts", 101));

        backend.server.cart().approveAtGateway(order.group(1));
        page.finalizePaymentPayPal(order.group(1));
        TestBackend.waitFor(() -> showsLayoutText(ShadowDialog.getLatestDialog(), R.string.payment_success));
        assertTrue(backend.server.cart().hasBought(1, "ts", 101));
    }

    /**
     * Takes the first form action and every name/value pair, where a later duplicate name
     * overwrites an earlier one. It posts them through makePostRequestForm and returns the
     * response body. The input pattern needs name before value and a name made of word characters
     * only.
     */
    private String submitForm(String page) throws InterruptedException {
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(page);
        assertTrue(action.find());
        Map<String, String> fields = new HashMap<>();
        for (Matcher input = Pattern.compile("name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(page); input.find(); ) {
            fields.put(input.group(1), input.group(2));
        }
        return TestBackend.await(backend.api().makePostRequestForm(action.group(1), fields)).body();
    }

    @Test
    public void aBookTakesANewAddressWhichTheNextCartOffers() throws Exception {
        // Signs in through LoginActivity with email and password first; the wait also needs
        // is_mobile_otp_enable to be set before the fields are used.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestBackend.waitFor(() -> login.login_main_container.getVisibility() == View.VISIBLE && login.is_mobile_otp_enable != null);
        login.email.setText("asha@example.com");
        login.password.setText("secret1");
        login.login.performClick();
        TestBackend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        EG_DAO_MMA dao = EduGorillaDatabase.getDBInstance(RuntimeEnvironment.getApplication()).dao();
        // Replaces the cart's test series with book 201.
        dao.setAllFieldsOfCartToNull(1);
        dao.updateCartItemField("1", "book", 201);

        CartActivity cart = openCart();
        // A book shows its price and a shipping section, and paying before an address is entered
        // gives the fill_shipping_info toast.
        assertEquals("₹350", cart.book_price_final.getText().toString());
        assertEquals(View.VISIBLE, cart.ll_for_shipping_details.getVisibility());
        cart.btn_razorPay.performClick();
        assertEquals(cart.getString(R.string.fill_shipping_info), ShadowToast.getTextOfLatestToast());
        cart.ll_for_shipping_details.performClick();
        cart.tv_add_new_address.performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        // ids and values are parallel arrays of nine entries; index i of one fills the field at
        // index i of the other.
        int[] ids = {R.id.et_name_field_shipping_field, R.id.et_email_field_shipping_info, R.id.et_state_field_shipping_info, R.id.et_city_field_shipping_info,
                R.id.et_address_field_shipping_info, R.id.et_postal_code_field_shipping_info, R.id.et_landmark_field_shipping_info,
                R.id.et_phone_number_field_shipping_info, R.id.et_alternate_phone_number_field_shipping_info};
        String[] values = {"Asha Rao", "asha@example.com", "Maharashtra", "Pune", "1 MG Road", "411001", "Near the station", "9876543210", "9876543211"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(values[i]);
        }
        ((CheckBox) form.findViewById(R.id.checkbox_save_for_future)).setChecked(true);
        // save_for_future is ticked above; submitting closes the form, and the cart opened later
        // must list the saved address.
        form.findViewById(R.id.btn_continue_stripe_payment_shipping_info).performClick();
        assertFalse(form.isShowing());
        cart.btn_razorPay.performClick();
        // With an address present, Razorpay opens; no paid result is set, so it ends in the
        // failure dialog.
        TestBackend.waitFor(() -> showsLayoutText(ShadowDialog.getLatestDialog(), R.string.payment_failed));

        RecyclerView saved = openCart().rv_multiple_shipping_address;
        // Exact width with capped height, then layout, binds the saved address rows so
        // getChildAt(0) exists.
        saved.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        saved.layout(0, 0, 1080, 2000);
        assertEquals(1, saved.getAdapter().getItemCount());
        assertEquals("Asha Rao", ((TextView) saved.getChildAt(0).findViewById(R.id.tv_address_name)).getText().toString());
    }

    /** Runs the app until it opens the gateway with a new order, then approves that order at the gateway as its payer would. */
    private void approveOnceOpened(Supplier<String> gatewayRef) throws InterruptedException {
        String before = gatewayRef.get();
        // The loop stops once the reference changes or after ten seconds. It runs one looper task
        // at a time and sleeps 20 ms when the looper is idle, so background responses can post. On
        // timeout it approves whatever the reference holds then, which may be the old value or
        // null.
        long end = System.currentTimeMillis() + 10000;
        while (Objects.equals(before, gatewayRef.get()) && System.currentTimeMillis() < end) {
            if (shadowOf(getMainLooper()).isIdle()) {
                Thread.sleep(20);
            } else {
                shadowOf(getMainLooper()).runOneTask();
            }
        }
        backend.server.cart().approveAtGateway(gatewayRef.get());
    }

    @Test
    public void aPaidRazorpayResultRecordsThePurchaseOnlyOnceTheGatewayApprovedIt() throws Exception {
        CartActivity unapproved = openCart();
        // This first cart reports a paid result but its order is never approved at the gateway, so
        // the failure dialog shows and nothing is bought.
        Checkout.setNextResultPaid("pay_test_1", "sig_test_1");
        unapproved.btn_razorPay.performClick();
        TestBackend.waitFor(() -> showsLayoutText(ShadowDialog.getLatestDialog(), R.string.payment_failed));
        assertFalse(backend.server.cart().hasBought(1, "ts", 101));

        CartActivity cart = openCart();
        Checkout.setNextResultPaid("pay_test_2", "sig_test_2");
        cart.btn_razorPay.performClick();
        // The supplier gives null until Checkout has options, then the order id, so approval
        // follows creation of the new order.
        approveOnceOpened(() -> Checkout.getLastOptions() == null ? null : Checkout.getLastOptions().optString("order_id"));
        TestBackend.waitFor(() -> showsLayoutText(ShadowDialog.getLatestDialog(), R.string.payment_success));
        assertTrue(backend.server.cart().hasBought(1, "ts", 101));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_action).performClick();
        // The success dialog's action opens MainDashboard.
        assertEquals(MainDashboard.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCouponThatMakesThePackageFreeUnlocksIt() throws Exception {
        CartActivity cart = openCart();
        // FREE499 covers the whole ₹499, so an unlock option appears in place of payment.
        applyCoupon(cart, "FREE499");
        assertEquals(View.VISIBLE, cart.ll_unlock_package.getVisibility());
        cart.ll_unlock_package.performClick();
        TestBackend.waitFor(() -> showsLayoutText(ShadowDialog.getLatestDialog(), R.string.payment_success));
        assertTrue(backend.server.cart().hasBought(1, "ts", 101));
    }

    @Test
    public void aCompletedStripeSheetRecordsThePurchase() throws Exception {
        CartActivity cart = openCart();
        PaymentSheet.setNextResult(new PaymentSheetResult.Completed());
        cart.btn_stripe.performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.name_field, R.id.city_field, R.id.state_field, R.id.address_field, R.id.postal_code_field}) {
            ((EditText) details.findViewById(id)).setText("x1");
        }
        details.findViewById(R.id.btn_continue_stripe_payment).performClick();
        // The part of the client secret before "_secret_" is the id that gets approved;
        // String.valueOf turns a null secret into "null", so the supplier never throws while
        // waiting.
        approveOnceOpened(() -> String.valueOf(PaymentSheet.getLastClientSecret()).split("_secret_")[0]);
        TestBackend.waitFor(() -> backend.server.cart().hasBought(1, "ts", 101));
    }

    @Test
    public void theHomeOfferCardPutsItsPackageIntoTheCartWithItsCoupon() throws Exception {
        PrefsHelper.putString("email", "asha@example.com");
        // Opens the dashboard through the helper in MainDashboardTest; the email pref above is set
        // before it runs.
        MainDashboard dashboard = MainDashboardTest.openDashboard(101, "Bank PO");
        ViewPager offers = dashboard.findViewById(R.id.slider_view_pager);
        TestBackend.waitFor(() -> offers.getAdapter() != null);
        // Measuring the pager creates its first slide, so getChildAt(0) can be clicked.
        offers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        offers.getChildAt(0).performClick();
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        // Waits for the cart to load with the card's coupon already applied, shown by the apply
        // button reading remove.
        TestBackend.waitFor(() -> cart.main_container.getVisibility() == View.VISIBLE && cart.btn_apply.getText().toString().equals(cart.getString(R.string.remove)));
        assertEquals("Banking Starter Pack", cart.tv_title.getText().toString());
        assertEquals("₹199", cart.tv_total_amount_payable.getText().toString());
    }
}
