package com.app.education.Views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import cart.CartListener;
import com.app.education.Adapter.ResourceHelpers;
import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.EduGorillaDatabase.EduGorillaDatabase;
import com.app.education.Helpers.Utils;
import com.app.education.Modals.Response;
import com.app.education.Modals.TestModals.CartItemModal;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.hbb20.CountryCodePicker;
import com.razorpay.PaymentResultWithDataListener;
import com.tuyenmonkey.mkloader.MKLoader;

import ef.q_2;
import ef.s;
import org.json.JSONObject;
import os.a0_2;
import os.b_2;
import os.d_2;
import prefs.PrefsHelper;
import product.PersistentProductView;
import validation.TextValidator;
import xn.d0_2;
import xn.v_2;

public class CartActivity extends EduGorillaBaseAppCompatActivity implements PaymentResultWithDataListener, CartListener {

    /**
     * These are the values gateway_type is set to just before a payment or unlock starts.
     */
    public static String GATEWAY_PAYU = "payu";
    public static String GATEWAY_RAZORPAY = "razor";
    public static String GATEWAY_PAYPAL = "paypl";
    public static String GATEWAY_GOOGLE_IN_APP = "googl";
    public static String GATEWAY_STRIPE = "stripe";
    public static String GATEWAY_PHONEPE = "phonepe";
    public static String GATEWAY_COD = "cod";
    public static String GATEWAY_PAYTM = "paytm";
    @BindView
  public MKLoader mkLoader_apply;
    @BindView
  public LinearLayout ll_multiple_shipping_address;
    @BindView
  public LinearLayout ll_for_shipping_details;
    @BindView
  public Button btn_payTm;
    @BindView
  public Button btn_paypal;
    @BindView
  public Button btn_razorPay;
    @BindView
  public Button btn_phone_pe;
    @BindView
  public Button btn_payU;
    @BindView
  public Button btn_cod;
    @BindView
  public Button btn_stripe;
    @BindView
  public LinearLayout ll_for_promo_visibility;
    @BindView
  public LinearLayout ts_layout_view;
    @BindView
  public LinearLayout book_layout_view;
    @BindView
  public LinearLayout pi_layout_View;
    @BindView
  public LinearLayout videos_layout_view;
    @BindView
  public LinearLayout ebooks_layout_view;
    @BindView
  public TextView page_title;
    @BindView
  public TextView tv_coupon_discount;
    @BindView
  public LinearLayout ll_promo_code;
    @BindView
  public TextView coupon_status;
    @BindView
  public EditText et_promocode;
    @BindView
  public Button btn_apply;
    @BindView
  public LinearLayout ll_coupon_discount;
    @BindView
  public TextView tv_total_amount_payable;
    @BindView
  public TextView tv_saving_msg;
    @BindView
  public LinearLayout ll_other_payment_visibility;
    @BindView
  public LinearLayout ll_google_in_app;


    private Dialog stripe_user_detail_dialog;
    /**
     * Each id is null when that item type is not in the cart. The cart closes once all five are
     * null.
     */
    private Integer ts_pack_id = null, book_id = null, pi_pack_id = null, video_pack_id = null, ebook_pack_id = null;

    private String stripe_user_name, stripe_user_city, stripe_user_state, stripe_user_address,
            stripe_country_name_code, stripe_postal_code;
    private String coupon_code, gateway_type;
  /**
   * Prices are whole currency units held as int. The coupon math above relies on them not being
   * fractional.
   */
  public int total_current_price = 0;
  public int total_offer_discount = 0;
  public PersistentProductView persistentProductView = null;
    private Context context;
    private ApiClient api_client;
  public AlertDialog dialog;
  public Dialog payu_web_view_dialog;

  public Button save_mobile;
    private Dialog add_phone_no_dialog;

    @BindView
  public LinearLayout ll_unlock_package;

    private float persistProductPrice;


