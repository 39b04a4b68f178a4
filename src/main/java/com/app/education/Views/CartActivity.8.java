package com.app.education.Views;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import checkout.CheckoutListener;
import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.Adapter.ResourceHelpers;
import com.app.education.Adapter.TextColorHelpers;
import com.app.education.Adapter.WindowHelpers;
import com.app.education.Application.AppController;
import com.app.education.CustomDialogs.Dialogs;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Helpers.Utils;
import com.app.education.Modals.Response;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.razorpay.PaymentResultWithDataListener;
import com.stripe.android.paymentsheet.PaymentSheetResult;
import events.AnalyticsParams;
import http.ContentType;
import http.RequestPayload;
import java.util.HashMap;
import logging.AppLogger;
import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;
import org.json.JSONObject;
import prefs.PrefsHelper;
import tracking.AnalyticsTracker;

/**
 * This is the cart screen. It offers several payment gateways, collects shipping details and
 * reports payment outcomes.
 */
public class CartActivity extends EduGorillaBaseAppCompatActivity implements PaymentResultWithDataListener, CheckoutListener {
    /**
     * This field, along with persistentPaymentGateway, persistProductId and persistProductPrice,
     * is read when reporting a payment failure.
     */
    public String persistentProductName = "";
    public String persistentPaymentGateway = "";
    public AlertDialog dialog;
    public WebView paypal_web_view;
    private Context context;
    private Dialog shipping_user_detail_dialog;
    private Dialog add_phone_no_dialog;
    @BindView(R.id.btn_stripe)
    public Button btn_stripe;
    @BindView(R.id.btn_razor_pay)
    public Button btn_razorPay;
    @BindView(R.id.btn_pay_u)
    public Button btn_payU;
    @BindView(R.id.btn_pay_tm)
    public Button btn_payTm;
    @BindView(R.id.btn_paypal)
    public Button btn_paypal;
    @BindView(R.id.btn_phone_pe)
    public Button btn_phone_pe;


    @BindView(R.id.btn_apply)
    public Button btn_apply;

    @BindView(R.id.close)
    public ImageView close;
    @BindView(R.id.iv_delete_test)
    public ImageView iv_delete_test_item;
    @BindView(R.id.iv_delete_book)
    public ImageView iv_delete_book_item;
    @BindView(R.id.iv_delete_mock_interview)
    public ImageView iv_delete_mock_interview_item;
    @BindView(R.id.iv_delete_video)
    public ImageView iv_delete_video_item;
    @BindView(R.id.iv_delete_ebook)
    public ImageView iv_delete_ebook_item;
    @BindView(R.id.page_title)
    public TextView page_title;

    @BindView(R.id.ll_for_shipping_details)
    public LinearLayout ll_for_shipping_details;
    public HashMap<View, Boolean> views_map;
    /**
     * The shipping fields below are assigned only by a fully valid submit of the shipping dialog.
     */
    private String shipping_user_name;
    private String shipping_user_city;
    private String shipping_user_state;
    private String shipping_user_address;
    private String shipping_country_name_code;
    private String shipping_user_email;
    private String shipping_landmark;
    private String shipping_phone_number;
    private boolean save_address;
    private String shipping_alternate_phone_number;
    private String shipping_postal_code;
    private String persistProductId;
    private float persistProductPrice;


