package com.app.education.Views;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.education.Adapter.AlgorithmHelpers;
import com.app.education.Adapter.ResourceHelpers;
import com.app.education.Application.AppController;
import com.app.education.CustomDialogs.Dialogs;
import com.app.education.EduGorillaDatabase.EduGorillaDatabase;
import com.app.education.Modals.Response;
import com.app.education.PurchaseData;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.app.education.SharedPreferences;
import com.google.gson.Gson;
import com.razorpay.PaymentResultWithDataListener;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;

import k8.z_2;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Checkout screen: asks the server to start a payment for the selected item through one gateway,
 * hands the returned data to that gateway, and shows a success dialog with analytics once payment
 * completes.
 */
public class CartActivity extends EduGorillaBaseAppCompatActivity implements PaymentResultWithDataListener, n6.k_2 {

    private Context context;
    private SharedPreferences sharedPreferences;
    public String persistentProductName = "";
    public String persistentPaymentGateway = "";
    private String transaction_id;
    private String persistProductId;
    private int persistProductValidity;
    private float persistProductPrice;
    private String stripe_payment_intent_id;
    private String stripe_user_name;
    private String stripe_user_city;
    private String stripe_user_state;
    private String stripe_user_address;
    private String stripe_country_name_code;
    private String stripe_postal_code;
    private String shipping_user_name;
    private String shipping_user_city;
    private String shipping_user_state;
    private String shipping_user_address;
    private String shipping_country_name_code;
    private String shipping_postal_code;
    private String shipping_user_email;
    private String shipping_landmark;
    private String shipping_phone_number;
    private String shipping_alternate_phone_number;
    private boolean save_address;

    /**
     * These short codes are sent as gateway_type and matched with equals in the start-payment
     * response. Changing one changes both the request and the branch taken.
     */
    public static String GATEWAY_GOOGLE_IN_APP = "googl";
    public static String GATEWAY_RAZORPAY = "razor";
    public static String GATEWAY_PAYU = "payu";
    public static String GATEWAY_PAYTM = "paytm";
    public static String GATEWAY_PAYPAL = "paypl";
    public static String GATEWAY_PHONEPE = "phonepe";
    public static String GATEWAY_STRIPE = "stripe";