    /**
     * This collects the billing name, city, state, address, postal code and country before a
     * Stripe payment. The payment starts only from the continue button, never on dismissal.
     */
    private void getStripeUserData() {
        stripe_user_detail_dialog = new Dialog(context);
        // get elements
        Activity activity = (Activity) context;
        stripe_user_detail_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        stripe_user_detail_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        stripe_user_detail_dialog.setContentView(R.layout.stripe_payment_user_details);
        Button btn_continue_stripe_payment = stripe_user_detail_dialog.findViewById(R.id.btn_continue_stripe_payment);
        CountryCodePicker country_code_picker = stripe_user_detail_dialog.findViewById(R.id.country_code_picker);
        EditText name_field = stripe_user_detail_dialog.findViewById(R.id.name_field);
        EditText city_field = stripe_user_detail_dialog.findViewById(R.id.city_field);
        EditText state_field = stripe_user_detail_dialog.findViewById(R.id.state_field);
        EditText address_field = stripe_user_detail_dialog.findViewById(R.id.address_field);
        EditText postal_code_field = stripe_user_detail_dialog.findViewById(R.id.postal_code_field);
        // The picker starts on IN only when the stored currency symbol equals the rupee string
        // resource, and on US for anything else.
        country_code_picker.setCountryForNameCode(PrefsHelper.get("currency_symbol", "")
                .equals(context.getResources().getString(R.string.rupee_symbol)) ? "IN" : "US");

        if (PrefsHelper.has("app_btn_background_color")) {
            ResourceHelpers.setTintFromColor("app_btn_background_color", btn_continue_stripe_payment);
        }
        if (PrefsHelper.has("btn_text_color")) {
            androidx.security.crypto.a_2.e("btn_text_color", btn_continue_stripe_payment);
        }
        // continue
        btn_continue_stripe_payment.setOnClickListener(view -> onStripeContinueClick(name_field, city_field, state_field,
                address_field, postal_code_field, country_code_picker, view));
        stripe_user_detail_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Outside touches and the system cancel are both blocked. The back key therefore reaches
        // onStripeDialogKey, which shows the cancel toast.
        stripe_user_detail_dialog.setCancelable(false);
        stripe_user_detail_dialog.setCanceledOnTouchOutside(false);
        // The dialog is shown only while the activity is alive. Showing a dialog on a finishing
        // activity can fail because its window is going away.
        if (!activity.isFinishing()) {
            stripe_user_detail_dialog.show();
        } else {
            stripe_user_detail_dialog.dismiss();
        }
        // This listener is attached after show(), so a key pressed before this line bypasses it.
        stripe_user_detail_dialog.setOnKeyListener((v, keyCode, event) -> onStripeDialogKey(v, keyCode, event));
    }

