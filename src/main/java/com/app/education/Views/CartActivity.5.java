package com.app.education.Views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;

import billing.PurchaseUpdateListener;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.app.education.EduGorillaDatabase.EduGorillaDatabase;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Helpers.Utils;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.SharedPreferences;
import com.hbb20.CountryCodePicker;
import com.paytm.pgsdk.PaytmPGActivity;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.stripe.android.paymentsheet.PaymentSheet;
import debug.DebugFlags;
import java.util.HashMap;
import java.util.Map;
import logging.AppLogger;
import org.json.JSONException;
import org.json.JSONObject;
import paytm.PaytmCallback;
import paytm.PaytmConfig;
import paytm.PaytmController;
import paytm.PaytmTransactionHolder;
import paytm.PaytmUtils;
import prefs.PrefsHelper;
import tooltip.TooltipView;

public class CartActivity extends EduGorillaBaseAppCompatActivity implements PaymentResultWithDataListener, PurchaseUpdateListener {

    @BindView(R.id.btn_cod)
    public Button btn_cod;
    @BindView(R.id.btn_payTm)
    public Button btn_payTm;
    @BindView(R.id.btn_payU)
    public Button btn_payU;
    @BindView(R.id.btn_paypal)
    public Button btn_paypal;
    @BindView(R.id.btn_phone_pe)
    public Button btn_phone_pe;
    @BindView(R.id.btn_razorPay)
    public Button btn_razorPay;
    @BindView(R.id.btn_stripe)
    public Button btn_stripe;
    @BindView(R.id.close)
    public ImageView close;
    @BindView(R.id.et_promocode)
    public EditText et_promocode;
    @BindView(R.id.iv_coupan_code)
    public ImageView iv_coupan_code;
    @BindView(R.id.iv_delete_book_item)
    public ImageView iv_delete_book_item;
    @BindView(R.id.iv_delete_ebook_item)
    public ImageView iv_delete_ebook_item;
    @BindView(R.id.iv_delete_mock_interview_item)
    public ImageView iv_delete_mock_interview_item;
    @BindView(R.id.iv_delete_test_item)
    public ImageView iv_delete_test_item;
    @BindView(R.id.iv_delete_video_item)
    public ImageView iv_delete_video_item;
    @BindView(R.id.iv_shipping_address)
    public ImageView iv_shipping_address;
    @BindView(R.id.ll_for_shipping_details)
    public LinearLayout ll_for_shipping_details;
    @BindView(R.id.ll_google_in_app)
    public LinearLayout ll_google_in_app;
    @BindView(R.id.ll_multiple_shipping_address)
    public LinearLayout ll_multiple_shipping_address;
    @BindView(R.id.ll_promo_code)
    public LinearLayout ll_promo_code;
    @BindView(R.id.ll_unlock_package)
    public LinearLayout ll_unlock_package;
    @BindView(R.id.main_container)
    public LinearLayout main_container;
    @BindView(R.id.page_title)
    public TextView page_title;
    @BindView(R.id.tv_add_new_address)
    public TextView tv_add_new_address;
    @BindView(R.id.tv_have_coupon_code)
    public TextView tv_have_coupon_code;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    public HashMap<View, Boolean> views_map;
    public PaymentSheet stripe_payment_sheet;
    public Dialog payu_web_view_dialog;
    public String coupon = "";
    private SharedPreferences sharedPreferences;
    private String order_iddd;
    private Dialog add_phone_no_dialog;
    private Context context;
    private ApiClient api_client;
    public Button save_mobile;
    private Integer ts_pack_id = null;
    private Integer book_id = null;
    private Integer pi_pack_id = null;
    private Integer video_pack_id = null;
    private Integer ebook_pack_id = null;