    /**
     * This builds and shows a non-cancelable dialog that collects a shipping address and stores it
     * in the shipping fields.
     */
    private void setShippingDetails() {

        shipping_user_detail_dialog = new Dialog(context);
        // The cast means context must be an Activity here, otherwise it throws ClassCastException.
        final Activity activity = (Activity) context;

        shipping_user_detail_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shipping_user_detail_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        shipping_user_detail_dialog.setContentView(R.layout.get_shipping_info_dialog);
        Button btn_submit_details = shipping_user_detail_dialog.findViewById(R.id.btn_continue_stripe_payment_shipping_info);
        EditText et_name_field = shipping_user_detail_dialog.findViewById(R.id.et_name_field_shipping_field);
        EditText et_city_field = shipping_user_detail_dialog.findViewById(R.id.et_city_field_shipping_info);
        EditText et_state_field = shipping_user_detail_dialog.findViewById(R.id.et_state_field_shipping_info);
        EditText et_address_field = shipping_user_detail_dialog.findViewById(R.id.et_address_field_shipping_info);
        EditText et_postal_code_field = shipping_user_detail_dialog.findViewById(R.id.et_postal_code_field_shipping_info);
        EditText et_email_field = shipping_user_detail_dialog.findViewById(R.id.et_email_field_shipping_info);
        EditText et_landmark_field = shipping_user_detail_dialog.findViewById(R.id.et_landmark_field_shipping_info);
        EditText et_phone_number_field = shipping_user_detail_dialog.findViewById(R.id.et_phone_number_field_shipping_info);
        EditText et_alternate_phone_number_field = shipping_user_detail_dialog.findViewById(R.id.et_alternate_phone_number_field_shipping_info);
        CheckBox save_for_future = shipping_user_detail_dialog.findViewById(R.id.checkbox_save_for_future);
        CardView cv_holder = shipping_user_detail_dialog.findViewById(R.id.cv_parent);
        TextView tv_shipping_name = shipping_user_detail_dialog.findViewById(R.id.tv_name_label_shipping_info);
        TextView tv_shipping_email = shipping_user_detail_dialog.findViewById(R.id.tv_email_label_shipping_info);
        TextView tv_shipping_state = shipping_user_detail_dialog.findViewById(R.id.tv_state_label_shipping_info);
        TextView tv_shipping_city = shipping_user_detail_dialog.findViewById(R.id.tv_city_label_shipping_info);
        TextView tv_shipping_address = shipping_user_detail_dialog.findViewById(R.id.tv_address_label_shipping_info);
        TextView tv_shipping_country = shipping_user_detail_dialog.findViewById(R.id.tv_country_label_shipping_info);
        TextView tv_shipping_landmark = shipping_user_detail_dialog.findViewById(R.id.tv_landmark_label_shipping_info);
        TextView tv_shipping_phone_number = shipping_user_detail_dialog.findViewById(R.id.tv_phone_number_label_shipping_info);
        TextView tv_shipping_alternate_phone_number = shipping_user_detail_dialog.findViewById(R.id.tv_alternate_phone_number_label_shipping_info);
        TextView tv_shipping_postal_code = shipping_user_detail_dialog.findViewById(R.id.tv_postal_code_label_shipping_info);

        // This map is rebuilt every time the dialog is created. The submit button is passed with
        // false and the labels with true, and setAppDynamicTheme decides what that flag means.
        views_map = new HashMap<View, Boolean>() {
            {
                put(btn_submit_details, false);
                put(tv_shipping_name, true);
                put(tv_shipping_email, true);
                put(tv_shipping_state, true);
                put(tv_shipping_city, true);
                put(tv_shipping_address, true);
                put(tv_shipping_country, true);
                put(tv_shipping_landmark, true);
                put(tv_shipping_phone_number, true);
                put(tv_shipping_alternate_phone_number, true);
                put(tv_shipping_postal_code, true);
            }
        };

        Utils.setAppDynamicTheme(views_map);

        if (!et_name_field.getText().toString().trim().isEmpty()) {
            et_name_field.setText(shipping_user_name);
        }
        if (!et_email_field.getText().toString().trim().isEmpty()) {
            et_email_field.setText(shipping_user_email);
        }
        if (!et_state_field.getText().toString().trim().isEmpty()) {
            et_state_field.setText(shipping_user_state);
        }
        if (!et_city_field.getText().toString().trim().isEmpty()) {
            et_city_field.setText(shipping_user_city);
        }
        if (!et_address_field.getText().toString().trim().isEmpty()) {
            et_address_field.setText(shipping_user_address);
        }
        if (!et_landmark_field.getText().toString().trim().isEmpty()) {
            et_landmark_field.setText(shipping_landmark);
        }
        if (!et_phone_number_field.getText().toString().trim().isEmpty()) {
            et_phone_number_field.setText(shipping_phone_number);
        }
        if (!et_postal_code_field.getText().toString().trim().isEmpty()) {
            et_postal_code_field.setText(shipping_postal_code);
        }
        if (!et_alternate_phone_number_field.getText().toString().trim().isEmpty()) {
            et_alternate_phone_number_field.setText(shipping_alternate_phone_number);
        }

        // This listener only ever sets save_address to true. Unchecking the box does not clear it.
        save_for_future.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                save_address = true;
            }
        });

        btn_submit_details.setOnClickListener(v -> onSubmitShippingDetails(et_name_field, activity, et_email_field,
                et_state_field, et_city_field, et_address_field, et_landmark_field, et_postal_code_field,
                et_phone_number_field, et_alternate_phone_number_field, v));

        Window window = shipping_user_detail_dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        // Neither the back key nor an outside touch can cancel the dialog. Closing it is left to a
        // successful submit or the key listener below.
        shipping_user_detail_dialog.setCancelable(false);
        shipping_user_detail_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        shipping_user_detail_dialog.setCanceledOnTouchOutside(false);
        // Showing a dialog for an activity that is already finishing can throw
        // WindowManager.BadTokenException, so the dialog is shown only while the activity is
        // alive.
        if (!activity.isFinishing())
        //show dialog
        {
            shipping_user_detail_dialog.show();
        } else {
            shipping_user_detail_dialog.dismiss();
        }
        shipping_user_detail_dialog.setOnKeyListener((arg0, keyCode, event) -> onShippingDialogKey(arg0, keyCode, event));


    }

    private void onSubmitShippingDetails(EditText et_name_field, Activity activity, EditText et_email_field,
            EditText et_state_field, EditText et_city_field, EditText et_address_field, EditText et_landmark_field,
            EditText et_postal_code_field, EditText et_phone_number_field, EditText et_alternate_phone_number_field,
            View v) {

        // Fields are checked in a fixed order, and only the first failing field gets an error and
        // focus. The dialog is dismissed only when every check passes.
        if (et_name_field.getText().toString().trim().isEmpty()) {

            et_name_field.setError(activity.getResources().getString(R.string.enter_your_name_stripe));
            et_name_field.requestFocus();

        } else if ((et_email_field.getText().toString().trim().isEmpty()) || !(isValidEmail(et_email_field.getText().toString().trim()))) {

            et_name_field.setError(null);
            et_email_field.setError(activity.getResources().getString(R.string.enter_your_email));
            et_email_field.requestFocus();

        } else if (et_state_field.getText().toString().trim().isEmpty()) {

            et_email_field.setError(null);
            et_state_field.setError(activity.getResources().getString(R.string.enter_your_state_stripe));
            et_state_field.requestFocus();

        } else if (et_city_field.getText().toString().trim().isEmpty()) {

            et_state_field.setError(null);
            et_city_field.setError(activity.getResources().getString(R.string.enter_your_city_stripe));
            et_city_field.requestFocus();

        } else if (et_address_field.getText().toString().trim().isEmpty()) {

            et_city_field.setError(null);
            et_address_field.setError(activity.getResources().getString(R.string.enter_your_shipping_address));
            et_address_field.requestFocus();

        } else if (et_landmark_field.getText().toString().trim().isEmpty()) {

            et_postal_code_field.setError(null);
            et_landmark_field.setError(activity.getResources().getString(R.string.enter_your_landmark));
            et_landmark_field.requestFocus();

        } else if (et_postal_code_field.getText().toString().trim().length() != 6) {

            et_address_field.setError(null);
            et_postal_code_field.setError(activity.getResources().getString(R.string.invalid_postal_code));
            et_postal_code_field.requestFocus();

        } else if (et_phone_number_field.getText().toString().trim().length() != 10) {

            et_landmark_field.setError(null);
            et_phone_number_field.setError(activity.getResources().getString(R.string.invalid_mobile_no));
            et_phone_number_field.requestFocus();

        } else if (et_alternate_phone_number_field.getText().toString().trim().length() != 10) {

            et_phone_number_field.setError(null);
            et_alternate_phone_number_field.setError(activity.getResources().getString(R.string.invalid_mobile_no));
            et_alternate_phone_number_field.requestFocus();

        } else if (et_phone_number_field.getText().toString().matches(et_alternate_phone_number_field.getText().toString())) {

            et_phone_number_field.setError(null);
            et_alternate_phone_number_field.setError(activity.getResources().getString(R.string.phone_no_alternate_phone_no_is_same));
            et_alternate_phone_number_field.requestFocus();

        } else {
            shipping_user_name = et_name_field.getText().toString();
            shipping_user_city = et_city_field.getText().toString();
            shipping_user_state = et_state_field.getText().toString();
            shipping_user_address = et_address_field.getText().toString();
            // The country code is always "IN" and is not read from any field.
            shipping_country_name_code = "IN";
            shipping_postal_code = et_postal_code_field.getText().toString();
            shipping_user_email = et_email_field.getText().toString();
            shipping_landmark = et_landmark_field.getText().toString();
            shipping_phone_number = et_phone_number_field.getText().toString();
            shipping_alternate_phone_number = et_alternate_phone_number_field.getText().toString();

            shipping_user_detail_dialog.dismiss();
        }

    }

    // Closes the shipping dialog when the back key is released; all keys are consumed.
    private boolean onShippingDialogKey(DialogInterface arg0, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            shipping_user_detail_dialog.dismiss();
        }
        return true;
    }

    /**
     * This flashes the shipping-details area from light red through yellow to transparent white to
     * draw attention to it.
     */
    private void manageShippingBlinkEffect() {
        ObjectAnimator colorAnim = ObjectAnimator.ofInt(ll_for_shipping_details, "backgroundColor",
                getResources().getColor(R.color.edugorilla_light_red),
                getResources().getColor(R.color.light_yellow),
                getResources().getColor(R.color.transparent_white)
        );

        colorAnim.setDuration(800);
        // ArgbEvaluator is required because ofInt would otherwise blend the packed colour ints as
        // plain numbers and pass through unrelated hues between the stops.
        colorAnim.setEvaluator(new ArgbEvaluator());
        // With REVERSE and a repeat count of 4 the animation runs five times (forward, back,
        // forward, back, forward), so it lasts 5 × 800 = 4000 ms and ends on the last colour,
        // transparent white.
        colorAnim.setRepeatMode(ValueAnimator.REVERSE);
        colorAnim.setRepeatCount(4);
        colorAnim.start();
    }

    /**
     * A failed sheet is only logged, with no dialog or toast. Result types other than these three
     * are ignored.
     */
    private void onPaymentSheetResult(PaymentSheetResult paymentSheetResult) {
        if (paymentSheetResult instanceof PaymentSheetResult.Canceled) {
            Toast.makeText(getApplicationContext(), context.getResources().getString(R.string.payment_canceled), Toast.LENGTH_LONG).show();
        } else if (paymentSheetResult instanceof PaymentSheetResult.Failed) {
            AppLogger.tag("Failed").logMessage(String.valueOf(((PaymentSheetResult.Failed) paymentSheetResult).getError()));
        } else if (paymentSheetResult instanceof PaymentSheetResult.Completed) {
            finalizePaymentByStripe();
        }
    }

    /**
     * This shows a non-cancelable pending-payment notice whose only action ends this activity.
     */
    private void paymentPendingDialog() {

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_payment_pending);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The existing window attributes are copied first so that only width and height change
        // when they are written back.
        WindowHelpers.copyWindowAttributes(dialog, lp);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        Button viewCourses = dialog.findViewById(R.id.btn_action);
        ImageView okIcon = dialog.findViewById(R.id.iv_success);
        ImageView pendingIcon = dialog.findViewById(R.id.iv_pending);
        TextView tv_payment_title = dialog.findViewById(R.id.tv_payment_title);
        tv_payment_title.setText(R.string.payment_pending);
        okIcon.setVisibility(View.GONE);
        pendingIcon.setVisibility(View.VISIBLE);
        TextView msg = dialog.findViewById(R.id.message);
        msg.setText(context.getString(R.string.sorry_your_payment_pending));

        // The dialog is not cancelable, so this button is the only way out. It returns result code
        // 2 to the caller and closes the cart.
        viewCourses.setOnClickListener(view -> {
            dialog.dismiss();

            setResult(2);
            finish();
        });

        Dialogs.showDialogWithExceptionHandling(dialog);

    }

    /**
     * The failure dialog is shown before the optional colours are applied. The same event is then
     * reported to both analytics paths.
     */
    private void paymentFailedDialog(String message, boolean isStripePayment) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_payment_failed);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        final Button action = dialog.findViewById(R.id.btn_action);
        action.setOnClickListener(v -> onPaymentFailedAction(dialog, isStripePayment, v));

        Dialogs.showDialogWithExceptionHandling(dialog);

        if (PrefsHelper.hasKey("app_btn_background_color")) {
            ResourceHelpers.applyBackgroundColor("app_btn_background_color", action);
        }
        if (PrefsHelper.hasKey("btn_text_color")) {
            androidx.security.crypto.a_2.e("btn_text_color", action);
        }

        // This bundle carries the four payment fields plus the app name and package. The plain
        // Bundle below carries only the four payment fields.
        AnalyticsParams globalBundle = new AnalyticsParams();
        globalBundle.add("package_id", persistProductId);
        globalBundle.add("package_name", persistentProductName);
        // The amount is sent as a float, taken from persistProductPrice.
        globalBundle.add("amount", persistProductPrice);
        globalBundle.add("payment_gateway", persistentPaymentGateway);
        globalBundle.add("app_name", getString(R.string.app_name));
        globalBundle.add("app_package", getPackageName());


        Bundle bundle = new Bundle();
        bundle.putString("package_id", persistProductId);
        bundle.putString("package_name", persistentProductName);
        bundle.putFloat("amount", persistProductPrice);
        bundle.putString("payment_gateway", persistentPaymentGateway);
        AppController.logFacebookAndGoogleAnalyticsEvent(bundle, "payment_failure");


        AnalyticsTracker.getInstance(getApplicationContext()).pushEvent("payment_failure", globalBundle);

    }

    /**
     * This posts the phone number, and the country code only when with_country_code is true, for
     * verification.
     */
    private void sendPhone(String num, ProgressDialog progress_dialog, String country_code, Boolean with_country_code) {
        ApiInterface apiInterface = (ApiInterface) ApiServiceFactory.create(false, ApiInterface.class);
        JSONObject object = new JSONObject();
        try {
            // with_country_code is a Boolean that gets unboxed here, so it must not be null.
            if (with_country_code) {
                object.put("phone_no", num);
                object.put("country_code", country_code);
            } else {
                object.put("phone_no", num);
            }
        } catch (Exception e) {
            Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
        }
        apiInterface.sendPhoneToVerify(RequestPayload.create(ContentType.parse("application/json"), object.toString())).enqueue(new ApiCallback<String>() {
            @Override
            public void onFailure(ApiCall<String> call, Throwable t) {
                // Dismissing is wrapped in a try because the progress dialog's window may already
                // be gone when the callback arrives.
                try {
                    if (progress_dialog.isShowing()) {
                        progress_dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String log_message = android.support.v4.media.c_2.b("response error: ").append(t.getLocalizedMessage())
                        .toString();
                AppLogger.defaultLogger.logFormatted(log_message, new Object[0]);
                Activity activity = CartActivity.this;
                Toast.makeText(activity, activity.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Toast.makeText(CartActivity.this.context, "Fail", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(ApiCall<String> call, ApiResponse<String> response) {
                // The progress dialog is closed before the status is examined, so it closes on
                // both success and rejection.
                try {
                    if (progress_dialog.isShowing()) {
                        progress_dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String log_message = android.support.v4.media.c_2.b("Response success:   ").append(response.body).toString();
                AppLogger.defaultLogger.logFormatted(log_message, new Object[0]);
                Response responseModal = ApiClient.getResponseModal(response.body);
                // On success the number is stored under "mobile" and both the alert dialog and
                // add_phone_no_dialog are closed. add_phone_no_dialog must already exist by then.
                if (responseModal.getStatus()) {
                    PrefsHelper.putString("mobile", num);
                    response.raw.headers.get("X-Device-Signup-Auth");
                    Activity activity = CartActivity.this;
                    Toast.makeText(activity, activity.getString(R.string.text_success), Toast.LENGTH_SHORT).show();
                    AlertDialog alertDialog = CartActivity.this.dialog;
                    if (alertDialog != null && alertDialog.isShowing()) {
                        CartActivity.this.dialog.dismiss();
                    }
                    CartActivity.this.add_phone_no_dialog.dismiss();
                } else {
                    // On a false status the server's message is shown and the phone dialog stays
                    // open.
                    Toast.makeText(CartActivity.this, responseModal.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Each colour is applied only when its preference key exists, otherwise the layout defaults
     * stay. The delete and back icons are tinted without any such check.
     */
    private void setAppDynamicColor() {
        if (PrefsHelper.hasKey("app_btn_background_color")) {
            ResourceHelpers.applyBackgroundColor("app_btn_background_color", btn_stripe);
            ResourceHelpers.applyBackgroundColor("app_btn_background_color", btn_payTm);
            ResourceHelpers.applyBackgroundColor("app_btn_background_color", btn_razorPay);
            ResourceHelpers.applyBackgroundColor("app_btn_background_color", btn_payU);
            ResourceHelpers.applyBackgroundColor("app_btn_background_color", btn_paypal);
            ResourceHelpers.applyBackgroundColor("app_btn_background_color", btn_phone_pe);
        }
        if (PrefsHelper.hasKey("btn_text_color")) {
            androidx.security.crypto.a_2.e("btn_text_color", btn_stripe);
            androidx.security.crypto.a_2.e("btn_text_color", btn_payTm);
            androidx.security.crypto.a_2.e("btn_text_color", btn_razorPay);
            androidx.security.crypto.a_2.e("btn_text_color", btn_payU);
            androidx.security.crypto.a_2.e("btn_text_color", btn_paypal);
            androidx.security.crypto.a_2.e("btn_text_color", btn_phone_pe);
        }
        CommonMethods.setImageDynamicColor(iv_delete_test_item, getDrawable(R.drawable.ic_delete));
        CommonMethods.setImageDynamicColor(iv_delete_book_item, getDrawable(R.drawable.ic_delete));
        CommonMethods.setImageDynamicColor(iv_delete_mock_interview_item, getDrawable(R.drawable.ic_delete));
        CommonMethods.setImageDynamicColor(iv_delete_video_item, getDrawable(R.drawable.ic_delete));
        CommonMethods.setImageDynamicColor(iv_delete_ebook_item, getDrawable(R.drawable.ic_delete));
        if (PrefsHelper.hasKey("heading_text_color")) {
            TextColorHelpers.applyTextColor("heading_text_color", page_title);
        }
        if (PrefsHelper.hasKey("app_btn_background_color")) {
            ResourceHelpers.applyBackgroundColor("app_btn_background_color", btn_apply);
        }
        if (PrefsHelper.hasKey("btn_text_color")) {
            androidx.security.crypto.a_2.e("btn_text_color", btn_apply);
        }
        CommonMethods.setImageDynamicColor(close, getDrawable(R.drawable.ic_arrow_back_black_24dp));
    }

    private void loadPaypalPaymentPage(String payment_html, ProgressDialog dialog) {
        paypal_web_view.getSettings().setUserAgentString("chrome");
        paypal_web_view.getSettings().setJavaScriptEnabled(true);
        paypal_web_view.getSettings().setAllowFileAccess(false);
        paypal_web_view.getSettings().setAllowFileAccessFromFileURLs(false);
        paypal_web_view.getSettings().setAllowUniversalAccessFromFileURLs(false);
        paypal_web_view.getSettings().setUseWideViewPort(true);
        paypal_web_view.getSettings().setLoadWithOverviewMode(true);
        paypal_web_view.setWebChromeClient(new WebChromeClient());
        // Script in the loaded page reaches this object as window.Android. JavaScript must stay
        // enabled above for that bridge to be callable.
        paypal_web_view.addJavascriptInterface(new WebViewPaypalPaymentInterface(CartActivity.this), "Android");
        paypal_web_view.loadDataWithBaseURL("file:///android_asset/paypal_payment_gateway.html", payment_html, "text/html", "utf-8", null);
        // The progress dialog is closed after a fixed 1000 ms, not when the page finishes loading.
        new Handler().postDelayed(dialog::dismiss, 1000);
    }


}