    /**
     * Any of the five product ids may be null, and only non-null ones are added. pack_id and
     * book_id are sent as strings, the others as numbers. gateway_type must not be null because
     * equals is called on it.
     */
    private void initiatePayment(Integer productId, Integer book_productId, Integer per_inst_course_productId, Integer video_course_productId, Integer ebook_course_productId, String coupon_code, final String gateway_type) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.starting_payment));
        progressDialog.show();
        ApiInterface apiInterface;
        if (gateway_type.equals(GATEWAY_PAYU)) {
            apiInterface = ApiClient.getInstance().getRefererClient(false).create(ApiInterface.class);
        } else {
            apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        }
        JSONObject jsonObject = new JSONObject();
        try {
            if (productId != null)
                jsonObject.put("pack_id", String.valueOf(productId));
            if (book_productId != null)
                jsonObject.put("book_id", String.valueOf(book_productId));
            if (per_inst_course_productId != null)
                jsonObject.put("pi_package_id", per_inst_course_productId);
            if (video_course_productId != null)
                jsonObject.put("vdco_id", video_course_productId);
            if (ebook_course_productId != null)
                jsonObject.put("ebco_id", ebook_course_productId);
            jsonObject.put("gateway_type", gateway_type);
            if (gateway_type.equals("stripe")) {
                JSONObject stripe_billing_details = new JSONObject();
                stripe_billing_details.put("name", stripe_user_name);
                stripe_billing_details.put("address", stripe_user_address);
                stripe_billing_details.put("city", stripe_user_city);
                stripe_billing_details.put("state", stripe_user_state);
                stripe_billing_details.put("country", stripe_country_name_code);
                stripe_billing_details.put("pincode", stripe_postal_code);
                jsonObject.put("billing_details", stripe_billing_details);
            }
            // Shipping Details
            if (book_productId != null && zj.a_2.h("currency_symbol", "").equals(context.getResources().getString(R.string.rupee_symbol))) {
                // The blank-field check is skipped when save_address is true. The shipping fields
                // are then sent as they are, even if empty. Otherwise any blank field stops the
                // request before it is sent.
                if ((shipping_user_name.equals("")
                        || shipping_user_address.equals("")
                        || shipping_user_city.equals("")
                        || shipping_user_state.equals("")
                        || shipping_postal_code.equals("")
                        || shipping_user_email.equals("")
                        || shipping_phone_number.equals("")
                        || shipping_landmark.equals(""))
                        && !save_address) {
                    Toast.makeText(context, R.string.fill_shipping_info, Toast.LENGTH_LONG).show();
                    // The progress dialog must be closed here, since returning means no callback
                    // will ever dismiss it.
                    progressDialog.dismiss();
                    manageShippingBlinkEffect();
                    return;
                } else {
                    JSONObject shipping_details = new JSONObject();
                    shipping_details.put("name", shipping_user_name);
                    shipping_details.put("address", shipping_user_address);
                    shipping_details.put("city", shipping_user_city);
                    shipping_details.put("state", shipping_user_state);
                    shipping_details.put("country", shipping_country_name_code);
                    shipping_details.put("email", shipping_user_email);
                    shipping_details.put("phone", shipping_phone_number);
                    shipping_details.put("landmark", shipping_landmark);
                    shipping_details.put("pincode", shipping_postal_code);
                    shipping_details.put("alternate_phone", shipping_alternate_phone_number);
                    shipping_details.put("save_address", save_address);
                    jsonObject.put("shipping_details", shipping_details);
                }
            }
            // A null coupon is sent as an empty string so the coupon_code key is always present.
            if (coupon_code != null) {
                jsonObject.put("coupon_code", coupon_code);
            } else {
                jsonObject.put("coupon_code", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ss.a_2.b.a("Request params:   %s", jsonObject.toString());
        Call<String> callStartPayment = apiInterface.StartPayment(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
        callStartPayment.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                ss.a_2.b.a("response error: %s", t.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                // Dismissal is guarded because the activity may have finished while the call was
                // in flight.
                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                Response responseModel = ApiClient.getResponseModal(response.body());
                // On a false status nothing further happens. The progress dialog is already closed
                // and no gateway starts.
                if (responseModel.getStatus()) {
                    try {

                        // The data string is parsed twice. The JSONObject is passed whole to the
                        // gateway starters, and the Gson copy supplies the order or transaction
                        // id.
                        JSONObject jresult = new JSONObject(responseModel.getResult().getData());
                        PurchaseData purchaseData = new Gson().fromJson(jresult.toString(), PurchaseData.class);

                        if (gateway_type.equals(GATEWAY_RAZORPAY)) {
                            transaction_id = purchaseData.getTxnId();
                            eCommerceMarketingAnalyticsPaymentInitiation();
                            startPaymentByRazorPay(jresult);
                        } else if (gateway_type.equals(GATEWAY_GOOGLE_IN_APP)) {
                            //for checking payment is made or not
                            transaction_id = purchaseData.get_order_id();
                            boolean b = true;
                            if (sharedPreferences.getPurchaseData() != null && sharedPreferences.getPurchaseData().size() > 0) {
                                List<PurchaseData> purchaseDataList = sharedPreferences.getPurchaseData();
                                b = true;
                                for (PurchaseData purchaseData1 : purchaseDataList) {
                                    if (purchaseData.getProduct_id().equalsIgnoreCase(purchaseData1.getProduct_id())) {
                                        b = false;
                                        break;
                                    }
                                }
                                if (!b) {
                                    paymentPendingDialog();
                                } else {
                                    sharedPreferences.addPurchaseData(jresult.toString());
                                    eCommerceMarketingAnalyticsPaymentInitiation();
                                    startPaymentByGoogleInApp(jresult);
                                }

                            } else {
                                sharedPreferences.addPurchaseData(jresult.toString());
                                eCommerceMarketingAnalyticsPaymentInitiation();
                                startPaymentByGoogleInApp(jresult);
                            }

                        } else if (gateway_type.equals(GATEWAY_PAYU)) {
                            transaction_id = purchaseData.getTxnId();
                            eCommerceMarketingAnalyticsPaymentInitiation();
                            startPaymentByPayu(jresult);
                        } else if (gateway_type.equals(GATEWAY_PAYTM)) {
                            transaction_id = purchaseData.get_ORDER_ID();
                            eCommerceMarketingAnalyticsPaymentInitiation();
                            startPaymentByPaytm(jresult);
                        } else if (gateway_type.equals(GATEWAY_PAYPAL)) {
                            transaction_id = purchaseData.get_ORDER_ID();
                            eCommerceMarketingAnalyticsPaymentInitiation();
                            startPaymentByPayPal(jresult);
                        } else if (gateway_type.equals(GATEWAY_STRIPE)) {
                            eCommerceMarketingAnalyticsPaymentInitiation();
                            // Stripe keeps the payment intent id instead of transaction_id. A
                            // missing key throws JSONException, which the catch below swallows, so
                            // no payment starts and no initiation event is logged.
                            stripe_payment_intent_id = jresult.getString("payment_intent_id");
                            startPaymentByStripe(jresult.getString("publishable_key"), jresult.getString("client_secret"));
                        } else if (gateway_type.equals(GATEWAY_PHONEPE)) {
                            transaction_id = purchaseData.get_ORDER_ID();
                            eCommerceMarketingAnalyticsPaymentInitiation();
                            startPaymentByPhonePe(jresult);
                        }

                        // Set only after a gateway branch ran without throwing. The success
                        // dialogs later report this value as payment_gateway.
                        persistentPaymentGateway = gateway_type;
                        ig.c_2 params = new ig.c_2();
                        params.a("package_id", persistProductId);
                        params.a("package_name", persistentProductName);
                        params.a("amount", persistProductPrice);
                        params.a("payment_gateway", persistentPaymentGateway);
                        params.a("app_name", getString(R.string.app_name));
                        params.a("app_package", getPackageName());
                        Bundle appctrlParms = new Bundle();
                        appctrlParms.putString("package_id", persistProductId);
                        appctrlParms.putString("package_name", persistentProductName);
                        appctrlParms.putFloat("amount", persistProductPrice);
                        appctrlParms.putString("payment_gateway", persistentPaymentGateway);

                        AppController.logFacebookAndGoogleAnalyticsEvent(appctrlParms, "payment_initiation");
                        hg.a_2.a(getApplicationContext()).k("payment_initiation", params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * isPayu only selects the layout. The cart reset, the dashboard navigation and the analytics
     * are the same for every gateway.
     */
    private void paymentSuccessDialog(boolean isPayu) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the button is the only way out. It restarts the dashboard as a new
        // task, which drops this screen from the back stack.
        dialog.setCancelable(false);
        if (!isPayu) {
            dialog.setContentView(R.layout.updated_dialog_payment_success);
        } else {
            dialog.setContentView(R.layout.dialog_payment_success_payu);

        }
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        Button button = dialog.findViewById(R.id.btn_action);
        if (zj.a_2.a("app_btn_background_color")) {
            ResourceHelpers.setTintFromColor("app_btn_background_color", button);
        }
        if (zj.a_2.a("btn_text_color")) {
            androidx.security.crypto.a_2.e("btn_text_color", button);
        }

        //clear cartActivityItem database after compleating a payment
        EduGorillaDatabase.getDBInstance(context).dao().setAllFieldsOfCartToNull(zj.a_2.d("user_id"));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MainDashboard.class);
                intent.putExtra("show_bought_packages", false);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                dialog.dismiss();
                startActivity(intent);
                finish();
            }
        });
        // The dialog is shown first inside this try. An analytics failure is then only logged and
        // cannot keep the dialog from appearing.
        try {
            Dialogs.showDialogWithExceptionHandling(dialog);
            String facebook_app_id = getApplicationContext().getSharedPreferences("AnalyticsEssentials", 0).getString("fb_app_id", null);
            // The fb_ block runs only when an fb_app_id is stored under AnalyticsEssentials. Its
            // own catch stops a failure there from skipping the events below.
            if (facebook_app_id != null) {
                try {
                    z_2.p(facebook_app_id);
                    z_2.o(true);
                    Bundle bundle1 = new Bundle();
                    l8.k_2 b = l8.k_2.c(getApplication().getApplicationContext());
                    // Currency is fixed to INR here.
                    bundle1.putString("fb_currency", "INR");
                    bundle1.putString("fb_content_type", "product");
                    bundle1.putString("fb_content_id", persistProductId);
                    // The float amount widens to double first, so 499.99f is reported as
                    // 499.989990234375.
                    b.b(BigDecimal.valueOf(persistProductPrice), Currency.getInstance("INR"), bundle1);
                } catch (Exception ex) {
                    ss.a_2.b.c("Error in facebook analytics : %s", ex.toString());
                }
            }
            ig.c_2 params = new ig.c_2();
            params.a("package_id", persistProductId);
            params.a("package_name", persistentProductName);
            params.a("amount", persistProductPrice);
            params.a("payment_gateway", persistentPaymentGateway);
            // The validity is sent both as validity_in_days and, in the Bundle, as ValidityInDays.
            params.a("validity_in_days", persistProductValidity);
            params.a("app_name", getString(R.string.app_name));
            params.a("app_package", getPackageName());

            Context analyticsContext = getApplicationContext();
            Bundle appctrlParms = new Bundle();
            appctrlParms.putString("package_id", persistProductId);
            appctrlParms.putString("package_name", persistentProductName);
            appctrlParms.putFloat("amount", persistProductPrice);
            appctrlParms.putString("payment_gateway", persistentPaymentGateway);
            appctrlParms.putInt("ValidityInDays", persistProductValidity);
            AppController.logFacebookAndGoogleAnalyticsEvent(appctrlParms, "payment_complete");
            hg.a_2.a(analyticsContext).k("payment_complete", params);
            hg.a_2.a(analyticsContext).j("last_exam_package_purchased_id", persistProductId);
            hg.a_2.a(analyticsContext).j("last_exam_package_purchased_name", persistentProductName);
            hg.a_2.a(analyticsContext).j("last_exam_package_purchased_validity", persistProductValidity);
        } catch (Exception e) {
            ss.a_2.b.c("err_analytics : %s", e.toString());
        }
    }

    /**
     * Success dialog used after a Google in-app purchase. Unlike paymentSuccessDialog, it does not
     * clear the cart table, and it leaves validity out of the payment_complete event parameters.
     */
    private void paymentSuccessDialogForInApp() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // This reuses the pending layout and switches it to the success title, icon and message
        // below.
        dialog.setContentView(R.layout.dialog_payment_pending);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        AlgorithmHelpers.copyWindowAttributes(dialog, lp);
        // Width and height are set after copyWindowAttributes so they override whatever it filled
        // in. The dialog then spans the screen width.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        Button button = dialog.findViewById(R.id.btn_action);
        ImageView imageSuccess = dialog.findViewById(R.id.iv_success);
        ImageView imagePending = dialog.findViewById(R.id.iv_pending);
        TextView textTitle = dialog.findViewById(R.id.tv_payment_title);
        textTitle.setText(R.string.payment_success);
        imageSuccess.setVisibility(View.VISIBLE);
        imagePending.setVisibility(View.GONE);
        TextView textView = dialog.findViewById(R.id.message);
        textView.setText(context.getString(R.string.congratulations_you_payment_was_successfull_you_now_continue_your_preparation));

        button.setOnClickListener(new CartDialogClickListener(this, dialog, 1));
        Dialogs.showDialogWithExceptionHandling(dialog);
        // Analytics errors are caught separately so the dialog, already shown above, is
        // unaffected.
        try {
            String facebook_app_id = getApplicationContext().getSharedPreferences("AnalyticsEssentials", 0).getString("fb_app_id", null);
            if (facebook_app_id != null) {
                try {
                    z_2.p(facebook_app_id);
                    z_2.o(true);
                    Bundle bundle1 = new Bundle();
                    l8.k_2 b = l8.k_2.c(getApplication().getApplicationContext());
                    bundle1.putString("fb_currency", "INR");
                    bundle1.putString("fb_content_type", "product");
                    bundle1.putString("fb_content_id", persistProductId);
                    b.b(BigDecimal.valueOf(persistProductPrice), Currency.getInstance("INR"), bundle1);
                } catch (Exception ex) {
                    ss.a_2.b.c("Error in facebook analytics : %s", ex.toString());
                }
            }
            ig.c_2 params = new ig.c_2();
            params.a("package_id", persistProductId);
            params.a("package_name", persistentProductName);
            params.a("amount", persistProductPrice);
            params.a("payment_gateway", persistentPaymentGateway);
            params.a("app_name", getString(R.string.app_name));
            params.a("app_package", getPackageName());

            Context analyticsContext = getApplicationContext();
            Bundle appctrlParms = new Bundle();
            appctrlParms.putString("package_id", persistProductId);
            appctrlParms.putString("package_name", persistentProductName);
            appctrlParms.putFloat("amount", persistProductPrice);
            appctrlParms.putString("payment_gateway", persistentPaymentGateway);
            AppController.logFacebookAndGoogleAnalyticsEvent(appctrlParms, "payment_complete");
            hg.a_2.a(analyticsContext).k("payment_complete", params);
            hg.a_2.a(analyticsContext).j("last_exam_package_purchased_id", persistProductId);
            hg.a_2.a(analyticsContext).j("last_exam_package_purchased_name", persistentProductName);
            hg.a_2.a(analyticsContext).j("last_exam_package_purchased_validity", persistProductValidity);
        } catch (Exception e) {
            ss.a_2.b.c("err_analytics : %s", e.toString());
        }
    }
}