    /**
     * Starts a Paytm checkout from the order JSON returned by the server. All twelve keys must be
     * present: getString throws JSONException before any state changes or any screen opens.
     */
    private void startPaymentByPaytm(JSONObject data) throws JSONException {
        PaytmController controller = PaytmController.getInstance();

        HashMap<String, String> postData = new HashMap<>();
        postData.put("MID", data.getString("MID"));
        postData.put("ORDER_ID", data.getString("ORDER_ID"));
        postData.put("CUST_ID", data.getString("CUST_ID"));
        postData.put("MOBILE_NO", data.getString("MOBILE_NO"));
        postData.put("EMAIL", data.getString("EMAIL"));
        postData.put("MERC_UNQ_REF", data.getString("MERC_UNQ_REF"));
        postData.put("CHANNEL_ID", data.getString("CHANNEL_ID"));
        postData.put("TXN_AMOUNT", data.getString("TXN_AMOUNT"));
        postData.put("WEBSITE", data.getString("WEBSITE"));
        postData.put("INDUSTRY_TYPE_ID", data.getString("INDUSTRY_TYPE_ID"));
        postData.put("CALLBACK_URL", data.getString("CALLBACK_URL"));
        postData.put("CHECKSUMHASH", data.getString("CHECKSUMHASH"));

        // The controller is a shared singleton, so its config, mid and orderId are replaced
        // together under its lock. That way a concurrent reader never sees a new config paired
        // with an old mid or orderId.
        PaytmConfig config = new PaytmConfig(postData);
        synchronized (controller) {
            controller.config = config;
            if (controller.config.params != null) {
                controller.mid = controller.config.params.get("MID");
                controller.orderId = controller.config.params.get("ORDER_ID");
            }
        }

        PaytmCallback callback = new PaytmCallback() {

            @Override
            public void someUIErrorOccurred(String s) {
                paymentFailedDialog(getString(R.string.msg3), false);
                AppLogger.log.error("Error ui: %s", s);
            }

            @Override
            public void onTransactionResponse(Bundle bundle) {
                AppLogger.log.debug("onTransactionResponse: %s", bundle.toString());
                // A missing STATUS defaults to "", so only an explicit TXN_SUCCESS counts as paid.
                // Every other status shows the gateway's RESPMSG.
                String data = bundle.getString("STATUS", "");
                if (data.equals("TXN_SUCCESS")) {
                    // Missing MID, ORDERID or CHECKSUMHASH values are passed on as "" rather than
                    // null.
                    String mid = bundle.getString("MID", "");
                    String ordder_id = bundle.getString("ORDERID", "");
                    String chacksum = bundle.getString("CHECKSUMHASH", "");
                    finalizePaymentPaytm(mid, ordder_id, chacksum);
                } else {
                    String message = bundle.getString("RESPMSG", "");
                    paymentFailedDialog(message, true);
                }
            }

            @Override
            public void onErrorLoadingWebPage(int i, String s, String s1) {
                paymentFailedDialog(getString(R.string.msg3), false);
                AppLogger.log.error("Error web: %s", s);
            }

            @Override
            public void onTransactionCancel(String s, Bundle bundle) {
                AppLogger.log.error("Error: %s", s);
                paymentFailedDialog(getString(R.string.msg4), false);
            }

            @Override
            public void networkNotAvailable() {
                paymentFailedDialog(getString(R.string.msg1), false);
                AppLogger.log.error("Error: %s", "network");
            }

            @Override
            public void clientAuthenticationFailed(String s) {
                AppLogger.log.error("Error auth: %s", s);
                paymentFailedDialog(getString(R.string.msg2), true);
                // After an authentication failure the cart content is hidden as well as the dialog
                // being shown.
                main_container.setVisibility(View.GONE);
            }

            @Override
            public void onBackPressedCancelTransaction() {
                AppLogger.log.error("Error cancel: %s", "cancel");
                paymentFailedDialog(getString(R.string.msg4), false);
            }
        };

        // This takes the same lock as the config update above, so the launch reads the config that
        // was just set.
        synchronized (controller) {
            try {
                ApplicationInfo info = null;
                // If the package lookup fails, info stays null and the debuggable flag below
                // becomes false.
                try {
                    info = getPackageManager().getApplicationInfo(getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                }
                // The payment SDK follows the app's debuggable flag
                DebugFlags.isDebuggable = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                if (PaytmUtils.isNetworkAvailable(this)) {
                    // A config with no parameters is reported as a cancel with a null bundle; the
                    // payment screen is not opened.
                    if (controller.config != null && (controller.config.params == null || controller.config.params.size() <= 0)) {
                        callback.onTransactionCancel("Invalid Params passed", null);
                    } else {
                        // While a transaction is marked as started, a repeated call opens no
                        // second payment screen.
                        if (!controller.isTransactionStarted) {
                            Bundle params = new Bundle();
                            if (controller.config != null) {
                                for (Map.Entry<String, String> entry : controller.config.params.entrySet()) {
                                    PaytmUtils.debugLog();
                                    params.putString(entry.getKey(), entry.getValue());
                                }
                            }
                            PaytmUtils.debugLog();
                            Intent intent = new Intent(this, PaytmPGActivity.class);
                            intent.putExtra("mid", controller.mid);
                            intent.putExtra("orderId", controller.orderId);
                            intent.putExtra("Parameters", params);
                            intent.putExtra("HIDE_HEADER", true);
                            intent.putExtra("SEND_ALL_CHECKSUM_RESPONSE_PARAMETERS_TO_PG_SERVER", true);
                            // The flag and the callback are set before startActivity, so results
                            // from the payment screen always find a callback. The callback is
                            // stored on both the controller and the transaction holder.
                            controller.isTransactionStarted = true;
                            controller.callback = callback;
                            PaytmTransactionHolder.getInstance().callback = callback;
                            startActivity(intent);
                        }
                        PaytmUtils.debugLog();
                    }
                } else {
                    // With no network the controller is stopped first, then the user is told
                    // through the same callback used for gateway errors.
                    controller.stopService();
                    callback.networkNotAvailable();
                }
            } catch (Exception e) {
                controller.stopService();
                PaytmUtils.printStackTrace(e);
            }
        }
    }

    /**
     * Opens Razorpay Checkout with the key and order from the server. The result comes back
     * through onPaymentSuccess or onPaymentError.
     */
    private void startPaymentByRazorPay(JSONObject data) throws JSONException {
        final Activity activity = this;
        final Checkout co = new Checkout();
        co.setKeyID(data.getString("key"));

        // The logo is set for every package except these six names.
        if (!(getApplicationContext().getPackageName().equalsIgnoreCase("com.app.testseries.sampleone")) &&
                !(getApplicationContext().getPackageName().equalsIgnoreCase("com.app.testseries.sampletwo")) &&
                !(getApplicationContext().getPackageName().equalsIgnoreCase("com.app.testseries.samplethree")) &&
                !(getApplicationContext().getPackageName().equalsIgnoreCase("com.app.testseries.samplefour")) &&
                !(getApplicationContext().getPackageName().equalsIgnoreCase("com.app.testseries.samplefive")) &&
                !(getApplicationContext().getPackageName().equalsIgnoreCase("com.app.testseries.samplesix"))) {
            co.setImage(R.drawable.logo_sqr2);
        }

        JSONObject options = new JSONObject();

        options.put("name", data.getString("name"));

        // With currency INR, an amount of 49900 means ₹499.00.
        options.put("amount", data.getInt("amount"));//pass amount in currency subunits

        options.put("description", data.getString("description"));
        options.put("order_id", data.getString("order_id"));
        // The order id is also kept in a field, not only passed to Checkout.
        order_iddd=data.getString("order_id");
        options.put("notes", data.getJSONObject("notes"));

        JSONObject prefill = new JSONObject();
        // The server object uses the key "prefil"; its phone becomes Razorpay's "contact".
        String number = data.getJSONObject("prefil").getString("phone");
        prefill.put("contact", number);

        prefill.put("name", data.getJSONObject("prefil").getString("name"));
        prefill.put("email", data.getJSONObject("prefil").getString("email"));
        options.put("prefill", prefill);
        options.put("currency", "INR");

        AppLogger.log.debug("DATA: %s", options.toString());

        co.open(activity, options);
    }


    /**
     * Builds a phone entry dialog that cannot be dismissed by touch or cancel. The country picker
     * stays at its layout visibility unless the flag is true.
     */
    public void OpenPhoneUpdateDialog(Boolean is_country_code_picker_visible) {
        add_phone_no_dialog = new Dialog(context);
        add_phone_no_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        add_phone_no_dialog.setContentView(R.layout.phone_no_verification_layout_dialog);
        EditText et_phone = add_phone_no_dialog.findViewById(R.id.et_mobile);
        TextView text_view = add_phone_no_dialog.findViewById(R.id.text_view);
        CountryCodePicker ccp = add_phone_no_dialog.findViewById(R.id.country_code_picker);
        save_mobile = add_phone_no_dialog.findViewById(R.id.save_mobile);
        // The picker is bound to the phone field so the number it sees includes the chosen
        // country.
        ccp.setEditText_registeredCarrierNumber(et_phone);
        if (is_country_code_picker_visible) {
            ccp.setVisibility(View.VISIBLE);
        }
        views_map = new HashMap<View, Boolean>() {{
        }};
        // Only these two views get the app's dynamic theme, each with its own flag.
        views_map.put(save_mobile, false);
        views_map.put(text_view, true);
        Utils.setAppDynamicTheme(views_map);
        save_mobile.setOnClickListener(view -> handleSaveMobileClick(et_phone, ccp, is_country_code_picker_visible, view));
        Window window = add_phone_no_dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        add_phone_no_dialog.setCancelable(false);
        add_phone_no_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        add_phone_no_dialog.setCanceledOnTouchOutside(false);
        add_phone_no_dialog.show();
        // The back key is routed to handleDialogKey, since the dialog itself is not cancelable.
        add_phone_no_dialog.setOnKeyListener((dialog, keyCode, event) -> handleDialogKey(dialog, keyCode, event));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        // All @BindView fields are null until this bind runs, so it must come before any use of
        // them.
        ButterKnife.bind(this, getWindow().getDecorView());


        payu_web_view_dialog=new Dialog(this);

        api_client=ApiClient.getNewInstance((ConstraintLayout) findViewById(R.id.cl_mk_loader));
        setAppDynamicColor();
        context = this;
        sharedPreferences = SharedPreferences.getsharedPrefInstance(this);
        // The flag is cleared before the tooltip is shown, so the tooltip appears only on the
        // first visit. Every way of leaving the tooltip, and the non-first-visit path, ends in the
        // same international-app check.
        if (PrefsHelper.getBoolean("isFirstCartActivityVisit", true)) {
            PrefsHelper.putBoolean("isFirstCartActivityVisit", false);
            BitmapDrawable bitmap_drawable_mic  = new BitmapDrawable(getResources(), CommonMethods.getImageFromXml(iv_coupan_code));
            CommonMethods.callToToolTip(this,iv_coupan_code, getResources().getString(R.string.title_coupan), 40, true, false,false, getResources().getString(R.string.tooltip_description_coupan), bitmap_drawable_mic,R.color.html_white,new TooltipView.Listener(){
                @Override
                public void onOuterCircleClick(TooltipView tapTargetView) {
                    super.onOuterCircleClick(tapTargetView);
                    tapTargetView.dismiss(true);
                    CommonMethods.checkInternationalAppAndDoCallback(CartActivity.this,"CartActivity");
                }
                @Override
                public void onTargetCancel(TooltipView tapTargetView) {
                    super.onTargetCancel(tapTargetView);
                    CommonMethods.checkInternationalAppAndDoCallback(CartActivity.this,"CartActivity");
                }
                @Override
                public void onTargetClick(TooltipView tapTargetView) {
                    super.onTargetClick(tapTargetView);
                    CommonMethods.checkInternationalAppAndDoCallback(CartActivity.this,"CartActivity");
                }
            });
        }
        else {
            CommonMethods.checkInternationalAppAndDoCallback(CartActivity.this, "CartActivity");
        }
        hitApiToCheckInAppVisibility();
        setAppDynamicColor();
        setupBillingClient();
        EduGorillaDatabase eduGorillaDatabase = EduGorillaDatabase.getDBInstance(context);
        // Each cart type is looked up for the current user. A type with no stored item leaves its
        // id null.
        if (eduGorillaDatabase.dao().getCartItemById("testseries", PrefsHelper.getInt("user_id")) != null)
            ts_pack_id = eduGorillaDatabase.dao().getCartItemById("testseries", PrefsHelper.getInt("user_id"));

        if (eduGorillaDatabase.dao().getCartItemById("book", PrefsHelper.getInt("user_id")) != null)
            book_id = eduGorillaDatabase.dao().getCartItemById("book", PrefsHelper.getInt("user_id"));

        if (eduGorillaDatabase.dao().getCartItemById("pi", PrefsHelper.getInt("user_id")) != null)
            pi_pack_id = eduGorillaDatabase.dao().getCartItemById("pi", PrefsHelper.getInt("user_id"));

        if (eduGorillaDatabase.dao().getCartItemById("video_course", PrefsHelper.getInt("user_id")) != null)
            video_pack_id = eduGorillaDatabase.dao().getCartItemById("video_course", PrefsHelper.getInt("user_id"));

        if (eduGorillaDatabase.dao().getCartItemById("ebook", PrefsHelper.getInt("user_id")) != null)
            ebook_pack_id = eduGorillaDatabase.dao().getCartItemById("ebook", PrefsHelper.getInt("user_id"));

        // Only a non-empty pack_id extra triggers this. The extra's own value is not read; the
        // test series id is fetched from the cart again.
        if (getIntent().getStringExtra("pack_id") != null && !getIntent().getStringExtra("pack_id").equalsIgnoreCase("")) {
            try {
                ts_pack_id = eduGorillaDatabase.dao().getCartItemById("testseries", PrefsHelper.getInt("user_id"));
            } catch (Exception e) {
                Toast.makeText(context, "please enter a valid value ", Toast.LENGTH_SHORT).show();
            }
        }

        iv_delete_test_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete dialog receives the field name as a string, not the id value.
                deleteItemDialogBox("ts_pack_id");
            }
        });
        iv_delete_book_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteItemDialogBox("book_id");
            }
        });
        iv_delete_mock_interview_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteItemDialogBox("pi_pack_id");
            }
        });
        iv_delete_video_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteItemDialogBox("video_pack_id");
            }
        });
        iv_delete_ebook_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteItemDialogBox("ebook_pack_id");
            }
        });


        // A non-empty coupon from the intent is pre-filled and the promo code panel is opened.
        if (getIntent().getStringExtra("coupon") != null && !getIntent().getStringExtra("coupon").equalsIgnoreCase("")) {
            coupon = getIntent().getStringExtra("coupon");
            et_promocode.setText(coupon);
            ll_promo_code.setVisibility(View.VISIBLE);
        }
        // The ids are passed by value, so every lookup above must finish before this call.
        getCardItem(book_id, pi_pack_id, ts_pack_id, video_pack_id, ebook_pack_id);
        page_title.setText(getString(R.string.confirm_purchase));
        btn_razorPay.setTypeface(btn_razorPay.getTypeface(), Typeface.BOLD);
        btn_payTm.setTypeface(btn_payTm.getTypeface(), Typeface.BOLD);
        btn_payU.setTypeface(btn_payU.getTypeface(), Typeface.BOLD);
        btn_cod.setTypeface(btn_cod.getTypeface(), Typeface.BOLD);
        tv_title.setText(getString(R.string.cart_itema));
        ll_unlock_package.setOnClickListener((View view) -> buyUILock(true));
        btn_payU.setOnClickListener(v -> doPayUPayment());
        ll_google_in_app.setOnClickListener((View v) -> doGoogleInAppPurchase());
        btn_razorPay.setOnClickListener(v -> doRazorPayPayment());
        // This button starts the Stripe flow with true, unlike btn_stripe which passes false.
        btn_paypal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doStripePayment(true);
            }
        });
        // This button starts the PayPal flow.
        btn_phone_pe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doPaypalPayment();
            }
        });
        btn_payTm.setOnClickListener(v -> doPayTMPayment());
        btn_cod.setOnClickListener(v -> placeCashOnDeliveryOrder(true));
        btn_stripe.setOnClickListener(v -> doStripePayment(false));
        tv_have_coupon_code.setOnClickListener((View view) -> ll_promo_code.setVisibility(ll_promo_code.getVisibility() == View.GONE ? View.VISIBLE : View.GONE));

        close.setOnClickListener((View v) -> finish());
        // Stripe requires the PaymentSheet to be created during onCreate, since it registers for
        // an activity result.
        stripe_payment_sheet = new PaymentSheet(this, this::onPaymentSheetResult);

        // Shipping details are shown only when the stored currency symbol is the rupee symbol and
        // a book is in the cart.
        if (PrefsHelper.getString("currency_symbol", "").equals(context.getResources().getString(R.string.rupee_symbol)) && book_id != null)
            ll_for_shipping_details.setVisibility(View.VISIBLE);
        tv_add_new_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setShippingDetails();
            }
        });
        ll_for_shipping_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow turns to 180° when the address list opens and back to 360° (the same
                // as 0°) when it closes.
                if (ll_multiple_shipping_address.getVisibility() == View.VISIBLE) {
                    iv_shipping_address.setRotation(360f);
                    ll_multiple_shipping_address.setVisibility(View.GONE);
                } else {
                    iv_shipping_address.setRotation(180f);
                    ll_multiple_shipping_address.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        AppLogger.log.debug("PAYMENT DATA : %s %s %s", paymentData.getOrderId(), paymentData.getSignature(), paymentData.getData().toString());
        // The order id, payment id and signature are passed on for the payment to be finalized.
        finalizePaymentRazorPay(paymentData.getOrderId(), paymentData.getPaymentId(), paymentData.getSignature());

    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        // The error code is ignored and the dialog gets an empty message; the description is only
        // logged.
        paymentFailedDialog("", false);
        AppLogger.log.error("PAYMENT ERROR: %s", s);
    }

}