    /**
     * A server flag chooses between Google in-app billing and the other gateways. With in-app on,
     * the promo entry and coupon row are hidden too, so no coupon can be applied.
     */
    private void hitApiToCheckInAppVisibility() {

        ApiInterface apiInterface = api_client.getClient(false).b(ApiInterface.class);
        b_2<String> call = apiInterface.makeGetRequest("/api/v1/android/in_app_billing_status");
        call.p(new d_2<String>() {
            @Override
            public void onFailure(b_2<String> call, Throwable t) {
                Object[] objects = {t.getLocalizedMessage()};
                ss.a_2.b.c("  Error %s", objects);
            }

            @Override
            public void onResponse(b_2<String> call, a0_2<String> response) {
                Object[] objects = {response.b};
                ss.a_2.b.a("Response  : %s", objects);


                try {
                    Response response_modal = ApiClient.getResponseModal(response.b);
                    if (response_modal.getStatus() == true) {
                        // This is a substring match on the returned data. Any data containing
                        // "true" turns on in-app billing.
                        if (response_modal.getResult().getData().contains("true")) {
                            ll_google_in_app.setVisibility(View.VISIBLE);
                            ll_other_payment_visibility.setVisibility(View.GONE);
                            ll_for_promo_visibility.setVisibility(View.GONE);
                            ll_coupon_discount.setVisibility(View.GONE);
                        } else {
                            ll_google_in_app.setVisibility(View.GONE);
                            ll_other_payment_visibility.setVisibility(View.VISIBLE);
                            ll_for_promo_visibility.setVisibility(View.VISIBLE);
                            ll_coupon_discount.setVisibility(View.GONE);
                        }
                    } else {
                        // A false status leaves every section's visibility as it was and only
                        // shows the server message.
                        Toast.makeText(CartActivity.this, "Response : " + response_modal.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse or view error during the visibility update falls back to a reload
                    // message. Visibility may be left partly updated.
                    Toast.makeText(context, context.getString(R.string.something_wrong_reload), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getCouponCode(String coupon, int tag) {
        // The loader replaces the apply button while the request runs. Both the failure and
        // response paths restore it.
        mkLoader_apply.setVisibility(View.VISIBLE);
        btn_apply.setVisibility(View.GONE);
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).b(ApiInterface.class);
        b_2<String> call = null;
        s jsonBuilder = new s();
        try {
            jsonBuilder.d("coupon", coupon);
            jsonBuilder.c("ts_package_id", ts_pack_id);
            jsonBuilder.c("book_id", book_id);
            jsonBuilder.c("pi_package_id", pi_pack_id);
            jsonBuilder.c("vdco_id", video_pack_id);
            jsonBuilder.c("ebco_id", ebook_pack_id);
            call = apiInterface.ApplyCouponCode(d0_2.c(v_2.c("application/json"), jsonBuilder.toString()));
        } catch (q_2 e) {
            e.printStackTrace();
        }

        call.p(new d_2<String>() {
            @Override
            public void onFailure(b_2<String> call, Throwable t) {
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Object[] objects = {t.getLocalizedMessage()};
                ss.a_2.b.c("Error profile card: %s", objects);
                mkLoader_apply.setVisibility(View.GONE);
                btn_apply.setVisibility(View.VISIBLE);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(b_2<String> call, a0_2<String> response) {
                Object[] objects = {response.b};
                ss.a_2.b.a("Response: %s", objects);
                Response Response = ApiClient.getResponseModal(response.b);
                mkLoader_apply.setVisibility(View.GONE);
                btn_apply.setVisibility(View.VISIBLE);
                // On rejection, the coupon rows are hidden but the total and the stored
                // coupon_code are left unchanged.
                if (!Response.getStatus()) { // coupon unavailable
                    Utils.showSnackBarLong(page_title, Response.getMsg());
                    coupon_status.setVisibility(View.GONE);
                    ll_coupon_discount.setVisibility(View.GONE);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(String.valueOf(response.b));
                        int percent = jsonObject.getJSONObject("result").getJSONObject("data").getInt("discount");
                        // The server's "discount" is subtracted as a flat amount, not a
                        // percentage, despite the variable name. For example, a total of 500 with
                        // a discount of 100 gives 400 payable.
                        int amount_payable = total_current_price - percent;

                        ll_coupon_discount.setVisibility(View.VISIBLE);
                        tv_coupon_discount.setText("- " + PrefsHelper.get("currency_symbol") + percent);
                        tv_total_amount_payable.setTypeface(tv_total_amount_payable.getTypeface(), Typeface.BOLD);
                        tv_total_amount_payable.setText(PrefsHelper.get("currency_symbol") + amount_payable);
                        // The saving shown adds the coupon discount to the offer discount already
                        // counted. For example, an offer discount of 150 plus a coupon of 100
                        // reads as a saving of 250.
                        tv_saving_msg.setText(getString(R.string.you_are_saving) + " " + PrefsHelper.get("currency_symbol") + (total_offer_discount + percent) + " " + getString(R.string.with_this_purchase));
                        coupon_status.setVisibility(View.VISIBLE);
                        coupon_status.setText(getString(R.string.coupon_code_applied));
                        // Once applied, the field is locked and the button reads Remove. The same
                        // button is then expected to undo the coupon.
                        et_promocode.setEnabled(false);
                        coupon_code = coupon;
                        btn_apply.setText(R.string.remove);
                        btn_apply.setAllCaps(false);
                        ll_promo_code.setVisibility(View.VISIBLE);
                        persistentProductView.updatePrice(amount_payable);
                        // This is kept equal to the price just pushed into the product view, so
                        // both reflect the discounted amount.
                        persistProductPrice = amount_payable;
                        // A coupon that brings the total to exactly 0 hides every gateway and
                        // shows only the unlock path. Any non-zero result, including a negative
                        // one, keeps the gateways.
                        if (amount_payable == 0) {
                            ll_other_payment_visibility.setVisibility(View.GONE);
                            ll_unlock_package.setVisibility(View.VISIBLE);
                        } else {
                            ll_other_payment_visibility.setVisibility(View.VISIBLE);
                            ll_unlock_package.setVisibility(View.GONE);
                        }

                        // The applied coupon travels with the product view under the key "cc", set
                        // only after a successful apply.
                        persistentProductView.values.put("cc", coupon_code);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * A null input returns false. Otherwise the full text must match the platform email pattern.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    private void onSaveMobileClick(EditText et_phone_no, CountryCodePicker country_code_picker, Boolean isItemIsEbook, View v) {
        Utils.hideSoftKeyboardView(save_mobile);
        // The empty check runs on untrimmed text, while the number sent is trimmed.
        if (et_phone_no.getText().toString().isEmpty()) {
            Toast.makeText(this, getString(R.string.text_mobile_missing), Toast.LENGTH_SHORT).show();
        } else if (country_code_picker.f()) {
            String country_code = country_code_picker.getSelectedCountryCode();
            ProgressDialog progress_dialog = new ProgressDialog(context);
            progress_dialog.setMessage(getString(R.string.verifying));
            progress_dialog.setCancelable(false);
            progress_dialog.show();
            sendPhone(et_phone_no.getText().toString().trim(), progress_dialog, country_code, isItemIsEbook);
        } else {
            Toast.makeText(this, getString(R.string.invalid_mobile_no), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * This consumes every key just like the Stripe dialog, closing on back release only.
     */
    private boolean onPhoneDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            add_phone_no_dialog.dismiss();
        }
        return true;
    }

    private void onDeleteItemConfirmed(String pack_name, EduGorillaDatabase db, CustomAlertDialog customAlertDialog, View view) {
        if (pack_name.equals("ts_pack_id")) {
            ts_pack_id = null;
            ts_layout_view.setVisibility(View.GONE);
            deleteCartItem(db, "test_series");
        }
        if (pack_name.equals("book_id")) {
            book_id = null;
            book_layout_view.setVisibility(View.GONE);
            deleteCartItem(db, "book");
            // Shipping sections are hidden only when the book is removed. No other item touches
            // them.
            ll_for_shipping_details.setVisibility(View.GONE);
            ll_multiple_shipping_address.setVisibility(View.GONE);
        }
        if (pack_name.equals("pi_pack_id")) {
            pi_pack_id = null;
            pi_layout_View.setVisibility(View.GONE);
            deleteCartItem(db, "mock_pi");
        }
        if (pack_name.equals("video_pack_id")) {
            video_pack_id = null;
            videos_layout_view.setVisibility(View.GONE);
            deleteCartItem(db, "video");
        }
        if (pack_name.equals("ebook_pack_id")) {
            ebook_pack_id = null;
            ebooks_layout_view.setVisibility(View.GONE);
            deleteCartItem(db, "ebook");
        }
        // close the cart once it is empty, else reload the remaining items
        if (book_id == null && pi_pack_id == null && ts_pack_id == null && video_pack_id == null && ebook_pack_id == null) {
            finishCartActivity(customAlertDialog);
        } else {
            // The argument order here is book, pi, ts, video, ebook, which differs from the order
            // initiatePayment takes.
            getCardItem(book_id, pi_pack_id, ts_pack_id, video_pack_id, ebook_pack_id);
        }
        // The dialog is dismissed after either path, including when the activity has already been
        // asked to finish.
        customAlertDialog.dismiss();
    }

    private static void onDeleteItemCancelled(CustomAlertDialog customAlertDialog, View view) {
        customAlertDialog.dismiss();
    }

    private void onStripeContinueClick(EditText name_field, EditText city_field, EditText state_field, EditText address_field,
            EditText postal_code_field, CountryCodePicker country_code_picker, View view) {
        // get values
        if (!TextValidator.isEmpty(name_field) && !TextValidator.isEmpty(city_field) && !TextValidator.isEmpty(state_field) && !TextValidator.isEmpty(address_field) && !TextValidator.isEmpty(postal_code_field)) {
            stripe_user_name = name_field.getText().toString();
            stripe_user_city = city_field.getText().toString();
            stripe_user_state = state_field.getText().toString();
            stripe_user_address = address_field.getText().toString();
            stripe_country_name_code = country_code_picker.getSelectedCountryNameCode();
            stripe_postal_code = postal_code_field.getText().toString();
            // move on to the stripe payment
            stripe_user_detail_dialog.dismiss();
            initiatePayment(ts_pack_id, book_id, pi_pack_id, video_pack_id, ebook_pack_id, coupon_code, gateway_type);
        } else {
            Toast.makeText(getApplicationContext(), context.getResources().getString(R.string.missing_detail_stripe), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * This returns true for every key, so all key events are consumed. Back closes the dialog only
     * on ACTION_UP, so a single press is not handled twice.
     */
    private boolean onStripeDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_UP) {
            Toast.makeText(getApplicationContext(), context.getResources().getString(R.string.payment_canceled), Toast.LENGTH_LONG).show();
            stripe_user_detail_dialog.dismiss();
        }
        return true;
    }

    private void onUnlockPackageClick(View view) {
        // Unlocking a zero-priced cart is sent as a Razorpay-type request, carrying only the
        // test-series id and coupon.
        gateway_type = GATEWAY_RAZORPAY;
        unlockPackage(ts_pack_id, coupon_code, gateway_type);
    }

    private void enablePayUButton() {
        btn_payU.setEnabled(true);
    }

    private void enablePayTmButton() {
        btn_payTm.setEnabled(true);
    }

    private void onPayTmClick(View view) {
        btn_payTm.setEnabled(false);
        gateway_type = GATEWAY_PAYTM;
        initiatePayment(ts_pack_id, book_id, pi_pack_id, video_pack_id, ebook_pack_id, coupon_code, gateway_type);
        // The button is disabled for 2000 ms so a double tap cannot start two payments. Every
        // gateway button except Google in-app follows this pattern.
        enableClickWithDelay(() -> enablePayTmButton(), 2000L);
    }

    private void enableCodButton() {
        btn_cod.setEnabled(true);
    }

    private void onCodClick(View view) {
        btn_cod.setEnabled(false);
        gateway_type = GATEWAY_COD;
        // Cash on delivery hands only the coupon and the test-series id to COD. The other cart ids
        // are not passed.
        startActivity(new Intent(context, COD.class).putExtra("coupon_code", coupon_code)
                .putExtra("pack_id", ts_pack_id));
        enableClickWithDelay(() -> enableCodButton(), 2000L);
    }

    private void enableStripeButton() {
        btn_stripe.setEnabled(true);
    }

    private void onStripeClick(View view) {
        btn_stripe.setEnabled(false);
        gateway_type = GATEWAY_STRIPE;
        getStripeUserData();
        enableClickWithDelay(() -> enableStripeButton(), 2000L);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onPayUClick(View view) {
        btn_payU.setEnabled(false);
        gateway_type = GATEWAY_PAYU;
        initiatePayment(ts_pack_id, book_id, pi_pack_id, video_pack_id, ebook_pack_id, coupon_code, gateway_type);
        enableClickWithDelay(() -> enablePayUButton(), 2000L);
    }

    private void onGoogleInAppClick(View view) {
        gateway_type = GATEWAY_GOOGLE_IN_APP;
        initiatePayment(ts_pack_id, book_id, pi_pack_id, video_pack_id, ebook_pack_id, coupon_code, gateway_type);
    }

    private void enableRazorPayButton() {
        btn_razorPay.setEnabled(true);
    }

    private void onRazorPayClick(View view) {
        btn_razorPay.setEnabled(false);
        gateway_type = GATEWAY_RAZORPAY;
        initiatePayment(ts_pack_id, book_id, pi_pack_id, video_pack_id, ebook_pack_id, coupon_code, gateway_type);
        enableClickWithDelay(() -> enableRazorPayButton(), 2000L);
    }

    private void enablePaypalButton() {
        btn_paypal.setEnabled(true);
    }

    private void onPaypalClick(View view) {
        btn_paypal.setEnabled(false);
        gateway_type = GATEWAY_PAYPAL;
        initiatePayment(ts_pack_id, book_id, pi_pack_id, video_pack_id, ebook_pack_id, coupon_code, gateway_type);
        enableClickWithDelay(() -> enablePaypalButton(), 2000L);
    }

    private void enablePhonePeButton() {
        btn_phone_pe.setEnabled(true);
    }

    private void onPhonePeClick(View view) {
        btn_phone_pe.setEnabled(false);
        gateway_type = GATEWAY_PHONEPE;
        initiatePayment(ts_pack_id, book_id, pi_pack_id, video_pack_id, ebook_pack_id, coupon_code, gateway_type);
        enableClickWithDelay(() -> enablePhonePeButton(), 2000L);
    }

    private void onPaymentFailedDialogClose(Dialog dialog, boolean close_activity, View view) {
        dialog.dismiss();
        // The PayU view is dismissed only if it is showing. Closing the failure dialog never
        // finishes the activity unless close_activity is set.
        if (payu_web_view_dialog.isShowing()) {
            payu_web_view_dialog.dismiss();
        }
        if (close_activity) {
            finish();
        }
    }

    private void onPaymentPendingDialogClose(Dialog dialog, View view) {
        dialog.dismiss();
        finish();
    }

    private void onInAppSuccessDialogClose(Dialog dialog, View view) {
        dialog.dismiss();
        finish();
    }

    private void onItemDescriptionClick(CartItemModal cartItemModal, View v) {
        // A null or blank URL shows the network message instead of opening a description.
        if (cartItemModal.getUrl() != null && !cartItemModal.getUrl().equalsIgnoreCase("")) {
            try {
                showDescription(cartItemModal.getUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
        }
    }
}
