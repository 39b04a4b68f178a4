/*
 * Runs a checkout screen. It reads the cart's item ids from the local database, fetches their
 * details and the enabled payment gateways from the server, shows each item's price and the
 * totals, and lets the user apply a coupon and enter shipping or billing details. Each gateway
 * button sets gateway_type and calls initiatePayment. The server's start response goes to the
 * matching startPaymentBy method, and that gateway's callback reaches a finalize method, which
 * posts the result to a per-gateway endpoint and shows the success, failed or pending dialog. Item
 * ids, coupon_code, the shipping and Stripe fields and the persist* analytics values are instance
 * state shared by all these steps. The Play billing path also keeps a record of each started order
 * in SharedPreferences until the purchase is confirmed, cancelled or fails.
 */
package com.app.education.Views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.app.education.Adapter.AddressAdapter;
import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.BookPreviewDialog;
import com.app.education.Modals.AddressModel;
import com.app.education.Modals.Response;
import com.app.education.PurchaseData;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.app.education.SharedPreferences;
import com.app.education.TestseriesDescriptionDialog;
import com.google.android.gms.internal.play_billing.zzgh;
import com.razorpay.PaymentResultWithDataListener;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.tuyenmonkey.mkloader.MKLoader;
import java.util.HashMap;
import java.util.List;
import com.facebook.FacebookSdk;
import n6.y_2;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import timber.log.Timber;
import android.content.Intent;
import android.view.Window;
import android.view.WindowManager;
import com.app.education.Adapter.AlgorithmHelpers;
import com.app.education.Adapter.ResourceHelpers;
import com.app.education.Application.AppController;
import com.app.education.CustomDialogs.Dialogs;
import com.app.education.EduGorillaDatabase.EduGorillaDatabase;
import com.google.gson.Gson;
import java.math.BigDecimal;
import java.util.Currency;
import android.content.ComponentName;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Paint;
import android.graphics.Typeface;
import com.app.education.Adapter.TestSeriesClickListener;
import com.app.education.Modals.TestModals.CartItemModal;
import com.google.android.gms.internal.gtm.zzfc;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzgl;
import com.phonepe.intent.sdk.api.PhonePe;
import java.util.ArrayList;
import java.util.Map;
import n6.g_2;
import org.json.JSONException;
import android.app.PendingIntent;
import android.content.pm.PackageManager;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzan;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import n6.l_2;
import n6.m_2;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.ButterKnife;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Helpers.Utils;
import com.hbb20.CountryCodePicker;
import com.paytm.pgsdk.PaytmPGActivity;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import debug.DebugFlags;
import paytm.PaytmCallback;
import paytm.PaytmConfig;
import paytm.PaytmController;
import paytm.PaytmTransactionHolder;
import paytm.PaytmUtils;
import prefs.PrefsHelper;
import android.content.DialogInterface;
import android.view.KeyEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.app.education.CustomDialogs.CustomAlertDialog;
import com.bumptech.glide.Glide;
import java.util.TreeMap;
import org.json.JSONArray;
import android.annotation.SuppressLint;
import android.util.Patterns;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import validation.ValidationUtils;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.webkit.WebChromeClient;
import android.widget.CheckBox;
import androidx.cardview.widget.CardView;
import com.stripe.android.paymentsheet.PaymentSheetResult;
import trackingprops.AnalyticsParams;
import tracking.AnalyticsTracker;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;
import com.app.education.Helpers.FileUtil;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.phonepe.intent.sdk.api.B2BPGRequest;
import com.phonepe.intent.sdk.api.B2BPGRequestBuilder;
import com.phonepe.intent.sdk.api.PhonePeInitException;
import com.stripe.android.PaymentConfiguration;
import com.app.education.Adapter.ThemeColorHelper;
import com.facebook.appevents.AppEventsLogger;

/**
 * Razorpay Checkout results arrive in onPaymentSuccess and onPaymentError through
 * PaymentResultWithDataListener. Play billing purchase results arrive in onPurchasesUpdated
 * through PurchasesUpdatedListener; the activity passes itself to the billing client constructor
 * in setupBillingClient.
 */
public class CartActivity extends EduGorillaBaseAppCompatActivity implements PaymentResultWithDataListener, PurchasesUpdatedListener {
    private static final String TAG = "CartActivity";
    /**
     * Gateway codes. initiatePayment sends them as gateway_type and compares them against it to
     * pick the start flow. GATEWAY_COD only selects the COD screen in onCodClick. The fields are
     * public static but not final, so any code can reassign them and change what is sent.
     */
    public static String GATEWAY_RAZORPAY = "razor";
    /**
     * Request code for the PhonePe intent started in startPaymentByPhonePe. onActivityResult calls
     * finalizePaymentPhonePe only when this code comes back together with RESULT_OK.
     */
    private static int B2B_PG_REQUEST_CODE = 777;
    public static String GATEWAY_PAYTM = "paytm";
    public static String GATEWAY_PAYPAL = "paypl";
    public static String GATEWAY_PAYU = "payu";
    public static String GATEWAY_STRIPE = "stripe";
    public static String GATEWAY_COD = "cod";
    public static String GATEWAY_PHONEPE = "phonepe";
    public static String GATEWAY_GOOGLE_IN_APP = "googl";
    @BindView(R.id.page_title)
    public TextView page_title;
    @BindView(R.id.main_container)
    public LinearLayout main_container;

    @BindView(R.id.book_title)
    public TextView book_title;
    @BindView(R.id.thumbnail_book)
    public ImageView thumbnail_book;
    @BindView(R.id.thumbnail_test_series)
    public ImageView thumbnail_test_series;
    @BindView(R.id.price_final)
    public TextView price_final;
    @BindView(R.id.price_strike)
    public TextView price_strike;
    @BindView(R.id.pi_price_final)
    public TextView pi_price_final;
    @BindView(R.id.pi_price_strike)
    public TextView pi_price_strike;
    @BindView(R.id.book_price_final)
    public TextView book_price_final;

    @BindView(R.id.book_price_strike)
    public TextView book_price_strike;
    @BindView(R.id.close)
    public ImageView close;

    @BindView(R.id.et_promocode)
    public EditText et_promocode;
    @BindView(R.id.btn_apply)
    public Button btn_apply;
    @BindView(R.id.mkLoader_apply)
    public MKLoader mkLoader_apply;
    @BindView(R.id.total_lectures)
    public TextView total_lectures;
    @BindView(R.id.total_video_validity)
    public TextView total_video_validity;
    @BindView(R.id.total_ebooks)
    public TextView total_ebooks;
    /**
     * Holds the saved-address list. Tapping ll_for_shipping_details toggles it and rotates the
     * arrow. getCardItem hides it when the server returns no saved addresses, and
     * onDeleteItemConfirmed hides it when the book is removed.
     */
    @BindView(R.id.ll_multiple_shipping_address)
    public LinearLayout ll_multiple_shipping_address;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_session)
    public TextView tv_session;
    @BindView(R.id.tv_validity_day)
    public TextView tv_validity_day;
    @BindView(R.id.tv_saving_msg)
    public TextView tv_saving_msg;
    @BindView(R.id.tv_actual_price_title)
    public TextView tv_actual_price_title;
    @BindView(R.id.tv_actual_price)
    public TextView tv_actual_price;
    @BindView(R.id.tv_total_amount_payable)
    public TextView tv_total_amount_payable;
    @BindView(R.id.tv_coupon_discount)
    public TextView tv_coupon_discount;
    @BindView(R.id.ts_layout_view)
    public LinearLayout ts_layout_view;
    @BindView(R.id.books_layout_view)
    public LinearLayout book_layout_view;
    @BindView(R.id.videos_layout_view)
    public LinearLayout videos_layout_view;
    @BindView(R.id.ebooks_layout_view)
    public LinearLayout ebooks_layout_view;
    @BindView(R.id.pi_layout_View)
    public LinearLayout pi_layout_View;
    @BindView(R.id.btn_phonepe)
    public Button btn_phone_pe;
    @BindView(R.id.btn_paytm)
    public Button btn_payTm;
    @BindView(R.id.btn_razorPay)
    public Button btn_razorPay;
    @BindView(R.id.btn_payU)
    public Button btn_payU;
    @BindView(R.id.btn_paypal)
    public Button btn_paypal;
    @BindView(R.id.tv_have_coupon_code)
    public TextView tv_have_coupon_code;
    @BindView(R.id.ll_coupon_code)
    public LinearLayout ll_coupon_code;
    @BindView(R.id.ll_for_promo_visibility)
    public LinearLayout ll_for_promo_visibility;
    /**
     * Shown with the coupon_code_applied text after a coupon is accepted in getCouponCode. Hidden
     * again when the server rejects a coupon or when the user removes one through btn_apply.
     */
    @BindView(R.id.coupon_status)
    public TextView coupon_status;


    /**
     * Each delete icon opens deleteItemDialogBox with the key string that onDeleteItemConfirmed
     * matches, for example "ts_pack_id" for the test series row.
     */
    @BindView(R.id.iv_delete_test_item)
    public ImageView iv_delete_test_item;
    @BindView(R.id.iv_delete_video_item)
    public ImageView iv_delete_video_item;
    @BindView(R.id.iv_delete_ebook_item)
    public ImageView iv_delete_ebook_item;
    @BindView(R.id.iv_delete_book_item)
    public ImageView iv_delete_book_item;
    @BindView(R.id.iv_delete_mock_interview_item)
    public ImageView iv_delete_mock_interview_item;
    /**
     * The Play in-app row. hitApiToCheckInAppVisibility makes it visible only when the server's
     * in_app_billing_status data contains "true", and then hides the other gateways and the promo
     * section.
     */
    @BindView(R.id.ll_google_in_app)
    public LinearLayout ll_google_in_app;
    @BindView(R.id.ll_phone_pe)
    public LinearLayout ll_phone_pe;
    @BindView(R.id.ll_promo_code)
    public LinearLayout ll_promo_code;
    @BindView(R.id.ll_paytm)
    public LinearLayout ll_paytm;
    @BindView(R.id.ll_razor_pay)
    public LinearLayout ll_razor_pay;
    @BindView(R.id.ll_payU)
    public LinearLayout ll_payU;
    @BindView(R.id.ll_stripe)
    public LinearLayout ll_stripe;
    @BindView(R.id.ll_paypal)
    public LinearLayout ll_paypal;
    @BindView(R.id.btn_stripe)
    public Button btn_stripe;
    @BindView(R.id.nested_scroll_view)
    public NestedScrollView nested_scroll_view;
    /**
     * Looked up inside payu_web_view_dialog by startPaymentByPayu, so it is null until a PayU
     * payment has started.
     */
    public WebView payu_web_view;
    /**
     * Found in the activity layout by startPaymentByPayPal. loadPaypalPaymentPage and the PayPal
     * JavaScript callback both expect it to be set already.
     */
    public WebView paypal_web_view;
    /**
     * Created in onCreate rather than when PayU starts, because onPaymentFailedDialogClose calls
     * isShowing on it after a failure from any gateway.
     */
    public Dialog payu_web_view_dialog;
    /**
     * Created in onCreate with onPaymentSheetResult as its result callback. startPaymentByStripe
     * presents it once the server has returned a client secret.
     */
    public PaymentSheet stripe_payment_sheet;
    /**
     * Built in onCreate around the cl_mk_loader layout. hitApiToCheckInAppVisibility makes its
     * request through this instance instead of the shared ApiClient.getInstance().
     */
    private ApiClient api_client;
    /**
     * Passed to Utils.setAppDynamicTheme by OpenPhoneUpdateDialog and setShippingDetails. Buttons
     * are entered with false and labels with true. Each dialog replaces the whole map before
     * building its own.
     */
    public HashMap<View, Boolean> views_map;
    @BindView(R.id.iv_coupan_code)
    public ImageView iv_coupan_code;
    // Views for the delivery address
    @BindView(R.id.ll_for_shipping_details)
    public LinearLayout ll_for_shipping_details;
    /**
     * Shown by getCardItem when the book comes with at least one saved address, which holds the
     * address RecyclerView.
     */
    @BindView(R.id.ll_shipping_address_section)
    public LinearLayout ll_shipping_address_section;
    @BindView(R.id.iv_shipping_address)
    public ImageView iv_shipping_address;
    @BindView(R.id.rv_multiple_shipping_address)
    public RecyclerView rv_multiple_shipping_address;
    @BindView(R.id.tv_add_new_address)
    public TextView tv_add_new_address;
    /**
     * The cash-on-delivery button. onCodClick opens the COD screen, but populateView hides ll_cod
     * on every load, so the row stays hidden unless other code shows it.
     */
    @BindView(R.id.btn_cod)
    public Button btn_cod;
    /**
     * Shows total_offer_discount, the gap between the summed original and current prices, with a
     * leading "- " and the stored currency symbol.
     */
    @BindView(R.id.tv_offer_discount)
    public TextView tv_offer_discount;
    @BindView(R.id.ll_offer_discount)
    public LinearLayout ll_offer_discount;
    @BindView(R.id.ll_coupon_discount)
    public LinearLayout ll_coupon_discount;
    /**
     * Replaces the gateway list when a coupon brings the payable amount to exactly 0. Tapping it
     * runs buyUILock, which calls onUnlockPackageClick.
     */
    @BindView(R.id.ll_unlock_package)
    public LinearLayout ll_unlock_package;

    //Ebook Course STARTS
    @BindView(R.id.ebooks_course_title)
    public TextView ebooks_course_title;
    @BindView(R.id.ebook_course_original_price)
    public TextView ebook_course_original_price;
    @BindView(R.id.ebook_course_preview)
    public ImageView ebook_course_preview;
    @BindView(R.id.ebook_course_final_price)
    public TextView ebook_course_final_price;
    //Ebook Course Ends
    @BindView(R.id.video_lecture_title)
    public TextView video_lecture_title;
    @BindView(R.id.video_lecture_original_price)
    public TextView video_lecture_original_price;
    @BindView(R.id.video_lectures_preview)
    public ImageView video_lectures_preview;
    @BindView(R.id.video_lecture_final_price)
    public TextView video_lecture_final_price;
    /**
     * Hidden unconditionally at the end of populateView.
     */
    @BindView(R.id.ll_cod)
    public LinearLayout ll_cod;
    /**
     * Wraps the paid gateway rows. It is hidden for an in-app-only app and for a zero payable
     * amount, and shown again when a coupon is removed.
     */
    @BindView(R.id.ll_other_payment_visibility)
    public LinearLayout ll_other_payment_visibility;
    /**
     * The txnid from the PhonePe start response. finalizePaymentPhonePe sends it after the PhonePe
     * app returns RESULT_OK, so it must be set before that app is launched.
     */
    public String phone_pe_order_id = "";
    private Context context;
    private final String payment_gateway = "payu";
    //SHIPPING DETAIL VARIABLES
    private Dialog shipping_user_detail_dialog, stripe_user_detail_dialog;
    /**
     * Adapter over address_list for rv_multiple_shipping_address. getCardItem replaces it on every
     * load that returns saved addresses.
     */
    private AddressAdapter address_adapter;

    /**
     * Rebuilt from book_details index 5 each time getCardItem runs. It stays null when the book
     * has no saved addresses.
     */
    private List<AddressModel> address_list;
    /**
     * The shipping address sent with a book order. It is filled from the dialog in
     * onSubmitShippingDetails or from a saved address in setShippingAddress. initiatePayment
     * blocks a rupee book order when any of these fields except country and alternate phone is
     * empty, unless save_address is true.
     */
    private String shipping_user_name = "";
    private String shipping_user_city = "";
    private String shipping_user_state = "";
    private String shipping_user_address = "";
    private String shipping_country_name_code = "";
    private String shipping_postal_code = "";
    private String shipping_user_email = "";
    private String shipping_landmark = "";
    private String shipping_phone_number = "";
    private String shipping_alternate_phone_number = "";
    /**
     * Set to true by the "save for future" checkbox in setShippingDetails. No shown code sets it
     * back to false, and unchecking the box leaves it true. It is sent as
     * shipping_details.save_address.
     */
    private boolean save_address = false;
    public String url = "";
    /**
     * Coupon passed in through the "coupon" intent extra. When it is non-empty, populateView
     * applies it automatically through getCouponCode.
     */
    public String coupon = "";
    /**
     * coupon_code is null until getCouponCode accepts a coupon and becomes "" when the coupon is
     * removed; initiatePayment sends "" for null. gateway_type is set by the last gateway click
     * and read again by onStripeContinueClick.
     */
    private String coupon_code, gateway_type;
    /**
     * Sum of the current prices of all five item types, set in populateView. A coupon discount is
     * subtracted from this value, and removing a coupon restores the payable amount to it.
     */
    public int total_current_price = 0;
    /**
     * Original total minus current total, set in populateView. The savings message adds any coupon
     * discount to it. For example, originals of 1300 against currents of 1050 give 250.
     */
    public int total_offer_discount = 0;
    /**
     * Cart ids by item type. Null means that type is not in the cart. onCreate loads them from the
     * database, each delete nulls one, and initiatePayment and getCouponCode send whichever are
     * non-null.
     */
    private Integer ts_pack_id = null, book_id = null, pi_pack_id = null, video_pack_id = null, ebook_pack_id = null;
    // Adding data to be sent to FB analytics
    public ma.a_2 persistentProductView = null;
    /**
     * Title from package_ts index 0. It is sent as package_name in every analytics event, so it
     * stays empty when the cart has no test series.
     */
    public String persistentProductName = "";
    /**
     * Copied from gateway_type only after initiatePayment has started a gateway. The success and
     * failure events report it as payment_gateway.
     */
    public String persistentPaymentGateway = "";
    /**
     * Product id of the Play purchase just started, saved in startPaymentByGoogleInApp.
     * onPurchasesUpdated uses it to remove the matching stored record when a purchase is cancelled
     * or not available.
     */
    private String productIdForCancel;
    /**
     * The phone-number dialog from OpenPhoneUpdateDialog. sendPhone dismisses it after the server
     * accepts the number.
     */
    private Dialog add_phone_no_dialog;
    public Button save_mobile;
    /**
     * The app's own preferences wrapper. It holds the list of started Play orders as PurchaseData,
     * which initiatePayment adds to and the billing callbacks remove from.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Razorpay order id from the start response, saved when Checkout opens.
     */
    private String order_iddd;
    /**
     * The Stripe payment intent id from the start response. finalizePaymentByStripe posts it once
     * the PaymentSheet reports completion, and it also becomes persistOrderId.
     */
    private String stripe_payment_intent_id = "";
    /**
     * Billing details collected by getStripeUserData. initiatePayment sends them as
     * billing_details, and startPaymentByStripe passes the country and postal code to the
     * PaymentSheet address.
     */
    private String stripe_user_name = "";
    private String stripe_user_city = "";
    private String stripe_user_state = "";
    private String stripe_user_address = "";
    private String stripe_country_name_code = "";
    private String stripe_postal_code = "";
    /**
     * Assigned in setupBillingClient before the connection attempt, so startPaymentByGoogleInApp
     * and the consume step always find an instance, even if setup failed.
     */
    public BillingClient billingClient;
    /**
     * sendPhone dismisses this dialog when it is non-null and showing, after a phone number is
     * accepted.
     */
    public AlertDialog dialog;
    private TestseriesDescriptionDialog ts_description_dialog_box;
    private BookPreviewDialog book_preview_dialog_box;
    /**
     * Gateway transaction id taken from the start response. Which PurchaseData getter supplies it
     * depends on the gateway, and Stripe leaves it unchanged.
     */
    private String transaction_id = "";
    /**
     * Analytics values. Id, price and validity come from the test series in populateView and
     * getCardItem, and the price follows any coupon. Each finalize method sets the order id.
     */
    private String persistProductId = "";
    private String persistOrderId = "";
    private float persistProductPrice = 0;
    private int persistProductValidity = 0;
    private String persistScreenName = "";


    /**
     * Logs a Facebook initiated-checkout event with persistProductPrice and persistProductId, but
     * only when an fb_app_id is stored in the AnalyticsEssentials preferences. Every exception is
     * logged and swallowed, so analytics can never stop the payment start that follows in
     * initiatePayment.
     */
    private void eCommerceMarketingAnalyticsPaymentInitiation() {
        try {
            android.content.SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("AnalyticsEssentials", Context.MODE_PRIVATE);
            String fb_app_id = sharedPref.getString("fb_app_id", null);
            if (fb_app_id != null) {
                try {
                    // Adding facebook app ID
                    FacebookSdk.setApplicationId(fb_app_id);
                    FacebookSdk.setAutoLogAppEventsEnabled(true);

                    Bundle params = new Bundle();
                    AppEventsLogger logger = AppEventsLogger.newLogger(this.getApplication().getApplicationContext());
                    double logPrice = persistProductPrice;
                    String currency = "INR";
                    String content_type = "product";
                    params.putString("fb_currency", currency);
                    params.putString("fb_content_type", content_type);
                    // The content list is a one-entry JSON array built by string concatenation,
                    // e.g. [{"id": "42", "quantity": 1}] for product 42. The currency is always
                    // reported as INR, whatever symbol the server set.
                    String content = "[{\"id\": \"" + persistProductId + "\", \"quantity\": 1}]";
                    String content_id = persistProductId;
                    params.putString("fb_content", content);
                    params.putString("fb_content_id", content_id);
                    logger.logEvent("fb_mobile_initiated_checkout", logPrice, params);
                } catch (Exception facebookException) {
                    Timber.e("Error in facebook analytics : %s", facebookException.toString());
                }
            }
        } catch (Exception err) {
            Timber.e("err_analytics : %s", err.toString());
        }
    }

    /**
     * Confirms a completed Stripe PaymentSheet with the server by posting the payment intent id
     * saved in initiatePayment. A true status hides the cart and shows the success dialog. A false
     * status shows the failed dialog with true, so tapping it finishes the activity. A network
     * failure only dismisses the progress dialog and logs.
     */
    private void finalizePaymentByStripe() {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.updating_your_packages));
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("payment_intent_id", stripe_payment_intent_id);
            persistOrderId = stripe_payment_intent_id;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call<String> call = apiInterface.makePostRequest("/payment/gateways/stripe", RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
        Timber.d("PARAMS %s", jsonObject.toString());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Response  : %s", response.body());
                try {
                    // Each dismissal is wrapped in its own try, so an exception while closing the
                    // progress dialog cannot keep the response from being handled.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Response status_msg_wrap = ApiClient.getResponseModal(response.body());
                if (status_msg_wrap.getStatus()) {

                    main_container.setVisibility(View.GONE);
                    paymentSuccessDialog(false);

                } else {
                    paymentFailedDialog(status_msg_wrap.getMsg(), true);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Timber.e("  Error %s", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Reports a finished Play purchase to the in-app endpoint with Play's order id, our order id,
     * the purchase token and the product id. Whether the server accepts or rejects it, the first
     * stored PurchaseData with the same order id is removed, so the product can be started again.
     * Acceptance also hides the cart and shows the in-app success dialog, and rejection shows the
     * failed dialog that finishes on tap. A network failure is only logged and keeps the record.
     */
    private void finalizePaymentGoogleInApp(String order_gateway_id, String order_id, String purchaseToken, String productId) {
        ApiInterface apiInterface = (ApiInterface) ApiServiceFactory.createService(false, ApiInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject dataJsonObj = new JSONObject();
            persistOrderId = order_id;
            dataJsonObj.put("order_id", order_id);
            dataJsonObj.put("product_id", productId);
            dataJsonObj.put("token", purchaseToken);
            dataJsonObj.put("gateway_order_id", order_gateway_id);
            jsonObject.put("gateway_type", CartActivity.GATEWAY_GOOGLE_IN_APP);
            jsonObject.put("data", dataJsonObj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Call<String> call = apiInterface.makePostRequest("/payment/gateways/googleInApp", RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
        Timber.d("PARAMS %s", jsonObject.toString());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Response  : %s", response.body());
                Response status_msg_wrap = ApiClient.getResponseModal(response.body());

                List<PurchaseData> purchaseDataList = sharedPreferences.getPurchaseData();

                if (status_msg_wrap.getStatus()) {
                    main_container.setVisibility(View.GONE);
                    Toast.makeText(context, R.string.payment_success, Toast.LENGTH_SHORT).show();

                    paymentSuccessDialogForInApp();

                    // The loop breaks right after remove and the save. Going on with a for-each
                    // over a fail-fast list it has just changed would throw
                    // ConcurrentModificationException on the next step.
                    if (sharedPreferences.getPurchaseData() != null && sharedPreferences.getPurchaseData().size() > 0) {
                        for (PurchaseData purchaseData1 : purchaseDataList) {
                            if (order_id.equalsIgnoreCase(purchaseData1.get_order_id())) {
                                purchaseDataList.remove(purchaseData1);
                                sharedPreferences.setPurchaseData(purchaseDataList);
                                break;
                            }
                        }
                    }
                } else {
                    if (sharedPreferences.getPurchaseData() != null && sharedPreferences.getPurchaseData().size() > 0) {
                        for (PurchaseData purchaseData1 : purchaseDataList) {
                            if (order_id.equalsIgnoreCase(purchaseData1.get_order_id())) {
                                purchaseDataList.remove(purchaseData1);
                                sharedPreferences.setPurchaseData(purchaseDataList);
                                break;
                            }
                        }
                    }
                    paymentFailedDialog(status_msg_wrap.getMsg(), true);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.e("  Error %s", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Sends Razorpay's payment id, order id and signature under gateway_type "razor" for the
     * server to confirm. The order id becomes persistOrderId. Results are handled like the Stripe
     * confirmation: success hides the cart, rejection shows the failed dialog that closes the
     * activity, and a network error only logs.
     */
    private void finalizePaymentRazorPay(String rzrpayorderid, String rzrpaypaymentid, String rzrpaysignature) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.loading_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject dataJsonObj = new JSONObject();
            dataJsonObj.put("payment_id", rzrpaypaymentid);
            dataJsonObj.put("order_id", rzrpayorderid);
            persistOrderId = rzrpayorderid;
            dataJsonObj.put("signature", rzrpaysignature);
            jsonObject.put("gateway_type", "razor");
            jsonObject.put("data", dataJsonObj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Call<String> call = apiInterface.makePostRequest("/payment/gateways/razor", RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
        Timber.d("PARAMS %s", jsonObject.toString());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Response  : %s", response.body());
                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Response status_msg_wrap = ApiClient.getResponseModal(response.body());
                if (status_msg_wrap.getStatus()) {
                    main_container.setVisibility(View.GONE);
                    paymentSuccessDialog(false);
                } else {
                    paymentFailedDialog(status_msg_wrap.getMsg(), true);
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Timber.e("  Error %s", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Handles one Play purchase. When its state equals PurchaseState.PURCHASED, the purchase is
     * reported to the server through finalizePaymentGoogleInApp with our stored order id, and then
     * consumed with the same token. A PENDING state shows only the pending dialog, and any other
     * state is ignored. An empty Play orderId is turned into null before being sent.
     */
    private void handleInAppBillingPurchase(Purchase purchase, String ourOrderId) {
        if (purchase.a() == Purchase.PurchaseState.PURCHASED) {
            JSONObject jsonObject = purchase.c;
            String orderId = jsonObject.optString("orderId");
            if (TextUtils.isEmpty(orderId))
                orderId = null;
            JSONObject temp = purchase.c;
            // optString falls back to "purchaseToken" when "token" is absent, and to an empty
            // string when both are absent, so the token is never null here.
            String purchase_token = temp.optString("token", temp.optString("purchaseToken"));

            finalizePaymentGoogleInApp(orderId, ourOrderId, purchase_token, purchase.b().get(0));

            JSONObject temp2 = purchase.c;
            String purchaseToken = temp2.optString("token", temp2.optString("purchaseToken"));
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            ConsumeParams consumeParams = new ConsumeParams();
            consumeParams.a = purchaseToken;
            // Whether consumption succeeds or not, billingClient.a() is called once the stored
            // purchase list is empty or null. Otherwise the client is left as it is for the orders
            // still recorded.
            ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {

                    if (billingResult.a == 0) {
                        if (sharedPreferences.getPurchaseData() == null || sharedPreferences.getPurchaseData().size() == 0) {
                            billingClient.a();
                        }
                        Log.d(TAG, "onConsumeResponse: Successful Consume");
                    } else {
                        Log.d(TAG, "onConsumeResponse: Something wrong with Consume");
                        if (sharedPreferences.getPurchaseData() == null || sharedPreferences.getPurchaseData().size() == 0) {
                            billingClient.a();
                        }
                    }
                }
            };
            BillingClient client = billingClient;
            String consumeToken = consumeParams.a;

            // Consume the purchase; the listener is told the result either way
            BillingClientImpl clientImpl = (BillingClientImpl) client;

            // When clientImpl.b() is false, the listener is called at once with y_2.i. Otherwise
            // the consume work goes to clientImpl.h with a 30000L argument and a second callback.
            // Only when that call returns null is the listener called right away, with
            // clientImpl.f(). Each path first writes a log entry through clientImpl.f.
            if (!clientImpl.b()) {
                n6.x_2 billingLogger = clientImpl.f;
                BillingResult result = y_2.i;
                zzgh logEntry = n6.w_2.b(2, 4, result);
                n6.z_2 loggerImpl = (n6.z_2) billingLogger;
                loggerImpl.a(logEntry);
                consumeListener.onConsumeResponse(result, consumeToken);
            } else if (clientImpl.h(new n6.p_2(clientImpl, consumeParams, consumeListener), 30000L, new n6.q_2(clientImpl, consumeListener, consumeParams), clientImpl.d()) == null) {
                BillingResult result = clientImpl.f();
                n6.x_2 billingLogger = clientImpl.f;
                zzgh logEntry = n6.w_2.b(25, 4, result);
                n6.z_2 loggerImpl = (n6.z_2) billingLogger;
                loggerImpl.a(logEntry);
                consumeListener.onConsumeResponse(result, consumeToken);
            }

        } else if (purchase.a() == Purchase.PurchaseState.PENDING) {
            paymentPendingDialog();
            Log.d(TAG, "handleInAppBillingPurchase: Purchase Pending");
        }
    }


    /**
     * Starts a payment on the server for the given cart ids and gateway, then passes the returned
     * data to that gateway's start method. Only non-null ids are sent. PayU goes through
     * ApiClient's referer client and every other gateway through the plain client. On a true
     * status the method records transaction_id, logs payment_initiation analytics and starts the
     * gateway. A false status, or an exception while parsing or starting, leaves the user with
     * only the progress dialog dismissed.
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
            // pack_id and book_id are sent as strings, while the interview, video and ebook ids go
            // in as JSON numbers.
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
            // Only Stripe carries billing_details. The fields come from the dialog in
            // getStripeUserData, which runs before this call through onStripeContinueClick.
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
            if (book_productId != null && PrefsHelper.getString("currency_symbol", "").equals(context.getResources().getString(R.string.rupee_symbol))) {
                // Eight fields are checked here; country and alternate phone are not. With
                // save_address true the request goes ahead even when some are empty. Otherwise the
                // method returns before any network call, after a toast and the shipping-row
                // blink.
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
            // A null coupon_code, meaning none has been applied yet, is sent as an empty string,
            // so the key is always present.
            if (coupon_code != null) {
                jsonObject.put("coupon_code", coupon_code);
            } else {
                jsonObject.put("coupon_code", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Timber.d("Request params:   %s", jsonObject.toString());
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
                Timber.d("response error: %s", t.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                Response responseModel = ApiClient.getResponseModal(response.body());
                if (responseModel.getStatus()) {
                    try {

                        // The data string is parsed twice. jresult goes to the start methods, and
                        // PurchaseData supplies the id lookups, each gateway reading its id from a
                        // different getter.
                        JSONObject jresult = new JSONObject(responseModel.getResult().getData());
                        PurchaseData purchaseData = new Gson().fromJson(jresult.toString(), PurchaseData.class);

                        if (gateway_type.equals(GATEWAY_RAZORPAY)) {
                            transaction_id = purchaseData.getTxnId();
                            eCommerceMarketingAnalyticsPaymentInitiation();
                            startPaymentByRazorPay(jresult);
                        } else if (gateway_type.equals(GATEWAY_GOOGLE_IN_APP)) {
                            //for checking payment is made or not
                            transaction_id = purchaseData.get_order_id();
                            // A stored record with the same product id means an earlier start for
                            // this product has not yet been cleared by any removal path, so the
                            // pending dialog is shown instead of a new purchase. Otherwise this
                            // response is stored first, so onPurchasesUpdated can later find our
                            // order id for the product.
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
                            stripe_payment_intent_id = jresult.getString("payment_intent_id");
                            startPaymentByStripe(jresult.getString("publishable_key"), jresult.getString("client_secret"));
                        } else if (gateway_type.equals(GATEWAY_PHONEPE)) {
                            transaction_id = purchaseData.get_ORDER_ID();
                            eCommerceMarketingAnalyticsPaymentInitiation();
                            startPaymentByPhonePe(jresult);
                        }

                        // The analytics below run after the gateway start and share its try block,
                        // so they are skipped whenever a start method throws, for example on a
                        // missing JSON key.
                        persistentPaymentGateway = gateway_type;
                        AnalyticsParams params = new AnalyticsParams();
                        params.put("package_id", persistProductId);
                        params.put("package_name", persistentProductName);
                        params.put("amount", persistProductPrice);
                        params.put("payment_gateway", persistentPaymentGateway);
                        params.put("app_name", getString(R.string.app_name));
                        params.put("app_package", getPackageName());
                        Bundle appctrlParms = new Bundle();
                        appctrlParms.putString("package_id", persistProductId);
                        appctrlParms.putString("package_name", persistentProductName);
                        appctrlParms.putFloat("amount", persistProductPrice);
                        appctrlParms.putString("payment_gateway", persistentPaymentGateway);

                        AppController.logFacebookAndGoogleAnalyticsEvent(appctrlParms, "payment_initiation");
                        AnalyticsTracker.getInstance(getApplicationContext()).logEvent("payment_initiation", params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Shows the non-cancelable success dialog; isPayu picks the PayU layout. As soon as the dialog
     * is built, every cart field for the stored user_id is cleared in the local database, so the
     * cart is empty even if the user never taps. The button restarts MainDashboard and finishes
     * this activity. The method then logs a Facebook purchase, when an fb_app_id is stored, and
     * payment_complete analytics from the persist* values; analytics errors are only logged.
     */
    private void paymentSuccessDialog(boolean isPayu) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        if (!isPayu) {
            dialog.setContentView(R.layout.updated_dialog_payment_success);
        } else {
            dialog.setContentView(R.layout.dialog_payment_success_payu);

        }
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        Button button = dialog.findViewById(R.id.btn_action);
        if (PrefsHelper.contains("app_btn_background_color")) {
            ResourceHelpers.setTintFromColor("app_btn_background_color", button);
        }
        if (PrefsHelper.contains("btn_text_color")) {
            ThemeColorHelper.applyTextColor("btn_text_color", button);
        }

        //clear cartActivityItem database after compleating a payment
        EduGorillaDatabase.getDBInstance(context).dao().setAllFieldsOfCartToNull(PrefsHelper.getInt("user_id"));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MainDashboard.class);
                intent.putExtra("show_bought_packages", false);
                // NEW_TASK combined with CLEAR_TASK starts MainDashboard as the root of a fresh
                // task, so Back can no longer return to this cart or the screens under it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                dialog.dismiss();
                startActivity(intent);
                finish();
            }
        });
        try {
            Dialogs.showDialogWithExceptionHandling(dialog);
            String facebook_app_id = getApplicationContext().getSharedPreferences("AnalyticsEssentials", 0).getString("fb_app_id", null);
            if (facebook_app_id != null) {
                try {
                    FacebookSdk.setApplicationId(facebook_app_id);
                    FacebookSdk.setAutoLogAppEventsEnabled(true);
                    Bundle bundle1 = new Bundle();
                    AppEventsLogger b = AppEventsLogger.newLogger(getApplication().getApplicationContext());
                    bundle1.putString("fb_currency", "INR");
                    bundle1.putString("fb_content_type", "product");
                    bundle1.putString("fb_content_id", persistProductId);
                    // The float price is widened to double for BigDecimal.valueOf, e.g. 499f
                    // becomes 499.0. The currency is fixed to INR for every purchase.
                    b.logPurchase(BigDecimal.valueOf(persistProductPrice), Currency.getInstance("INR"), bundle1);
                } catch (Exception ex) {
                    Timber.e("Error in facebook analytics : %s", ex.toString());
                }
            }
            AnalyticsParams params = new AnalyticsParams();
            params.put("package_id", persistProductId);
            params.put("package_name", persistentProductName);
            params.put("amount", persistProductPrice);
            params.put("payment_gateway", persistentPaymentGateway);
            params.put("validity_in_days", persistProductValidity);
            params.put("app_name", getString(R.string.app_name));
            params.put("app_package", getPackageName());

            Context analyticsContext = getApplicationContext();
            Bundle appctrlParms = new Bundle();
            appctrlParms.putString("package_id", persistProductId);
            appctrlParms.putString("package_name", persistentProductName);
            appctrlParms.putFloat("amount", persistProductPrice);
            appctrlParms.putString("payment_gateway", persistentPaymentGateway);
            appctrlParms.putInt("ValidityInDays", persistProductValidity);
            AppController.logFacebookAndGoogleAnalyticsEvent(appctrlParms, "payment_complete");
            AnalyticsTracker.getInstance(analyticsContext).logEvent("payment_complete", params);
            AnalyticsTracker.getInstance(analyticsContext).setUserAttribute("last_exam_package_purchased_id", persistProductId);
            AnalyticsTracker.getInstance(analyticsContext).setUserAttribute("last_exam_package_purchased_name", persistentProductName);
            AnalyticsTracker.getInstance(analyticsContext).setUserAttribute("last_exam_package_purchased_validity", persistProductValidity);
        } catch (Exception e) {
            Timber.e("err_analytics : %s", e.toString());
        }
    }

    /**
     * Success dialog for Play purchases. It reuses the dialog_payment_pending layout, switches the
     * title and icon to the success state and sets the congratulation message. The button's
     * behaviour comes from CartDialogClickListener with the value 1. It logs the same Facebook and
     * payment_complete analytics as paymentSuccessDialog, except that validity goes only into the
     * user attribute.
     */
    private void paymentSuccessDialogForInApp() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_payment_pending);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // After AlgorithmHelpers.copyWindowAttributes(dialog, lp), only width and height are
        // overridden, so the dialog spans the screen width and wraps its content height.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        AlgorithmHelpers.copyWindowAttributes(dialog, lp);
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
        try {
            String facebook_app_id = getApplicationContext().getSharedPreferences("AnalyticsEssentials", 0).getString("fb_app_id", null);
            if (facebook_app_id != null) {
                try {
                    FacebookSdk.setApplicationId(facebook_app_id);
                    FacebookSdk.setAutoLogAppEventsEnabled(true);
                    Bundle bundle1 = new Bundle();
                    AppEventsLogger b = AppEventsLogger.newLogger(getApplication().getApplicationContext());
                    bundle1.putString("fb_currency", "INR");
                    bundle1.putString("fb_content_type", "product");
                    bundle1.putString("fb_content_id", persistProductId);
                    b.logPurchase(BigDecimal.valueOf(persistProductPrice), Currency.getInstance("INR"), bundle1);
                } catch (Exception ex) {
                    Timber.e("Error in facebook analytics : %s", ex.toString());
                }
            }
            AnalyticsParams params = new AnalyticsParams();
            params.put("package_id", persistProductId);
            params.put("package_name", persistentProductName);
            params.put("amount", persistProductPrice);
            params.put("payment_gateway", persistentPaymentGateway);
            params.put("app_name", getString(R.string.app_name));
            params.put("app_package", getPackageName());

            Context analyticsContext = getApplicationContext();
            Bundle appctrlParms = new Bundle();
            appctrlParms.putString("package_id", persistProductId);
            appctrlParms.putString("package_name", persistentProductName);
            appctrlParms.putFloat("amount", persistProductPrice);
            appctrlParms.putString("payment_gateway", persistentPaymentGateway);
            AppController.logFacebookAndGoogleAnalyticsEvent(appctrlParms, "payment_complete");
            AnalyticsTracker.getInstance(analyticsContext).logEvent("payment_complete", params);
            AnalyticsTracker.getInstance(analyticsContext).setUserAttribute("last_exam_package_purchased_id", persistProductId);
            AnalyticsTracker.getInstance(analyticsContext).setUserAttribute("last_exam_package_purchased_name", persistentProductName);
            AnalyticsTracker.getInstance(analyticsContext).setUserAttribute("last_exam_package_purchased_validity", persistProductValidity);
        } catch (Exception e) {
            Timber.e("err_analytics : %s", e.toString());
        }
    }

    /**
     * Fills the cart screen from the CartItemModal built in getCardItem. It shows each gateway row
     * the server enabled, calling PhonePe.init only when PhonePe is enabled. It computes per-month
     * prices for the test series, sets total_current_price and total_offer_discount from the five
     * item prices, and sets the analytics fields and persistentProductView. It also installs the
     * coupon apply/remove handler, logs add_to_cart, and re-applies a coupon passed in the intent.
     * Gateway rows are only ever made visible here.
     */
    private void populateView(CartItemModal cartItemModal) {
        if (cartItemModal.isPaytm()) {
            ll_paytm.setVisibility(View.VISIBLE);
        }
        if (cartItemModal.isRazorpay()) {
            ll_razor_pay.setVisibility(View.VISIBLE);
        }
        if (cartItemModal.isPaypal()) {
            ll_paypal.setVisibility(View.VISIBLE);
        }
        if (cartItemModal.isPayu()) {
            ll_payU.setVisibility(View.VISIBLE);
        }
        if (cartItemModal.isStripe()) {
            ll_stripe.setVisibility(View.VISIBLE);
        }
        if (cartItemModal.isPhone_pe()) {
            PhonePe.init(this);
            ll_phone_pe.setVisibility(View.VISIBLE);
        }

        tv_title.setText(cartItemModal.getTitle());
        // Month count for the label. For example, 90 days gives 3 and reads "3 months", while a
        // single month uses the singular string.
        int month = calculateMonthFromDays(cartItemModal.getDays());
        tv_validity_day.setText(String.valueOf(calculateMonthFromDays(cartItemModal.getDays())) + " " +
                (month == 1 ? getString(R.string.month) : getString(R.string.month_plural)));
        tv_actual_price_title.setText(" (" + String.valueOf(month) + " " +
                (month == 1 ? getString(R.string.month) : getString(R.string.month_plural)) + ")");
        // Per-month prices from calculateMonthlyCost, e.g. 600 over 90 days shows 200 per month. A
        // validity that is not a multiple of 30 or 365 shows 0.
        int monthly_original_price = calculateMonthlyCost(cartItemModal.getDays(), cartItemModal.getTsOriginalPrice());
        int monthly_final_price = calculateMonthlyCost(cartItemModal.getDays(), cartItemModal.getTsCurrentPrice());
        // STRIKE_THRU is OR-ed into existing paint flags so other flags such as anti-aliasing are
        // kept. The video and ebook rows take price_strike's current flags as their base.
        video_lecture_original_price.setPaintFlags(price_strike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ebook_course_original_price.setPaintFlags(price_strike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        price_strike.setPaintFlags(price_strike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        book_price_strike.setPaintFlags(book_price_strike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        pi_price_strike.setPaintFlags(pi_price_strike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        price_final.setText(PrefsHelper.getString("currency_symbol") + String.valueOf(monthly_final_price) + " " + getString(R.string.month_small));

        // The struck-through price is hidden when the original and current test series prices are
        // equal, so a row with no discount shows only one price.
        if (cartItemModal.getTsCurrentPrice() == cartItemModal.getTsOriginalPrice())
            price_strike.setVisibility(View.GONE);
        else
            price_strike.setText(PrefsHelper.getString("currency_symbol") + String.valueOf(monthly_original_price) + " " + getString(R.string.month_small));

        // Items absent from the response keep the modal's default values. For example, a test
        // series of 1000 and a book of 300 at original prices, bought at 800 and 250, give an
        // original of 1300, a payable of 1050 and a saving of 250.
        int total_original_price = cartItemModal.getOriginalBookPrice() + cartItemModal.getOriginalPiPrice() + cartItemModal.getTsOriginalPrice() + cartItemModal.getOriginalVideoLecturePrice() + cartItemModal.getOriginalEbookCoursePrice();
        tv_actual_price.setText(PrefsHelper.getString("currency_symbol") + String.valueOf(total_original_price));

        int total_final_price = cartItemModal.getCurrentPiPrice() + cartItemModal.getCurrentBookPrice() + cartItemModal.getTsCurrentPrice() + cartItemModal.getCurrentVideoLecturePrice() + cartItemModal.getCurrentEbookCoursePrice();
        total_current_price = total_final_price;

        total_offer_discount = total_original_price - total_final_price;
        tv_offer_discount.setText("- " + PrefsHelper.getString("currency_symbol") + String.valueOf(total_offer_discount));
        tv_total_amount_payable.setTypeface(tv_total_amount_payable.getTypeface(), Typeface.BOLD);
        tv_total_amount_payable.setText(PrefsHelper.getString("currency_symbol") + String.valueOf(total_final_price));
        tv_saving_msg.setText(getString(R.string.you_are_saving) + " " + PrefsHelper.getString("currency_symbol") + String.valueOf(total_offer_discount) + " " + getString(R.string.with_this_purchase));
        // Analytics price is the test series' current price only, not the cart total. A coupon
        // later replaces it with the full amount payable.
        persistProductPrice = cartItemModal.getTsCurrentPrice();

        book_title.setText(cartItemModal.getBookTitle());
        book_price_final.setText(PrefsHelper.getString("currency_symbol") + String.valueOf(cartItemModal.getCurrentBookPrice()));
        if (cartItemModal.getCurrentBookPrice() == cartItemModal.getOriginalBookPrice())
            book_price_strike.setVisibility(View.GONE);
        else
            book_price_strike.setText(PrefsHelper.getString("currency_symbol") + String.valueOf(cartItemModal.getOriginalBookPrice()));

        pi_price_final.setText(PrefsHelper.getString("currency_symbol") + String.valueOf(cartItemModal.getCurrentPiPrice()));
        if (cartItemModal.getOriginalPiPrice() == cartItemModal.getCurrentPiPrice())
            pi_price_strike.setVisibility(View.GONE);
        else
            pi_price_strike.setText(PrefsHelper.getString("currency_symbol") + String.valueOf(cartItemModal.getOriginalPiPrice()));

        String session = "Session";
        if (cartItemModal.getTotalSessions() > 1) {
            session = "Sessions";
        }
        tv_session.setText(String.valueOf(cartItemModal.getTotalSessions()) + " " + session);

        if (cartItemModal.getOriginalVideoLecturePrice() == cartItemModal.getCurrentVideoLecturePrice())
            video_lecture_original_price.setVisibility(View.GONE);
        else
            video_lecture_original_price.setVisibility(View.VISIBLE);

        video_lecture_original_price.setText(PrefsHelper.getString("currency_symbol") + cartItemModal.getOriginalVideoLecturePrice());
        video_lecture_final_price.setText(PrefsHelper.getString("currency_symbol") + cartItemModal.getCurrentVideoLecturePrice());
        video_lecture_title.setText(cartItemModal.getVideoLectureTitle());
        // A video course with no validity arrives as the literal string "null". In that case the
        // validity label keeps its layout text.
        if (!"null".equals(cartItemModal.getVideoCourseValidity()))
            total_video_validity.setText(getString(R.string.validity) + ": " + cartItemModal.getVideoCourseValidity() + " " + getString(R.string.days));
        total_lectures.setText(getString(R.string.total_video_lectures) + " " + cartItemModal.getTotalVideoLectures());

        if (cartItemModal.getOriginalEbookCoursePrice() == cartItemModal.getCurrentEbookCoursePrice())
            ebook_course_original_price.setVisibility(View.GONE);
        else
            ebook_course_original_price.setVisibility(View.VISIBLE);

        ebook_course_original_price.setText(PrefsHelper.getString("currency_symbol") + cartItemModal.getOriginalEbookCoursePrice());
        ebook_course_final_price.setText(PrefsHelper.getString("currency_symbol") + cartItemModal.getCurrentEbookCoursePrice());
        ebooks_course_title.setText(cartItemModal.getEbookCourseTitle());
        total_ebooks.setText(getString(R.string.total_ebooks) + " " + cartItemModal.getTotalEbooks());
        int test_series_id = cartItemModal.getId();
        // The test series id, as a string, becomes the product id for every analytics and Facebook
        // event that follows.
        persistProductId = Integer.toString(test_series_id);

        ma.a_2 product = new ma.a_2();

        test_series_id = cartItemModal.getId();
        String id = Integer.toString(test_series_id);
        product.a.put("id", id);

        String name = cartItemModal.getTitle();
        product.a.put("nm", name);

        String category = getString(R.string.exam_name);
        product.a.put("ca", category);

        String brand = "EG_Test series";
        product.a.put("br", brand);

        product.a(cartItemModal.getTsCurrentPrice());

        int days = cartItemModal.getDays();
        String validity = Integer.toString(days);
        product.a.put("va", validity);

        int quantity = 1;
        String qt = Integer.toString(quantity);
        product.a.put("qt", qt);
        persistentProductView = product;

        HashMap<String, String> productAction = new HashMap<>();
        productAction.put("&pa", "detail");
        productAction = new HashMap<>();
        productAction.put("&pa", "add");
        Map<String, String> hitParameters = new HashMap<>();
        List<ma.a_2> products = new ArrayList<>();
        hitParameters.put("&t", "screenview");
        if (persistentProductView == null)
            zzfc.zze("product should be non-null");
        else
            products.add(persistentProductView);


        productAction = new HashMap<>();
        hitParameters = new HashMap<>();
        products = new ArrayList<>();
        hitParameters.put("&t", "screenview");
        if (persistentProductView == null)
            zzfc.zze("product should be non-null");
        else
            products.add(persistentProductView);

        // Logs fb_mobile_add_to_cart with the same one-item content list used at payment start. It
        // runs on every populateView, including the reloads after an item is deleted.
        String fbId = getApplicationContext().getSharedPreferences("AnalyticsEssentials", MODE_PRIVATE)
                .getString("fb_app_id", null);
        if (fbId != null) {
            try {
                FacebookSdk.setApplicationId(fbId);
                FacebookSdk.setAutoLogAppEventsEnabled(true);
                final Bundle params = new Bundle();
                AppEventsLogger logger = AppEventsLogger.newLogger(getApplication().getApplicationContext());
                params.putString("fb_currency", "INR");
                params.putString("fb_content_type", "product");
                params.putString("fb_content", "[{\"id\": \"" + persistProductId + "\", \"quantity\": 1}]");
                params.putString("fb_content_id", persistProductId);
                double persistProductPriceDouble = persistProductPrice;

                logger.logEvent("fb_mobile_add_to_cart", persistProductPriceDouble, params);
            } catch (Exception e) {
                Timber.e("Error in facebook analytics : %s", e.toString());
            }
        }

        // add_to_cart goes both to AppController and to AnalyticsTracker, and also stores the last
        // viewed package id, name and validity as user attributes.
        Context application = getApplicationContext();

        AnalyticsParams param = new AnalyticsParams();

        param.put("package_id", persistProductId);

        param.put("package_name", persistentProductName);

        param.put("amount", persistProductPrice);

        param.put("validity_in_days", persistProductValidity);

        param.put("app_name", getString(R.string.app_name));

        param.put("app_package", getPackageName());

        Bundle bundle = new Bundle();
        bundle.putString("package_id", persistProductId);
        bundle.putString("package_name", persistentProductName);
        bundle.putFloat("amount", persistProductPrice);
        bundle.putInt("validity_in_days", persistProductValidity);
        AppController.logFacebookAndGoogleAnalyticsEvent(bundle, "add_to_cart");
        AnalyticsTracker.getInstance(application).logEvent("add_to_cart", param);
        AnalyticsTracker.getInstance(application).setUserAttribute("last_exam_package_viewed_id", persistProductId);
        AnalyticsTracker.getInstance(application).setUserAttribute("last_exam_package_viewed_name", persistentProductName);
        AnalyticsTracker.getInstance(application).setUserAttribute("last_exam_package_viewed_validity", persistProductValidity);

        // One button does both jobs, decided by comparing its text with the localized "remove"
        // string. Removing a coupon restores the totals from total_current_price and
        // total_offer_discount, clears coupon_code and re-shows the gateways. Applying needs
        // non-empty input and sends the coupon with the test series id.
        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btn_apply.getText().toString().equalsIgnoreCase(getResources().getString(R.string.remove))) {
                    coupon_status.setVisibility(View.GONE);
                    coupon_code = "";
                    persistentProductView.a.put("cc", "");
                    persistentProductView.a(total_current_price);
                    persistProductPrice = total_current_price;
                    //Coupon Removed
                    ll_coupon_discount.setVisibility(View.GONE);
                    tv_coupon_discount.setText("");
                    tv_total_amount_payable.setTypeface(tv_total_amount_payable.getTypeface(), Typeface.BOLD);
                    tv_total_amount_payable.setText(PrefsHelper.getString("currency_symbol") + String.valueOf(total_current_price));
                    tv_saving_msg.setText(getString(R.string.you_are_saving) + " " + PrefsHelper.getString("currency_symbol") + total_offer_discount + " " + getString(R.string.with_this_purchase));
                    btn_apply.setText(R.string.apply);
                    et_promocode.setEnabled(true);
                    et_promocode.setText("");
                    ll_other_payment_visibility.setVisibility(View.VISIBLE);
                    ll_unlock_package.setVisibility(View.GONE);
                } else {
                    if (!ValidationUtils.isEmpty(et_promocode))
                        getCouponCode(et_promocode.getText().toString().trim(), cartItemModal.getId());
                    else
                        Toast.makeText(context, getString(R.string.enter_coupon_code), Toast.LENGTH_SHORT).show();
                }
            }
        });

        main_container.setVisibility(View.VISIBLE);
        ll_cod.setVisibility(View.GONE);
        // The intent coupon was copied into et_promocode in onCreate before getCardItem ran, so
        // the field already holds it when this auto-apply reads it.
        if (!coupon.equalsIgnoreCase("")) {
            getCouponCode(et_promocode.getText().toString().trim(), cartItemModal.getId());
        }

        // Tapping the test series thumbnail hands the modal to TestSeriesClickListener with the
        // value 4.
        thumbnail_test_series.setOnClickListener(new TestSeriesClickListener(this, cartItemModal, 4));
    }

    /**
     * Parses the book's image JSON. The four page paths are collected, as given, for
     * BookPreviewDialog. The minified cover, when non-empty, is loaded into thumbnail_book from
     * CommonMethods.getBaseUrl() plus "/". A missing key throws JSONException up into getCardItem,
     * which then skips the rest of the response, including populateView.
     */
    private void setBookImage(String jsonUrl) throws JSONException {
        JSONObject json = new JSONObject(jsonUrl);

        ArrayList<String> bookImages = new ArrayList<String>();

        String[] imageKeys = {"cover_page_image", "second_front_page_image_path", "back_page_image_path", "copyright_image_path"};

        for (String k : imageKeys) {
            bookImages.add(json.get(k).toString());
        }

        String cover_page_image = json.get("cover_page_minified_image_path").toString();

        if (!cover_page_image.isEmpty()) {
            cover_page_image = CommonMethods.getBaseUrl() + "/" + cover_page_image;
            Glide.with(context)
                    .load(cover_page_image)
                    .into(thumbnail_book);
        }

        book_preview_dialog_box = new BookPreviewDialog(bookImages, context);
        book_preview_dialog_box.setDialog();
    }

    // Creates the billing client and starts its connection to the Play Store billing service
    private void setupBillingClient() {
        h2.e_2 h2Config = new h2.e_2(1);
        n6.d_2 client = new n6.d_2(h2Config, this, this, null);
        // Stored before any connection attempt, so later calls reach this instance even when setup
        // reports an error.
        billingClient = client;
        // The setup listener only logs. A failed or lost connection is not retried here, and
        // startPaymentByGoogleInApp later just logs while billingClient.b() is false.
        n6.e_2 e2 = new n6.e_2() {
            @Override
            public void onBillingSetupFinished(g_2 billingResult) {
                String TAG = "CartActivity";
                Log.d(TAG, billingResult.a == 0 ? "onBillingSetupFinished:  connected with in_app billing" : "onBillingSetupFinished:  something wrong");
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d("CartActivity", "onBillingServiceDisconnected: billing disconnected");
            }
        };

        // When client.b() is already true, the method logs that no re-initialization is needed,
        // records an entry through client.f, reports y_2.h to the listener and returns without
        // binding again.
        boolean ready = client.b();
        if (ready) {
            zzb.zzk("BillingClient", "Service connection is valid. No need to re-initialize.");
            n6.x_2 x2 = client.f;
            zzgl zzgl = n6.w_2.c(6);
            ((n6.z_2) x2).b(zzgl);
            e2.onBillingSetupFinished(y_2.h);
            return;
        }

        int responseCode = 1;
        g_2 errorResult;
        n6.x_2 x2;
        // client.a chooses the path. 1 logs that a connection is already in progress, 3 logs that
        // the client is closed and cannot be reused, and each reports an error result. Any other
        // value sets it to 1 and tries a new bind, resetting it to 0 if the bind does not happen.
        if (client.a == 1) {
            zzb.zzl("BillingClient", "Client is already in the process of connecting to billing service.");
            x2 = client.f;
            errorResult = y_2.c;
            responseCode = 37;
            ((n6.z_2) x2).a(n6.w_2.b(responseCode, 6, errorResult));
            e2.onBillingSetupFinished(errorResult);
        } else if (client.a == 3) {
            zzb.zzl("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            x2 = client.f;
            errorResult = y_2.i;
            responseCode = 38;
            ((n6.z_2) x2).a(n6.w_2.b(responseCode, 6, errorResult));
            e2.onBillingSetupFinished(errorResult);
        } else {
            client.a = 1;
            zzb.zzk("BillingClient", "Starting in-app billing setup.");
            client.h = new n6.v_2(client, e2);
            // Only a billing service inside com.android.vending is accepted. No matching service
            // sets code 41. A service in another package, or one with no class name, sets 40. A
            // refused bind sets 39. A null serviceInfo keeps the initial 1. Each then falls
            // through to the shared failure report below.
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");

            List<ResolveInfo> resolveInfoList = client.e.getPackageManager().queryIntentServices(intent, 0);
            if (resolveInfoList != null && !resolveInfoList.isEmpty()) {
                ServiceInfo serviceInfo = resolveInfoList.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String className = serviceInfo.name;
                    if ("com.android.vending".equals(packageName) && className != null) {
                        ComponentName component = new ComponentName(packageName, className);
                        Intent servIntent = new Intent(intent);

                        servIntent.setComponent(component);
                        servIntent.putExtra("playBillingLibraryVersion", client.b);
                        // The flag value 1 is Context.BIND_AUTO_CREATE. On success the method
                        // returns without calling the listener; the setup result comes later
                        // through client.h, the connection object set above.
                        if (client.e.bindService(servIntent, client.h, 1)) {
                            zzb.zzk("BillingClient", "Service was bonded successfully.");
                            return;
                        }

                        zzb.zzl("BillingClient", "Connection to Billing service is blocked.");
                        responseCode = 39;
                    } else {
                        zzb.zzl("BillingClient", "The device doesn't have valid Play Store.");
                        responseCode = 40;
                    }
                }
            } else {
                responseCode = 41;
            }

            client.a = 0;
            zzb.zzk("BillingClient", "Billing service unavailable on device.");
            x2 = client.f;
            errorResult = y_2.b;
            ((n6.z_2) x2).a(n6.w_2.b(responseCode, 6, errorResult));
            e2.onBillingSetupFinished(errorResult);
        }
    }



    /**
     * Looks up the Play product id returned by the start response, querying type "inapp" with a
     * one-element list. When billingResult.a is 0 and a list comes back, the details go to
     * startPaymentByGoogleInAppSecondCall; a failed query only shows a toast. productIdForCancel
     * is saved first so onPurchasesUpdated can drop the stored record on cancel. When
     * billingClient.b() is false only a log is written, and the record initiatePayment stored
     * stays in place.
     */
    private void startPaymentByGoogleInApp(JSONObject serverResponseObj) {
        if (this.billingClient.b()) {
            ArrayList<String> skuList = new ArrayList<>();
            try {

                skuList.add(serverResponseObj.getString("product_id"));
                productIdForCancel = serverResponseObj.getString("product_id");

                // Query the details of the in-app product.
                l_2 params = new l_2();
                params.a = "inapp";
                params.b = new ArrayList<>(skuList);

                billingClient.c(params, new m_2() {
                    @Override
                    public void onSkuDetailsResponse(g_2 billingResult, List<SkuDetails> skuDetailsList) {
                        // Process the result.
                        if (billingResult.a == 0
                                && skuDetailsList != null) {
                            startPaymentByGoogleInAppSecondCall(skuDetailsList);
                            return;
                        }
                        Log.d("CartActivity", "onSkuDetailsResponse: can't query product");
                        Toast.makeText(CartActivity.this, "Can not query product ", Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.d("CartActivity", "startPaymentByGoogleInApp: billing client not ready");
        }
    }


    /**
     * Builds purchase parameters for the first queried SKU and asks the billing client for a
     * buy-intent Bundle. Only a response code of 0 opens ProxyBillingActivity with that Bundle's
     * BUY_INTENT. Every other outcome, including timeouts and missing client support, is logged
     * and passed to bClient.e instead. An empty list does nothing.
     */
    private void startPaymentByGoogleInAppSecondCall(List<SkuDetails> skuDetailsList) {
        if (!skuDetailsList.isEmpty()) {
            n6.f_2.b_2.a_2 offerParamsBuilder = new n6.f_2.b_2.a_2();
            // Setting offerParamsBuilder.a to true is what lets the later "Old SKU purchase
            // information ... must be provided" check pass, since no old purchase data is ever
            // supplied here.
            offerParamsBuilder.a = true;

            SkuDetails skuDetails = skuDetailsList.get(0);

            ArrayList<SkuDetails> skusToBuy = new ArrayList<>();
            skusToBuy.add(skuDetails);
            boolean hasSkus = !skusToBuy.isEmpty();
            if (!hasSkus) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            if (!hasSkus) {
                throw null;
            }
            if (skusToBuy.contains(null)) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
            // The same-type and same-package checks only matter for two or more SKUs. With the
            // single SKU added above they are skipped.
            if (skusToBuy.size() > 1) {
                SkuDetails firstDetails = skusToBuy.get(0);
                String firstType = firstDetails.a();
                int size = skusToBuy.size();
                for (int index = 0; index < size; index++) {
                    SkuDetails otherDetails = skusToBuy.get(index);
                    if (!firstType.equals("play_pass_subs") && !otherDetails.a().equals("play_pass_subs")
                            && !firstType.equals(otherDetails.a())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String firstPackageName = firstDetails.b();
                int packageCount = skusToBuy.size();
                for (int index = 0; index < packageCount; index++) {
                    SkuDetails otherDetails = skusToBuy.get(index);
                    if (!firstType.equals("play_pass_subs") && !otherDetails.a().equals("play_pass_subs")
                            && !firstPackageName.equals(otherDetails.b())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }

            // Build the purchase flow parameters for the queried SKU.
            n6.f_2 flowParams = new n6.f_2();
            // flowParams.a is true when the first SKU's b() is non-empty. That same value is sent
            // later as skuPackageName, and it makes the request count as having extra params
            // below.
            flowParams.a = hasSkus && !skusToBuy.get(0).b().isEmpty();
            flowParams.b = null;
            flowParams.c = null;
            Objects.requireNonNull(offerParamsBuilder);
            int hasOldPurchase;
            // TextUtils.isEmpty(null) returns true, so hasOldPurchase is always 0 and
            // hasExternalTransactionId always false. With offerParamsBuilder.a set, neither of the
            // two checks below throws.
            if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) {
                hasOldPurchase = 0;
            } else {
                hasOldPurchase = 1;
            }
            boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
            if (hasOldPurchase != 0 && hasExternalTransactionId) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            if (!offerParamsBuilder.a && hasOldPurchase == 0 && !hasExternalTransactionId) {
                throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
            }
            // The update parameters carry no old token, no external id and 0 for both modes, so
            // the prorationMode key is never added to the Bundle.
            n6.f_2.b_2 updateParams = new n6.f_2.b_2();
            updateParams.a = null;
            updateParams.c = 0;
            updateParams.d = 0;
            updateParams.b = null;
            flowParams.d = updateParams;
            flowParams.f = new ArrayList<>(skusToBuy);
            flowParams.g = false;
            flowParams.e = zzai.zzk();

            n6.d_2 bClient = (n6.d_2) this.billingClient;

            // When bClient.d or its b is null, the attempt is only logged with y_2.p. The user
            // sees no toast and no callback fires.
            if (bClient.d != null && bClient.d.b != null) {
                n6.x_2 resultLogger;
                g_2 result;
                zzgh resultEvent;
                // If bClient.b() is false, y_2.i is logged and handed to bClient.e without
                // building any Bundle.
                if (!bClient.b()) {
                    resultLogger = bClient.f;
                    result = y_2.i;
                    resultEvent = n6.w_2.b(2, 2, result);
                } else {
                    ArrayList<SkuDetails> skus = new ArrayList<>();
                    skus.addAll(flowParams.f);
                    List productDetailsParamsList = flowParams.e;
                    SkuDetails firstSku = (SkuDetails) zzan.zza(skus, null);
                    n6.f_2.a_2 firstProductParams = (n6.f_2.a_2) zzan.zza(productDetailsParamsList, null);
                    if (firstSku == null) {
                        Objects.requireNonNull(firstProductParams);
                        throw null;
                    }
                    String skuId = firstSku.b.optString("productId");
                    String skuType = firstSku.a();
                    // A "subs" SKU continues only when bClient.i is true. Otherwise it ends at the
                    // subscription-unsupported report at the bottom.
                    if (!skuType.equals("subs") || bClient.i) {
                        n6.f_2.b_2 currentUpdateParams;
                        int hasExtraParams;
                        // Any account id, profile id, update mode, package-name flag or
                        // personalised offer counts as an extra param. For example, a SKU with a
                        // non-empty package name sets flowParams.a, so hasExtraParams becomes 1,
                        // and without bClient.k the flow stops with y_2.f.
                        if (flowParams.b == null && flowParams.c == null && (currentUpdateParams = flowParams.d).b == null
                                && currentUpdateParams.c == 0 && currentUpdateParams.d == 0 && !flowParams.a
                                && !flowParams.g) {
                            hasExtraParams = 0;
                        } else {
                            hasExtraParams = 1;
                        }
                        n6.x_2 errorLogger;
                        int errorEventId;
                        g_2 errorResult;
                        if (hasExtraParams != 0 && !bClient.k) {
                            zzb.zzl("BillingClient", "Current client doesn't support extra params for buy intent.");
                            errorLogger = bClient.f;
                            errorEventId = 18;
                            errorResult = y_2.f;
                        } else if (skus.size() > 1 && !bClient.p) {
                            zzb.zzl("BillingClient", "Current client doesn't support multi-item purchases.");
                            errorLogger = bClient.f;
                            errorEventId = 19;
                            errorResult = y_2.l;
                        } else {
                            // productDetailsParamsList is flowParams.e. A non-empty list is
                            // accepted only when bClient.q is true; otherwise the flow ends at the
                            // ProductDetails-unsupported report.
                            if (productDetailsParamsList.isEmpty() || bClient.q) {
                                int failureEventId;
                                Callable callable;
                                // With bClient.k the full Bundle is built for n6.r_2. Without it,
                                // n6.g0_2 gets only the SKU id and type, and a null result later
                                // is logged with event id 80 instead of 78.
                                if (bClient.k) {
                                    boolean pendingPurchasesEnabled = bClient.l;
                                    boolean alternativeBillingEnabled = bClient.s;
                                    Bundle bundle = com.google.android.gms.internal.auth.a_2.b("playBillingLibraryVersion",
                                            bClient.b);
                                    n6.f_2.b_2 purchaseUpdate = flowParams.d;
                                    int prorationMode = purchaseUpdate.d;
                                    // d is tried before c, and the first non-zero value is sent.
                                    // Both are 0 here: d gives 0, the assignment reads c as 0, and
                                    // the key is skipped.
                                    if (prorationMode != 0 || (prorationMode = purchaseUpdate.c) != 0) {
                                        bundle.putInt("prorationMode", prorationMode);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.b)) {
                                        bundle.putString("accountId", flowParams.b);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.c)) {
                                        bundle.putString("obfuscatedProfileId", flowParams.c);
                                    }
                                    if (flowParams.g) {
                                        bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putStringArrayList("skusToReplace",
                                                new ArrayList<>(Arrays.asList(new String[]{null})));
                                    }
                                    if (!TextUtils.isEmpty(flowParams.d.a)) {
                                        bundle.putString("oldSkuPurchaseToken", flowParams.d.a);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.d.b)) {
                                        bundle.putString("originalExternalTransactionId", flowParams.d.b);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("paymentsPurchaseParams", null);
                                    }
                                    // These two flags come from the client (bClient.l and
                                    // bClient.s), not from flowParams, so they are added for every
                                    // purchase the client allows them for.
                                    if (pendingPurchasesEnabled) {
                                        bundle.putBoolean("enablePendingPurchases", true);
                                    }
                                    if (alternativeBillingEnabled) {
                                        bundle.putBoolean("enableAlternativeBilling", true);
                                    }
                                    int skuPackageNameSet;
                                    ArrayList<String> additionalSkus;
                                    ArrayList<String> additionalSkuTypes;
                                    if (!skus.isEmpty()) {
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> offerIds = new ArrayList<>();
                                        ArrayList<Integer> offerTypes = new ArrayList<>();
                                        ArrayList<String> serializedDocIds = new ArrayList<>();
                                        boolean hasOfferIdToken = false;
                                        boolean hasOfferId = false;
                                        int hasOfferType = 0;
                                        boolean hasSerializedDocId = false;
                                        // Every list gets one entry per SKU, even an empty one, so
                                        // positions line up across lists. Each list is added to
                                        // the Bundle only when at least one entry is non-empty or
                                        // non-zero. offerIdToken falls back to the
                                        // "offer_id_token" key.
                                        for (SkuDetails sku : skus) {
                                            if (!sku.b.optString("skuDetailsToken").isEmpty()) {
                                                skuDetailsTokens.add(sku.b.optString("skuDetailsToken"));
                                            }
                                            String offerIdToken = sku.b.optString("offerIdToken");
                                            if (offerIdToken.isEmpty()) {
                                                offerIdToken = sku.b.optString("offer_id_token");
                                            }
                                            String offerId = sku.b.optString("offer_id");
                                            int offerType = sku.b.optInt("offer_type");
                                            String serializedDocId = sku.b.optString("serializedDocid");
                                            offerIdTokens.add(offerIdToken);
                                            hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                            offerIds.add(offerId);
                                            hasOfferId |= !TextUtils.isEmpty(offerId);
                                            offerTypes.add(Integer.valueOf(offerType));
                                            hasOfferType |= offerType != 0 ? 1 : 0;
                                            hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                            serializedDocIds.add(serializedDocId);
                                        }
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (hasOfferIdToken) {
                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        }
                                        if (hasOfferId) {
                                            bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                        }
                                        if (hasOfferType != 0) {
                                            bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                        }
                                        if (hasSerializedDocId) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                        }
                                        int skuCount = skus.size();
                                        skuPackageNameSet = 1;
                                        // SKUs after the first are listed separately, by id and
                                        // type. With one SKU neither list is added.
                                        if (skuCount > 1) {
                                            additionalSkus = new ArrayList<>(skus.size() - 1);
                                            additionalSkuTypes = new ArrayList<>(skus.size() - 1);
                                            for (int index = 1; index < skus.size(); index++) {
                                                additionalSkus.add(skus.get(index).b.optString("productId"));
                                                additionalSkuTypes.add(skus.get(index).a());
                                            }
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    } else {
                                        skuPackageNameSet = 1;
                                        additionalSkus = new ArrayList<>(productDetailsParamsList.size() - 1);
                                        additionalSkuTypes = new ArrayList<>(productDetailsParamsList.size() - 1);
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> serializedDocIds = new ArrayList<>();
                                        if (productDetailsParamsList.size() > 0) {
                                            Objects.requireNonNull((n6.f_2.a_2) productDetailsParamsList.get(0));
                                            throw null;
                                        }
                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (!serializedDocIds.isEmpty()) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                        }
                                        if (!additionalSkus.isEmpty()) {
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    }
                                    // An offer token list needs bClient.n. Without it the flow
                                    // stops, reporting y_2.m through bClient.e.
                                    if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !bClient.n) {
                                        n6.x_2 iapVersionLogger = bClient.f;
                                        g_2 iapVersionResult = y_2.m;
                                        zzgh iapVersionEvent = n6.w_2.b(21, 2, iapVersionResult);
                                        ((n6.z_2) iapVersionLogger).a(iapVersionEvent);
                                        bClient.e(iapVersionResult);
                                        return;
                                    }
                                    // A SKU with an empty package name keeps skuPackageNameSet at
                                    // 0. That rules out the version choice that needs a package
                                    // name below.
                                    if (!TextUtils.isEmpty(firstSku.b())) {
                                        bundle.putString("skuPackageName", firstSku.b());
                                    } else {
                                        if (firstProductParams != null) {
                                            throw null;
                                        }
                                        skuPackageNameSet = 0;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("accountName", null);
                                    }

                                    // If this activity was launched with a PROXY_PACKAGE extra,
                                    // that package and its versionName go into the Bundle. A
                                    // lookup failure stores "package not found" instead of
                                    // failing.
                                    Intent intent = getIntent();
                                    if (intent == null) {
                                        zzb.zzl("BillingClient", "Activity's intent is null.");
                                    } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                        String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                        bundle.putString("proxyPackage", proxyPackage);
                                        try {
                                            bundle.putString("proxyPackageVersion", bClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            bundle.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // The version is chosen in order: 17 when bClient.q and the
                                    // product list is non-empty, else 15 when bClient.o and a
                                    // package name is set, else 9 when bClient.l, else 6. For
                                    // example, q false, o true with a package name gives 15.
                                    int apiVersion = bClient.q && !productDetailsParamsList.isEmpty() ? 17
                                            : bClient.o && skuPackageNameSet != 0 ? 15 : bClient.l ? 9 : 6;
                                    failureEventId = 78;
                                    callable = new n6.r_2(bClient, apiVersion, skuId, skuType, flowParams, bundle);
                                } else {
                                    failureEventId = 80;
                                    callable = new n6.g0_2(bClient, skuId, skuType);
                                }

                                // Request the buy intent from the billing service and launch it.
                                Future future = bClient.h(callable, 5000L, null, bClient.c);
                                // break launchFlow jumps past the failure reporting to the lines
                                // after the block, which return without passing any result to
                                // bClient.e.
                                launchFlow:
                                {
                                    n6.x_2 failureLogger;
                                    int failureCode;
                                    g_2 failureResult;
                                    try {
                                        g_2 launchResult;
                                        // A null future from bClient.h is logged with y_2.i and
                                        // then reported through bClient.e like any other failure.
                                        if (future == null) {
                                            n6.x_2 launchLogger = bClient.f;
                                            launchResult = y_2.i;
                                            zzgh launchEvent = n6.w_2.b(25, 2, launchResult);
                                            ((n6.z_2) launchLogger).a(launchEvent);
                                        } else {
                                            // Waits up to 5000 ms for the Bundle. TimeoutException
                                            // and CancellationException map to y_2.j with code 4,
                                            // and any other exception maps to y_2.i with code 5.
                                            Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                            int responseCode = zzb.zzb(buyIntentBundle, "BillingClient");
                                            String debugMessage = zzb.zzh(buyIntentBundle, "BillingClient");
                                            if (responseCode == 0) {
                                                Intent proxyIntent = new Intent(this, ProxyBillingActivity.class);
                                                proxyIntent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                                startActivity(proxyIntent);
                                                break launchFlow;
                                            }
                                            zzb.zzl("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                            launchResult = y_2.a(responseCode, debugMessage);
                                            n6.x_2 launchLogger = bClient.f;
                                            // A non-zero code from a returned Bundle is logged
                                            // with event id 23. The 78 or 80 chosen above is used
                                            // only when the Bundle is null.
                                            zzgh launchEvent = n6.w_2.b(buyIntentBundle != null ? 23 : failureEventId, 2, launchResult);
                                            ((n6.z_2) launchLogger).a(launchEvent);
                                        }
                                        bClient.e(launchResult);
                                        return;
                                    } catch (TimeoutException | CancellationException e) {
                                        zzb.zzm("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                        failureLogger = bClient.f;
                                        failureCode = 4;
                                        failureResult = y_2.j;
                                    } catch (Exception e) {
                                        zzb.zzm("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                        failureLogger = bClient.f;
                                        failureCode = 5;
                                        failureResult = y_2.i;
                                    }
                                    zzgh failureEvent = n6.w_2.b(failureCode, 2, failureResult);
                                    ((n6.z_2) failureLogger).a(failureEvent);
                                    bClient.e(failureResult);
                                    return;
                                }
                                g_2 okResult = y_2.h;
                                return;
                            }
                            zzb.zzl("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                            errorLogger = bClient.f;
                            errorEventId = 20;
                            errorResult = y_2.n;
                        }
                        zzgh errorEvent = n6.w_2.b(errorEventId, 2, errorResult);
                        ((n6.z_2) errorLogger).a(errorEvent);
                        bClient.e(errorResult);
                        return;
                    }
                    zzb.zzl("BillingClient", "Current client doesn't support subscriptions.");
                    resultLogger = bClient.f;
                    result = y_2.k;
                    resultEvent = n6.w_2.b(9, 2, result);
                }
                ((n6.z_2) resultLogger).a(resultEvent);
                bClient.e(result);
            } else {
                n6.x_2 resultLogger = bClient.f;
                zzgh resultEvent = n6.w_2.b(12, 2, y_2.p);
                ((n6.z_2) resultLogger).a(resultEvent);
            }
        }
    }



    /**
     * Copies the twelve Paytm order fields from the start response into a PaytmConfig on the
     * shared PaytmController, then opens PaytmPGActivity with them. A missing field throws
     * JSONException back into initiatePayment's try. The callback turns TXN_SUCCESS into
     * finalizePaymentPaytm. Every other outcome becomes paymentFailedDialog, and only a server
     * rejection or an auth failure passes true, which closes the activity on tap.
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

        PaytmConfig config = new PaytmConfig(postData);
        // The singleton's config, mid and orderId are written and read under the controller's own
        // lock, here and in the launch block below.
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
                Timber.e("Error ui: %s", s);
            }

            @Override
            public void onTransactionResponse(Bundle bundle) {
                Timber.d("onTransactionResponse: %s", bundle.toString());
                String data = bundle.getString("STATUS", "");
                // The result bundle names the order id "ORDERID", not the "ORDER_ID" used in the
                // request. The checksum returned by Paytm is forwarded to the server as it is.
                if (data.equals("TXN_SUCCESS")) {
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
                Timber.e("Error web: %s", s);
            }

            @Override
            public void onTransactionCancel(String s, Bundle bundle) {
                Timber.e("Error: %s", s);
                paymentFailedDialog(getString(R.string.msg4), false);
            }

            @Override
            public void networkNotAvailable() {
                paymentFailedDialog(getString(R.string.msg1), false);
                Timber.e("Error: %s", "network");
            }

            @Override
            public void clientAuthenticationFailed(String s) {
                Timber.e("Error auth: %s", s);
                paymentFailedDialog(getString(R.string.msg2), true);
                // After an authentication failure the cart is also hidden, so only the failed
                // dialog remains, and tapping it finishes the activity.
                main_container.setVisibility(View.GONE);
            }

            @Override
            public void onBackPressedCancelTransaction() {
                Timber.e("Error cancel: %s", "cancel");
                paymentFailedDialog(getString(R.string.msg4), false);
            }
        };

        synchronized (controller) {
            try {
                ApplicationInfo info = null;
                try {
                    info = getPackageManager().getApplicationInfo(getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                }
                // The payment SDK follows the app's debuggable flag
                DebugFlags.isDebuggable = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                if (PaytmUtils.isNetworkAvailable(this)) {
                    // Empty params are reported as a cancellation. The config built above always
                    // holds twelve entries, so this branch is not reached from this method.
                    if (controller.config != null && (controller.config.params == null || controller.config.params.size() <= 0)) {
                        callback.onTransactionCancel("Invalid Params passed", null);
                    } else {
                        // isTransactionStarted is set to true just before launching, so another
                        // call while it is still true skips the launch and only writes a debug
                        // log.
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
                            controller.isTransactionStarted = true;
                            controller.callback = callback;
                            PaytmTransactionHolder.getInstance().callback = callback;
                            startActivity(intent);
                        }
                        PaytmUtils.debugLog();
                    }
                } else {
                    // Without network the controller's service is stopped before the callback
                    // shows the no-network failure, which leaves the activity open.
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
     * Opens Razorpay Checkout with the key, amount, description, order id, notes and prefill data
     * from the start response, with the currency fixed to INR. The result arrives in
     * onPaymentSuccess or onPaymentError. The logo is set unless the app's package name matches
     * one of the six listed sample packages, ignoring case. A missing key throws JSONException
     * into initiatePayment.
     */
    private void startPaymentByRazorPay(JSONObject data) throws JSONException {
        final Activity activity = this;
        final Checkout co = new Checkout();
        co.setKeyID(data.getString("key"));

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

        options.put("amount", data.getInt("amount"));//pass amount in currency subunits

        options.put("description", data.getString("description"));
        options.put("order_id", data.getString("order_id"));
        order_iddd=data.getString("order_id");
        options.put("notes", data.getJSONObject("notes"));

        JSONObject prefill = new JSONObject();
        // The server nests the contact data under "prefil", but Checkout receives it as "prefill",
        // with the phone renamed to "contact".
        String number = data.getJSONObject("prefil").getString("phone");
        prefill.put("contact", number);

        prefill.put("name", data.getJSONObject("prefil").getString("name"));
        prefill.put("email", data.getJSONObject("prefil").getString("email"));
        options.put("prefill", prefill);
        options.put("currency", "INR");

        Timber.d("DATA: %s", options.toString());

        co.open(activity, options);
    }


    /**
     * Shows a non-cancelable dialog asking for a mobile number. The CountryCodePicker validates
     * the number typed into et_mobile and is shown only when the flag is true. Save goes through
     * handleSaveMobileClick to onSaveMobileClick, which sends the country code only when that same
     * flag is true. The back key is routed to onPhoneDialogKey, which consumes every key.
     */
    public void OpenPhoneUpdateDialog(Boolean is_country_code_picker_visible) {
        add_phone_no_dialog = new Dialog(context);
        add_phone_no_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        add_phone_no_dialog.setContentView(R.layout.phone_no_verification_layout_dialog);
        EditText et_phone = add_phone_no_dialog.findViewById(R.id.et_mobile);
        TextView text_view = add_phone_no_dialog.findViewById(R.id.text_view);
        CountryCodePicker ccp = add_phone_no_dialog.findViewById(R.id.country_code_picker);
        save_mobile = add_phone_no_dialog.findViewById(R.id.save_mobile);
        ccp.registerCarrierNumberEditText(et_phone);
        if (is_country_code_picker_visible) {
            ccp.setVisibility(View.VISIBLE);
        }
        // The double-brace initializer is empty, so this behaves as a plain HashMap. Its two
        // entries are put just below.
        views_map = new HashMap<View, Boolean>() {{
        }};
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
        add_phone_no_dialog.setOnKeyListener((dialog, keyCode, event) -> handleDialogKey(dialog, keyCode, event));
    }

    /**
     * Binds the views, then sets things up in this order: theme colours, the first-visit coupon
     * tooltip, the in-app visibility check, billing client setup, reading cart ids from the local
     * database, the delete and gateway handlers, and finally getCardItem to load the cart. context
     * and sharedPreferences are assigned before any request is made, because the callbacks read
     * them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        ButterKnife.bind(this, getWindow().getDecorView());


        // Created here so onPaymentFailedDialogClose can call isShowing on it even when PayU was
        // never started.
        payu_web_view_dialog=new Dialog(this);

        api_client=ApiClient.getNewInstance((ConstraintLayout) findViewById(R.id.cl_mk_loader));
        setAppDynamicColor();
        context = this;
        sharedPreferences = SharedPreferences.getsharedPrefInstance(this);
        // The flag is written false before the tooltip shows, so it appears only on the first
        // visit. The international-app callback runs after the tooltip is closed, or at once on
        // later visits.
        if (PrefsHelper.getBoolean("isFirstCartActivityVisit", true)) {
            PrefsHelper.putBoolean("isFirstCartActivityVisit", false);
            BitmapDrawable bitmap_drawable_mic  = new BitmapDrawable(getResources(), CommonMethods.getImageFromXml(iv_coupan_code));
            CommonMethods.callToToolTip(this,iv_coupan_code, getResources().getString(R.string.title_coupan), 40, true, false,false, getResources().getString(R.string.tooltip_description_coupan), bitmap_drawable_mic,R.color.html_white,new TapTargetView.Listener(){
                @Override
                public void onOuterCircleClick(TapTargetView tapTargetView) {
                    super.onOuterCircleClick(tapTargetView);
                    tapTargetView.dismiss(true);
                    CommonMethods.checkInternationalAppAndDoCallback(CartActivity.this,"CartActivity");
                }
                @Override
                public void onTargetCancel(TapTargetView tapTargetView) {
                    super.onTargetCancel(tapTargetView);
                    CommonMethods.checkInternationalAppAndDoCallback(CartActivity.this,"CartActivity");
                }
                @Override
                public void onTargetClick(TapTargetView tapTargetView) {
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
        // Each item type's id is read for the stored integer user_id. Each query runs twice, once
        // for the null check and once for the value, and a missing row leaves the id null.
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

        // When a non-empty pack_id extra is present, ts_pack_id is read again from the database.
        // The extra's own value is not used.
        if (getIntent().getStringExtra("pack_id") != null && !getIntent().getStringExtra("pack_id").equalsIgnoreCase("")) {
            try {
                ts_pack_id = eduGorillaDatabase.dao().getCartItemById("testseries", PrefsHelper.getInt("user_id"));
            } catch (Exception e) {
                Toast.makeText(context, "please enter a valid value ", Toast.LENGTH_SHORT).show();
            }
        }

        // The key strings passed here must match the ones onDeleteItemConfirmed compares against,
        // or a tap only reloads the cart.
        iv_delete_test_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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


        // The coupon is put in the field and the promo row is shown before getCardItem runs, so
        // populateView can apply it once the cart arrives.
        if (getIntent().getStringExtra("coupon") != null && !getIntent().getStringExtra("coupon").equalsIgnoreCase("")) {
            coupon = getIntent().getStringExtra("coupon");
            et_promocode.setText(coupon);
            ll_promo_code.setVisibility(View.VISIBLE);
        }
        // The ids go in book, interview, test series, video, ebook order, which is the order
        // getCardItem's parameters expect whatever their names.
        getCardItem(book_id, pi_pack_id, ts_pack_id, video_pack_id, ebook_pack_id);
        page_title.setText(getString(R.string.confirm_purchase));
        btn_razorPay.setTypeface(btn_razorPay.getTypeface(), Typeface.BOLD);
        btn_payTm.setTypeface(btn_payTm.getTypeface(), Typeface.BOLD);
        btn_payU.setTypeface(btn_payU.getTypeface(), Typeface.BOLD);
        btn_cod.setTypeface(btn_cod.getTypeface(), Typeface.BOLD);
        tv_title.setText(getString(R.string.cart_itema));
        // Each lambda goes through a small wrapper to the matching on*Click handler, which
        // receives a null view and never reads it.
        ll_unlock_package.setOnClickListener((View view) -> buyUILock(true));
        btn_payU.setOnClickListener(v -> doPayUPayment());
        ll_google_in_app.setOnClickListener((View v) -> doGoogleInAppPurchase());
        btn_razorPay.setOnClickListener(v -> doRazorPayPayment());
        btn_paypal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPaypalClick(view);
            }
        });
        btn_phone_pe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPhonePeClick(view);
            }
        });
        btn_payTm.setOnClickListener(v -> doPayTMPayment());
        btn_cod.setOnClickListener(v -> placeCashOnDeliveryOrder(true));
        btn_stripe.setOnClickListener(v -> doStripePayment(false));
        tv_have_coupon_code.setOnClickListener((View view) -> ll_promo_code.setVisibility(ll_promo_code.getVisibility() == View.GONE ? View.VISIBLE : View.GONE));

        close.setOnClickListener((View v) -> finish());
        stripe_payment_sheet = new PaymentSheet(this, this::onPaymentSheetResult);

        // currency_symbol is stored by getCardItem's response, which arrives later, so this check
        // uses whatever symbol an earlier load saved.
        if (PrefsHelper.getString("currency_symbol", "").equals(context.getResources().getString(R.string.rupee_symbol)) && book_id != null)
            ll_for_shipping_details.setVisibility(View.VISIBLE);
        tv_add_new_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setShippingDetails();
            }
        });
        // Toggles the saved-address list and turns the arrow to 180° when open or 360° when
        // closed. getCardItem replaces this listener with the add-address dialog when no addresses
        // are saved.
        ll_for_shipping_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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


    /**
     * Razorpay success. The order id, payment id and signature are forwarded for server
     * confirmation, which alone decides whether the success dialog appears.
     */
    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        Timber.d("PAYMENT DATA : %s %s %s", paymentData.getOrderId(), paymentData.getSignature(), paymentData.getData().toString());
        finalizePaymentRazorPay(paymentData.getOrderId(), paymentData.getPaymentId(), paymentData.getSignature());

    }

    /**
     * Any Razorpay error shows the failed dialog with an empty message and false, so the activity
     * stays open for another attempt.
     */
    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        paymentFailedDialog("", false);
        Timber.e("PAYMENT ERROR: %s", s);
    }


    /**
     * Converts validity days to whole months. Multiples of 30 are divided by 30; otherwise
     * multiples of 365 become 12 per year; anything else gives 0. Examples: 90 → 3, 360 → 12, 365
     * → 12, 730 → 24 (730 is not a multiple of 30), 45 → 0. The 30 check runs first, so 1095 gives
     * 36 either way.
     */
    private int calculateMonthFromDays(int validity) {

        int month = 0;
        try {

            if (validity % 30 == 0) {
                month = validity / 30;
            } else if (validity % 365 == 0) {
                month = validity * 12 / 365;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return month;

    }

    /**
     * Spreads a price over the months from calculateMonthFromDays, rounding with Math.round: 999
     * over 90 days → 333, 1000 over 365 days → 83 (83.33), 500 over 45 days → 0. The month==0
     * return avoids dividing by zero.
     */
    private int calculateMonthlyCost(int validity, int price) {

        int monthlyCost = 0;

        int month = calculateMonthFromDays(validity);
        if (month == 0) {
            return 0;
        } else {
            monthlyCost = Math.round((float) price / month);
        }

        return monthlyCost;
    }

    /**
     * Confirms a zero-price unlock. The argument is the JSON data string returned by
     * unlockPackage, and its txnid field is sent as a multipart part with the fixed values "0" and
     * "success". If parsing fails, txnid stays empty and the request is still sent. Results are
     * handled like the other finalize methods.
     */
    private void callApiForConfirmation(String transactionID) {

        ApiInterface apiInterface = (ApiInterface) ApiServiceFactory.create(false, ApiInterface.class);

        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.loading_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();


        String txnid = "";
        try {
            JSONObject payu_response_json = new JSONObject(transactionID);
            txnid = payu_response_json.get("txnid").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        apiInterface.unlockPackage(
                RequestBody.create(MediaType.parse("multipart/form-data"), txnid),
                RequestBody.create(MediaType.parse("multipart/form-data"), "0"),
                RequestBody.create(MediaType.parse("multipart/form-data"), "success")
        ).enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> responseData) {

                Object[] loggerArgs10 = new Object[1];
                loggerArgs10[0] = responseData.body();
                Timber.d("Response  : %s", loggerArgs10);

                try {

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                Response apiModel = ApiClient.getResponseModal(responseData.body());

                if (apiModel.getStatus()) {
                    main_container.setVisibility(View.GONE);
                    paymentSuccessDialog(false);
                } else {
                    paymentFailedDialog(apiModel.getMsg(), true);
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Object[] loggerArgs9 = new Object[1];
                loggerArgs9[0] = t.getLocalizedMessage();
                Timber.e("  Error %s", loggerArgs9);
            }
        });

    }

    /**
     * Sets the named cart field to null for the user_id read from prefs with getString, while
     * onCreate reads user_id with getInt.
     */
    private void deleteCartItem(EduGorillaDatabase eduGorillaDatabase, String productTitle) {
        String user_id = PrefsHelper.getString("user_id");
        eduGorillaDatabase.dao().updateCartItemField(
                user_id,
                productTitle,
                null
        );
    }

    /**
     * Receives Play purchase results. USER_CANCELED shows a toast and drops the stored record
     * whose product id equals productIdForCancel. A non-null list sends its first purchase, paired
     * with the order id of the stored record matching that purchase's first product, to
     * handleInAppBillingPurchase. Any other result drops the record as a cancel would. A purchase
     * with no matching record is ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        List<PurchaseData> perAllProductPurchaseData = sharedPreferences.getPurchaseData();

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(this, "Payment declined", Toast.LENGTH_SHORT).show();
            for (PurchaseData purchaseData : perAllProductPurchaseData) {
                if (productIdForCancel.equalsIgnoreCase(purchaseData.getProduct_id())) {
                    perAllProductPurchaseData.remove(purchaseData);
                    sharedPreferences.setPurchaseData(perAllProductPurchaseData);
                    break;
                }
            }
        } else if (purchases != null) {


            Log.d("CartActivity", "onPurchasesUpdated: Purchase item: " + purchases.size());

            for (PurchaseData purchaseData : perAllProductPurchaseData) {
                if (purchases.get(0).getProducts().get(0).equalsIgnoreCase(purchaseData.getProduct_id())) {
                    handleInAppBillingPurchase(purchases.get(0), purchaseData.get_order_id());
                    break;
                }
            }
        } else {
            Log.d("CartActivity", "onPurchasesUpdated: Not available for purchase");
            for (PurchaseData purchaseData : perAllProductPurchaseData) {
                if (productIdForCancel.equalsIgnoreCase(purchaseData.getProduct_id())) {
                    perAllProductPurchaseData.remove(purchaseData);
                    sharedPreferences.setPurchaseData(perAllProductPurchaseData);
                    break;
                }
            }
        }

    }

    /**
     * Forwards Paytm's MID, order id and checksum to the server as form fields. The order id
     * becomes persistOrderId. Acceptance hides the cart and shows success, rejection shows the
     * failed dialog that closes the activity, and a network error only logs.
     */
    private void finalizePaymentPaytm(String mid, String orderId, String checksumHash) {

        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.loading_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();


        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        TreeMap<String, String> map = new TreeMap<>();
        map.put("MID", mid);
        map.put("ORDERID", orderId);
        persistOrderId = orderId;
        map.put("CHECKSUMHASH", checksumHash);

        apiInterface.makePostRequestForm("/payment/gateways/paytm", map)
                .enqueue(new Callback<String>() {

                    @Override
                    public void onResponse(Call<String> call, retrofit2.Response<String> responseData) {

                        Object[] loggerArgs10 = new Object[1];
                        loggerArgs10[0] = responseData.body();
                        Timber.d("Response login social: %s", loggerArgs10);

                        try {

                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        Response apiModel = ApiClient.getResponseModal(responseData.body());

                        if (apiModel.getStatus()) {
                            main_container.setVisibility(View.GONE);
                            paymentSuccessDialog(false);
                        } else {
                            paymentFailedDialog(apiModel.getMsg(), true);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        try {

                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        Object[] loggerArgs9 = new Object[1];
                        loggerArgs9[0] = t.getLocalizedMessage();
                        Timber.e("Social Login Error %s", loggerArgs9);

                    }
                });

    }


    /**
     * Asks for confirmation before removing an item. The first button, labelled with
     * is_submit_test, runs onDeleteItemConfirmed with the key; the third only dismisses the
     * dialog.
     */
    private void deleteItemDialogBox(String productTitle) {

        EduGorillaDatabase eduGorillaDatabase = EduGorillaDatabase.getDBInstance(context);

        CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
        customAlertDialog.setBody(getString(R.string.are_you_sure));
        customAlertDialog.setButton1(getString(R.string.is_submit_test),
                view -> onDeleteItemConfirmed(productTitle, eduGorillaDatabase, customAlertDialog, view));
        customAlertDialog.setButton3(getString(R.string.text_no), view -> customAlertDialog.dismiss());
        customAlertDialog.show();
    }

    /**
     * Used when the last item is removed. It shows the empty-cart toast, closes the confirmation
     * and finishes the activity.
     */
    private void finishCartActivity(CustomAlertDialog customAlertDialog) {
        Toast.makeText(context, getString(R.string.no_product_in_cart_message), Toast.LENGTH_LONG).show();
        customAlertDialog.dismiss();
        finish();
    }


    /**
     * Fetches the cart for the five ids and fills a CartItemModal from fixed array positions in
     * each section present. payment_gateway_data then sets the currency symbol and the enabled
     * gateways, and populateView runs. A false status shows the server message in a snackbar. Any
     * JSONException, including a missing payment_gateway_data, stops before populateView. A
     * network failure shows a short toast.
     */
    private void getCardItem(Integer test, Integer practise_ids, Integer test_series, Integer packages, Integer package_sessions) {

        ApiInterface apiService = ApiServiceFactory.create(false, ApiInterface.class);
        Call<String> call = apiService.getMultipleCartItem(test, practise_ids, test_series, packages, package_sessions);
        call.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> responseData) {

                Timber.d("Response: %s", responseData.body());

                Response apiModel = ApiClient.getResponseModal(responseData.body());
                if (!apiModel.getStatus()) {
                    Utils.showSnackBarLong(page_title, apiModel.getMsg());
                } else {
                    try {
                        String json = apiModel.getResult().getData();

                        CartItemModal cartItemModal = new CartItemModal();

                        JSONObject jsonObject = new JSONObject(json);

                        // package_ts positions: 0 title, 1 description URL/JSON, 2 current price,
                        // 3 original price, 4 validity days, 5 id as a string, 6 a flag that opens
                        // the warning alert. Validity and title also feed the analytics fields.
                        JSONArray jsonArray = jsonObject.optJSONArray("package_ts");
                        if (jsonArray != null) {

                            ts_layout_view.setVisibility(View.VISIBLE);
                            persistentProductName = jsonArray.getString(0);
                            persistProductValidity = jsonArray.getInt(4);
                            cartItemModal.setTitle(jsonArray.getString(0));
                            cartItemModal.setUrl(jsonArray.getString(1));
                            cartItemModal.setTsCurrentPrice(jsonArray.getInt(2));
                            cartItemModal.setTsOriginalPrice(jsonArray.getInt(3));
                            cartItemModal.setDays(jsonArray.getInt(4));
                            cartItemModal.setId(Integer.parseInt(jsonArray.getString(5)));
                            if (jsonArray.getBoolean(6)) {
                                showAlertMessage();
                            }

                        }

                        JSONArray book_array = jsonObject.optJSONArray("book_details");

                        if (book_array != null) {

                            // The preview dialog is created by setBookImage a few lines below. A
                            // tap can only come after this callback ends, so the dialog exists by
                            // then.
                            thumbnail_book.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    book_preview_dialog_box.showDialog();
                                }
                            });

                            // book_details positions: 1 title, 2 current price, 3 image JSON for
                            // setBookImage, 4 original price, 5 saved addresses as a JSON string
                            // or "null".
                            cartItemModal.setBookTitle(book_array.getString(1));
                            cartItemModal.setCurrentBookPrice(book_array.getInt(2));
                            cartItemModal.setOriginalBookPrice(book_array.getInt(4));
                            book_layout_view.setVisibility(View.VISIBLE);
                            setBookImage(book_array.getString(3));

                            // The literal "null" or an empty string means no saved addresses. Then
                            // the list is hidden, the icon changes to add-address and the row
                            // opens the shipping dialog.
                            if (!book_array.optString(5).matches("null") && book_array.optString(5).length() != 0) {

                                rv_multiple_shipping_address.setLayoutManager(new LinearLayoutManager(CartActivity.this));
                                address_list = new ArrayList<>();

                                JSONArray book_address = new JSONArray(book_array.getString(5));

                                try {

                                    if (book_address.length() > 0) {
                                        iv_shipping_address.setBackground(getDrawable(R.drawable.arrow_drop_down));
                                        ll_shipping_address_section.setVisibility(View.VISIBLE);
                                        rv_multiple_shipping_address.setVisibility(View.VISIBLE);
                                        for (int i = 0; i < book_address.length(); i++) {
                                            AddressModel addressModel = new AddressModel();
                                            // optString turns a missing key into an empty string,
                                            // so a saved address may carry blank fields into
                                            // setShippingAddress.
                                            JSONObject temp_ob = book_address.getJSONObject(i);
                                            addressModel.setAlternate_phone(temp_ob.optString("alternate_phone"));
                                            addressModel.setPhone(temp_ob.optString("phone"));
                                            addressModel.setCity(temp_ob.optString("city"));
                                            addressModel.setPincode(temp_ob.optString("pincode"));
                                            addressModel.setAddress(temp_ob.optString("address"));
                                            addressModel.setLandmark(temp_ob.optString("landmark"));
                                            addressModel.setName(temp_ob.optString("name"));
                                            addressModel.setState(temp_ob.optString("state"));
                                            addressModel.setCountry(temp_ob.optString("country"));
                                            addressModel.setEmail(temp_ob.optString("email"));
                                            address_list.add(addressModel);
                                        }

                                    }

                                    // The adapter is set even when the array is empty, which
                                    // leaves an empty list in place of the previous one after a
                                    // reload.
                                    address_adapter = new AddressAdapter(address_list, context);
                                    rv_multiple_shipping_address.setAdapter(address_adapter);

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            } else {
                                ll_multiple_shipping_address.setVisibility(View.GONE);
                                iv_shipping_address.setBackground(getDrawable(R.drawable.add_address));
                                ll_for_shipping_details.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        setShippingDetails();
                                    }
                                });
                            }
                        }

                        jsonArray = jsonObject.optJSONArray("package_pi");

                        if (jsonArray != null) {
                            int total_session = 0;
                            int price = 0;
                            pi_layout_View.setVisibility(View.VISIBLE);
                            // The interview's original price is the current price plus a fixed
                            // amount chosen by session count: 1 adds 300, 3 adds 800, and any
                            // other count adds 1300. For example, price 500 with 3 sessions shows
                            // an original of 1300.
                            int TOTAL_SESSION = jsonArray.getInt(1);
                            price = jsonArray.getInt(2);
                            if (TOTAL_SESSION == 1) {
                                total_session = price + 300;
                            } else if (TOTAL_SESSION == 3) {
                                total_session = price + 800;
                            } else {
                                total_session = price + 1300;
                            }
                            cartItemModal.setCurrentPiPrice(price);
                            cartItemModal.setOriginalPiPrice(total_session);
                            cartItemModal.setTotalSessions(jsonArray.getInt(1));

                        }

                        JSONArray video_course_array = jsonObject.optJSONArray("video_course_details");
                        // video_course_details positions: 1 title, 3 image path appended to the
                        // base URL, 4 current price, 5 original price, 6 lecture array counted by
                        // length, 8 validity.
                        if (video_course_array != null) {
                            videos_layout_view.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(CommonMethods.getBaseUrl() + video_course_array.getString(3))
                                    .into(video_lectures_preview);
                            cartItemModal.setCurrentVideoLecturePrice(video_course_array.getInt(4));
                            cartItemModal.setOriginalVideoLecturePrice(video_course_array.getInt(5));
                            cartItemModal.setVideoLectureTitle(video_course_array.getString(1));
                            cartItemModal.setTotalVideoLectures(video_course_array.getJSONArray(6).length());
                            cartItemModal.setVideoCourseValidity(video_course_array.getString(8));
                        }

                        JSONArray ebooks_array = jsonObject.optJSONArray("ebook_course_details");

                        // ebook_course_details uses the same positions as the video section, with
                        // index 6 counted as the number of ebooks.
                        if (ebooks_array != null) {
                            ebooks_layout_view.setVisibility(View.VISIBLE);
                            Glide.with(getApplicationContext())
                                    .load(CommonMethods.getBaseUrl() + ebooks_array.getString(3))
                                    .into(ebook_course_preview);
                            cartItemModal.setCurrentEbookCoursePrice(ebooks_array.getInt(4));
                            cartItemModal.setOriginalEbookCoursePrice(ebooks_array.getInt(5));
                            cartItemModal.setEbookCourseTitle(ebooks_array.getString(1));
                            cartItemModal.setTotalEbooks(ebooks_array.getJSONArray(6).length());

                        }

                        // Stores the symbol for the server's currency code in the default locale.
                        // Other code compares it with the rupee_symbol resource to decide on
                        // shipping and the Stripe country preset.
                        JSONObject payment_object = jsonObject.getJSONObject("payment_gateway_data");
                        PrefsHelper.putString("currency_symbol", Currency.getInstance(payment_object.getString("currency")).getSymbol());
                        cartItemModal.setRazorpay(payment_object.getBoolean("razorpay"));
                        cartItemModal.setPaypal(payment_object.getBoolean("paypal"));
                        cartItemModal.setPaytm(payment_object.getBoolean("paytm"));
                        cartItemModal.setPayu(payment_object.getBoolean("payu"));
                        cartItemModal.setStripe(payment_object.getBoolean("stripe"));
                        cartItemModal.setPhone_pe(payment_object.getBoolean("phonepe"));
                        populateView(cartItemModal);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "nope", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * This method and each static forward* method below take the activity first and call the
     * matching private handler on it with the remaining arguments, so code holding a CartActivity
     * can reach handlers such as onRazorPayClick or onDeleteItemConfirmed.
     */
    public static void forwardUnlockPackageClick(CartActivity receiver, View receiver1) {
        receiver.onUnlockPackageClick(receiver1);
    }

    public static void forwardEnablePayUButton(CartActivity receiver) {
        receiver.enablePayUButton();
    }

    public static void forwardGoogleInAppClick(CartActivity receiver, View receiver1) {
        receiver.onGoogleInAppClick(receiver1);
    }

    public static void forwardRazorPayClick(CartActivity receiver, View receiver1) {
        receiver.onRazorPayClick(receiver1);
    }

    public static void forwardEnablePaypalButton(CartActivity receiver) {
        receiver.enablePaypalButton();
    }

    public static void forwardPaypalClick(CartActivity receiver, View receiver1) {
        receiver.onPaypalClick(receiver1);
    }

    public static void forwardEnablePhonePeButton(CartActivity receiver) {
        receiver.enablePhonePeButton();
    }

    public static void forwardPhonePeClick(CartActivity receiver, View receiver1) {
        receiver.onPhonePeClick(receiver1);
    }

    public static void forwardPayTmClick(CartActivity receiver, View receiver1) {
        receiver.onPayTmClick(receiver1);
    }

    public static void forwardEnableCodButton(CartActivity receiver) {
        receiver.enableCodButton();
    }

    public static void forwardCodClick(CartActivity receiver, View receiver1) {
        receiver.onCodClick(receiver1);
    }

    public static void forwardEnableStripeButton(CartActivity receiver) {
        receiver.enableStripeButton();
    }

    public static void forwardStripeClick(CartActivity receiver, View receiver1) {
        receiver.onStripeClick(receiver1);
    }

    public static void forwardBackClick(CartActivity receiver, View receiver1) {
        receiver.onBackClick(receiver1);
    }

    public static void forwardPopulateViewClick(CartActivity receiver, CartItemModal receiver1, View receiver2) {
        receiver.onItemDescriptionClick(receiver1, receiver2);
    }

    public static boolean forwardShippingDetailsKey(CartActivity receiver, DialogInterface receiver1, int receiver2, KeyEvent receiver3) {
        return receiver.onShippingDialogKey(receiver1, receiver2, receiver3);
    }

    public static void forwardPaymentSuccessInAppClick(CartActivity receiver, Dialog receiver1, View receiver2) {
        receiver.onInAppSuccessDialogClose(receiver1, receiver2);
    }

    public static void forwardDeleteItemClick(CartActivity receiver, String receiver1, EduGorillaDatabase receiver2, CustomAlertDialog receiver3, View receiver4) {
        receiver.onDeleteItemConfirmed(receiver1, receiver2, receiver3, receiver4);
    }

    /**
     * Shows a full-screen, non-cancelable dialog that collects name, city, state, address and
     * postal code. The country picker is preset to IN when the stored symbol is the rupee symbol
     * and to US otherwise. Continue goes to onStripeContinueClick, which starts the Stripe
     * payment, and back goes to onStripeDialogKey.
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
        country_code_picker.setCountryForNameCode(PrefsHelper.getString("currency_symbol", "")
                .equals(context.getResources().getString(R.string.rupee_symbol)) ? "IN" : "US");

        if (PrefsHelper.contains("app_btn_background_color")) {
            ResourceHelpers.setTintFromColor("app_btn_background_color", btn_continue_stripe_payment);
        }
        if (PrefsHelper.contains("btn_text_color")) {
            ThemeColorHelper.applyTextColor("btn_text_color", btn_continue_stripe_payment);
        }
        // continue
        btn_continue_stripe_payment.setOnClickListener(view -> onStripeContinueClick(name_field, city_field, state_field,
                address_field, postal_code_field, country_code_picker, view));
        stripe_user_detail_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        stripe_user_detail_dialog.setCancelable(false);
        stripe_user_detail_dialog.setCanceledOnTouchOutside(false);
        // The dialog is shown only while the activity is not finishing; otherwise it is dismissed
        // straight away.
        if (!activity.isFinishing()) {
            stripe_user_detail_dialog.show();
        } else {
            stripe_user_detail_dialog.dismiss();
        }
        stripe_user_detail_dialog.setOnKeyListener((v, keyCode, event) -> onStripeDialogKey(v, keyCode, event));
    }

    /**
     * Asks the server whether Play in-app billing should be offered. Data containing "true"
     * anywhere shows only the Play row and hides the other gateways and the promo section; any
     * other data reverses that. The coupon discount row is hidden either way. A false status shows
     * the server message, and a parse error shows the reload toast.
     */
    private void hitApiToCheckInAppVisibility() {

        ApiInterface apiInterface = api_client.getClient(false).create(ApiInterface.class);
        Call<String> call = apiInterface.makeGetRequest("/api/v1/android/in_app_billing_status");
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Object[] objects = {t.getLocalizedMessage()};
                Timber.e("  Error %s", objects);
            }

            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Object[] objects = {response.body()};
                Timber.d("Response  : %s", objects);


                try {
                    Response response_modal = ApiClient.getResponseModal(response.body());
                    if (response_modal.getStatus() == true) {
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
                        Toast.makeText(CartActivity.this, "Response : " + response_modal.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, context.getString(R.string.something_wrong_reload), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Asks the server to apply a coupon to the current cart ids. A network failure shows a toast
     * and a false status hides the coupon rows. On success the returned discount is subtracted as
     * an amount, e.g. total 1200 minus 200 gives a payable of 1000, and with an offer saving of
     * 300 the message reads 500. The field locks, btn_apply reads remove, coupon_code is kept for
     * initiatePayment, and a payable of 0 swaps the gateways for ll_unlock_package.
     */
    private void getCouponCode(String coupon, int tag) {
        mkLoader_apply.setVisibility(View.VISIBLE);
        btn_apply.setVisibility(View.GONE);
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Call<String> call = null;
        JsonObject jsonBuilder = new JsonObject();
        try {
            jsonBuilder.addProperty("coupon", coupon);
            jsonBuilder.addProperty("ts_package_id", ts_pack_id);
            jsonBuilder.addProperty("book_id", book_id);
            jsonBuilder.addProperty("pi_package_id", pi_pack_id);
            jsonBuilder.addProperty("vdco_id", video_pack_id);
            jsonBuilder.addProperty("ebco_id", ebook_pack_id);
            call = apiInterface.ApplyCouponCode(RequestBody.create(MediaType.parse("application/json"), jsonBuilder.toString()));
        } catch (JsonIOException e) {
            e.printStackTrace();
        }

        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Object[] objects = {t.getLocalizedMessage()};
                Timber.e("Error profile card: %s", objects);
                mkLoader_apply.setVisibility(View.GONE);
                btn_apply.setVisibility(View.VISIBLE);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Object[] objects = {response.body()};
                Timber.d("Response: %s", objects);
                Response Response = ApiClient.getResponseModal(response.body());
                mkLoader_apply.setVisibility(View.GONE);
                btn_apply.setVisibility(View.VISIBLE);
                if (!Response.getStatus()) { // coupon unavailable
                    Utils.showSnackBarLong(page_title, Response.getMsg());
                    coupon_status.setVisibility(View.GONE);
                    ll_coupon_discount.setVisibility(View.GONE);
                } else {
                    try {
                        // The raw body is parsed a second time to reach result.data.discount,
                        // since the response model exposes only the data string.
                        JSONObject jsonObject = new JSONObject(String.valueOf(response.body()));
                        int percent = jsonObject.getJSONObject("result").getJSONObject("data").getInt("discount");
                        int amount_payable = total_current_price - percent;

                        ll_coupon_discount.setVisibility(View.VISIBLE);
                        tv_coupon_discount.setText("- " + PrefsHelper.getString("currency_symbol") + percent);
                        tv_total_amount_payable.setTypeface(tv_total_amount_payable.getTypeface(), Typeface.BOLD);
                        tv_total_amount_payable.setText(PrefsHelper.getString("currency_symbol") + amount_payable);
                        tv_saving_msg.setText(getString(R.string.you_are_saving) + " " + PrefsHelper.getString("currency_symbol") + (total_offer_discount + percent) + " " + getString(R.string.with_this_purchase));
                        coupon_status.setVisibility(View.VISIBLE);
                        coupon_status.setText(getString(R.string.coupon_code_applied));
                        et_promocode.setEnabled(false);
                        coupon_code = coupon;
                        btn_apply.setText(R.string.remove);
                        btn_apply.setAllCaps(false);
                        ll_promo_code.setVisibility(View.VISIBLE);
                        persistentProductView.updatePrice(amount_payable);
                        persistProductPrice = amount_payable;
                        // Exactly 0 replaces the paid gateways with the unlock row. Any other
                        // value, including a negative one from an oversized discount, keeps the
                        // gateways.
                        if (amount_payable == 0) {
                            ll_other_payment_visibility.setVisibility(View.GONE);
                            ll_unlock_package.setVisibility(View.VISIBLE);
                        } else {
                            ll_other_payment_visibility.setVisibility(View.VISIBLE);
                            ll_unlock_package.setVisibility(View.GONE);
                        }

                        persistentProductView.values.put("cc", coupon_code);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * Returns false for null, otherwise whether the whole text matches Patterns.EMAIL_ADDRESS.
     * Callers trim the text first.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Checks the number is non-empty and valid for the picker's selected country before showing
     * the progress dialog and calling sendPhone. The flag, which is the picker-visibility flag
     * from OpenPhoneUpdateDialog, decides whether the country code is sent.
     */
    private void onSaveMobileClick(EditText et_phone_no, CountryCodePicker country_code_picker, Boolean isItemIsEbook, View v) {
        Utils.hideSoftKeyboardView(save_mobile);
        if (et_phone_no.getText().toString().isEmpty()) {
            Toast.makeText(this, getString(R.string.text_mobile_missing), Toast.LENGTH_SHORT).show();
        } else if (country_code_picker.isValidFullNumber()) {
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
     * Dismisses on back key-up and returns true for every key, so the dialog's own key handling,
     * including back on key-down, never runs.
     */
    private boolean onPhoneDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            add_phone_no_dialog.dismiss();
        }
        return true;
    }

    /**
     * Removes one item type from the screen and the local cart. The section is hidden here because
     * getCardItem only ever makes sections visible. When all five ids are null, the activity
     * closes; otherwise the remaining items are reloaded so the totals are recomputed. Removing
     * the book also hides both shipping rows.
     */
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
            getCardItem(book_id, pi_pack_id, ts_pack_id, video_pack_id, ebook_pack_id);
        }
        customAlertDialog.dismiss();
    }

    /**
     * Only closes the confirmation dialog; the cart is left unchanged.
     */
    private static void onDeleteItemCancelled(CustomAlertDialog customAlertDialog, View view) {
        customAlertDialog.dismiss();
    }

    /**
     * All five fields must be non-empty. Then they are stored together with the picker's name
     * code, e.g. "IN", the dialog closes and initiatePayment runs with the current gateway_type,
     * which onStripeClick set to stripe. Otherwise a toast lists the missing detail.
     */
    private void onStripeContinueClick(EditText name_field, EditText city_field, EditText state_field, EditText address_field,
            EditText postal_code_field, CountryCodePicker country_code_picker, View view) {
        // get values
        if (!ValidationUtils.isEmpty(name_field) && !ValidationUtils.isEmpty(city_field) && !ValidationUtils.isEmpty(state_field) && !ValidationUtils.isEmpty(address_field) && !ValidationUtils.isEmpty(postal_code_field)) {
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
     * Back on key-up shows the payment-cancelled toast and closes the dialog. Every key is
     * consumed, so nothing else reacts to it.
     */
    private boolean onStripeDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_UP) {
            Toast.makeText(getApplicationContext(), context.getResources().getString(R.string.payment_canceled), Toast.LENGTH_LONG).show();
            stripe_user_detail_dialog.dismiss();
        }
        return true;
    }

    /**
     * Used when a coupon has brought the payable amount to 0. It sends only the test series id and
     * the coupon through unlockPackage, with gateway_type set to razor.
     */
    private void onUnlockPackageClick(View view) {
        gateway_type = GATEWAY_RAZORPAY;
        unlockPackage(ts_pack_id, coupon_code, gateway_type);
    }

    private void enablePayUButton() {
        btn_payU.setEnabled(true);
    }

    private void enablePayTmButton() {
        btn_payTm.setEnabled(true);
    }

    /**
     * The button is disabled for 2000 ms so a second tap cannot start another initiatePayment
     * while the first request is running. The re-enable is timed and does not wait for the
     * response.
     */
    private void onPayTmClick(View view) {
        btn_payTm.setEnabled(false);
        gateway_type = GATEWAY_PAYTM;
        initiatePayment(ts_pack_id, book_id, pi_pack_id, video_pack_id, ebook_pack_id, coupon_code, gateway_type);
        enableClickWithDelay(() -> enablePayTmButton(), 2000L);
    }

    private void enableCodButton() {
        btn_cod.setEnabled(true);
    }

    /**
     * Opens the COD screen with the coupon and the test series id only. The same 2000 ms lock as
     * the other buttons applies.
     */
    private void onCodClick(View view) {
        btn_cod.setEnabled(false);
        gateway_type = GATEWAY_COD;
        startActivity(new Intent(context, COD.class).putExtra("coupon_code", coupon_code)
                .putExtra("pack_id", ts_pack_id));
        enableClickWithDelay(() -> enableCodButton(), 2000L);
    }

    private void enableStripeButton() {
        btn_stripe.setEnabled(true);
    }

    /**
     * Collects billing details first. initiatePayment runs only after Continue in that dialog, and
     * the button lock covers just 2000 ms of it.
     */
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

    /**
     * No button lock. A repeat tap after the first start response has been stored is caught by the
     * product check in initiatePayment and shows the pending dialog instead.
     */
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

    /**
     * Also closes the PayU WebView dialog if it is open. Only when close_activity is true does the
     * activity finish; otherwise the user stays on the cart to try again.
     */
    private void onPaymentFailedDialogClose(Dialog dialog, boolean close_activity, View view) {
        dialog.dismiss();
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

    /**
     * The test series' URL field holds the description JSON that showDescription parses. When it
     * is empty or null, a network-failure toast is shown.
     */
    private void onItemDescriptionClick(CartItemModal cartItemModal, View v) {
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


    /**
     * Opens the shipping form pre-filled with any address already chosen. The checkbox can set
     * save_address, and Submit runs onSubmitShippingDetails, which stores the values only after
     * every check passes. The back key is routed to onShippingDialogKey.
     */
    private void setShippingDetails() {

        shipping_user_detail_dialog = new Dialog(context);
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

        if (!shipping_user_name.trim().isEmpty()) {
            et_name_field.setText(shipping_user_name);
        }
        if (!shipping_user_email.trim().isEmpty()) {
            et_email_field.setText(shipping_user_email);
        }
        if (!shipping_user_state.trim().isEmpty()) {
            et_state_field.setText(shipping_user_state);
        }
        if (!shipping_user_city.trim().isEmpty()) {
            et_city_field.setText(shipping_user_city);
        }
        if (!shipping_user_address.trim().isEmpty()) {
            et_address_field.setText(shipping_user_address);
        }
        if (!shipping_landmark.trim().isEmpty()) {
            et_landmark_field.setText(shipping_landmark);
        }
        if (!shipping_phone_number.trim().isEmpty()) {
            et_phone_number_field.setText(shipping_phone_number);
        }
        if (!shipping_postal_code.trim().isEmpty()) {
            et_postal_code_field.setText(shipping_postal_code);
        }
        if (!shipping_alternate_phone_number.trim().isEmpty()) {
            et_alternate_phone_number_field.setText(shipping_alternate_phone_number);
        }

        // Only a check sets the flag. Unchecking the box afterwards does not clear save_address.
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

        shipping_user_detail_dialog.setCancelable(false);
        shipping_user_detail_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        shipping_user_detail_dialog.setCanceledOnTouchOutside(false);
        if (!activity.isFinishing())
        //show dialog
        {
            shipping_user_detail_dialog.show();
        } else {
            shipping_user_detail_dialog.dismiss();
        }
        shipping_user_detail_dialog.setOnKeyListener((keyDialog, keyCode, event) -> onShippingDialogKey(keyDialog, keyCode, event));


    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, setting its error and
     * focus; each branch clears the error of the field checked just before it. The postal code
     * must be 6 characters and both phones 10 characters after trimming, and the two phones must
     * differ. On success the untrimmed values are stored with country fixed to IN and the dialog
     * closes.
     */
    private void onSubmitShippingDetails(EditText et_name_field, Activity activity, EditText et_email_field,
            EditText et_state_field, EditText et_city_field, EditText et_address_field, EditText et_landmark_field,
            EditText et_postal_code_field, EditText et_phone_number_field, EditText et_alternate_phone_number_field,
            View v) {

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

        } else if (et_postal_code_field.getText().toString().trim().length() != 6) {

            et_address_field.setError(null);
            et_postal_code_field.setError(activity.getResources().getString(R.string.invalid_postal_code));
            et_postal_code_field.requestFocus();

        } else if (et_landmark_field.getText().toString().trim().isEmpty()) {

            et_postal_code_field.setError(null);
            et_landmark_field.setError(activity.getResources().getString(R.string.enter_your_landmark));
            et_landmark_field.requestFocus();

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
    private boolean onShippingDialogKey(DialogInterface keyDialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            shipping_user_detail_dialog.dismiss();
        }
        return true;
    }

    /**
     * Blinks the shipping row to point the user at missing details. ArgbEvaluator blends the
     * colours channel by channel rather than as raw ints. One 800 ms pass runs
     * red→yellow→transparent, and four reversing repeats give five passes, about 4 s in total,
     * ending on transparent_white.
     */
    private void manageShippingBlinkEffect() {
        ObjectAnimator colorAnim = ObjectAnimator.ofInt(ll_for_shipping_details, "backgroundColor",
                getResources().getColor(R.color.edugorilla_light_red),
                getResources().getColor(R.color.light_yellow),
                getResources().getColor(R.color.transparent_white)
        );

        colorAnim.setDuration(800);
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.setRepeatMode(ValueAnimator.REVERSE);
        colorAnim.setRepeatCount(4);
        colorAnim.start();
    }

    /**
     * Cancel shows a toast and a failure is only logged, leaving the cart open with no dialog.
     * Only Completed confirms the payment through finalizePaymentByStripe.
     */
    private void onPaymentSheetResult(PaymentSheetResult paymentSheetResult) {
        if (paymentSheetResult instanceof PaymentSheetResult.Canceled) {
            Toast.makeText(getApplicationContext(), context.getResources().getString(R.string.payment_canceled), Toast.LENGTH_LONG).show();
        } else if (paymentSheetResult instanceof PaymentSheetResult.Failed) {
            Timber.tag("Failed").d(String.valueOf(((PaymentSheetResult.Failed) paymentSheetResult).getError()));
        } else if (paymentSheetResult instanceof PaymentSheetResult.Completed) {
            finalizePaymentByStripe();
        }
    }

    /**
     * Shows the pending state in the shared dialog_payment_pending layout. Its button sets result
     * code 2 for the caller and finishes the activity.
     */
    private void paymentPendingDialog() {

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_payment_pending);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        AlgorithmHelpers.copyWindowAttributes(dialog, lp);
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

        viewCourses.setOnClickListener(view -> {
            dialog.dismiss();

            setResult(2);
            finish();
        });

        Dialogs.showDialogWithExceptionHandling(dialog);

    }

    /**
     * Shows the non-cancelable failure dialog and logs payment_failure with the persist* values.
     * The boolean, whatever its name, only decides whether tapping the button also finishes the
     * activity. Button colours are applied after the dialog is shown.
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

        if (PrefsHelper.contains("app_btn_background_color")) {
            ResourceHelpers.setTintFromColor("app_btn_background_color", action);
        }
        if (PrefsHelper.contains("btn_text_color")) {
            ThemeColorHelper.applyTextColor("btn_text_color", action);
        }

        AnalyticsParams globalBundle = new AnalyticsParams();
        globalBundle.put("package_id", persistProductId);
        globalBundle.put("package_name", persistentProductName);
        globalBundle.put("amount", persistProductPrice);
        globalBundle.put("payment_gateway", persistentPaymentGateway);
        globalBundle.put("app_name", getString(R.string.app_name));
        globalBundle.put("app_package", getPackageName());


        Bundle bundle = new Bundle();
        bundle.putString("package_id", persistProductId);
        bundle.putString("package_name", persistentProductName);
        bundle.putFloat("amount", persistProductPrice);
        bundle.putString("payment_gateway", persistentPaymentGateway);
        AppController.logFacebookAndGoogleAnalyticsEvent(bundle, "payment_failure");


        AnalyticsTracker.getInstance(getApplicationContext()).logEvent("payment_failure", globalBundle);

    }

    /**
     * Sends the number, with the country code when the flag is true, for verification. On
     * acceptance the number is stored in prefs under "mobile", which stops updateCartView from
     * asking again, and both dialogs are closed. A rejection shows the server message, and a
     * network error shows failure toasts.
     */
    private void sendPhone(String num, ProgressDialog progress_dialog, String country_code, Boolean with_country_code) {
        ApiInterface apiInterface = ApiServiceFactory.create(false, ApiInterface.class);
        JSONObject object = new JSONObject();
        try {
            if (with_country_code) {
                object.put("phone_no", num);
                object.put("country_code", country_code);
            } else {
                object.put("phone_no", num);
            }
        } catch (Exception e) {
            Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
        }
        apiInterface.sendPhoneToVerify(RequestBody.create(MediaType.parse("application/json"), object.toString())).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {
                    if (progress_dialog.isShowing()) {
                        progress_dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String log_message = new StringBuilder("response error: ").append(t.getLocalizedMessage())
                        .toString();
                Timber.d(log_message);
                Activity activity = CartActivity.this;
                Toast.makeText(activity, activity.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Toast.makeText(CartActivity.this.context, "Fail", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                try {
                    if (progress_dialog.isShowing()) {
                        progress_dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String log_message = new StringBuilder("Response success:   ").append(response.body()).toString();
                Timber.d(log_message);
                Response responseModal = ApiClient.getResponseModal(response.body());
                if (responseModal.getStatus()) {
                    PrefsHelper.putString("mobile", num);
                    response.raw().headers().get("X-Device-Signup-Auth");
                    Activity activity = CartActivity.this;
                    Toast.makeText(activity, activity.getString(R.string.text_success), Toast.LENGTH_SHORT).show();
                    AlertDialog alertDialog = CartActivity.this.dialog;
                    if (alertDialog != null && alertDialog.isShowing()) {
                        CartActivity.this.dialog.dismiss();
                    }
                    CartActivity.this.add_phone_no_dialog.dismiss();
                } else {
                    Toast.makeText(CartActivity.this, responseModal.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Button tints and text colours apply only when the matching theme keys are stored; otherwise
     * the layout colours stay. The delete icons and the back arrow are always recoloured.
     */
    private void setAppDynamicColor() {
        if (PrefsHelper.contains("app_btn_background_color")) {
            ResourceHelpers.setTintFromColor("app_btn_background_color", btn_stripe);
            ResourceHelpers.setTintFromColor("app_btn_background_color", btn_payTm);
            ResourceHelpers.setTintFromColor("app_btn_background_color", btn_razorPay);
            ResourceHelpers.setTintFromColor("app_btn_background_color", btn_payU);
            ResourceHelpers.setTintFromColor("app_btn_background_color", btn_paypal);
            ResourceHelpers.setTintFromColor("app_btn_background_color", btn_phone_pe);
        }
        if (PrefsHelper.contains("btn_text_color")) {
            ThemeColorHelper.applyTextColor("btn_text_color", btn_stripe);
            ThemeColorHelper.applyTextColor("btn_text_color", btn_payTm);
            ThemeColorHelper.applyTextColor("btn_text_color", btn_razorPay);
            ThemeColorHelper.applyTextColor("btn_text_color", btn_payU);
            ThemeColorHelper.applyTextColor("btn_text_color", btn_paypal);
            ThemeColorHelper.applyTextColor("btn_text_color", btn_phone_pe);
        }
        CommonMethods.setImageDynamicColor(iv_delete_test_item, getDrawable(R.drawable.ic_delete));
        CommonMethods.setImageDynamicColor(iv_delete_book_item, getDrawable(R.drawable.ic_delete));
        CommonMethods.setImageDynamicColor(iv_delete_mock_interview_item, getDrawable(R.drawable.ic_delete));
        CommonMethods.setImageDynamicColor(iv_delete_video_item, getDrawable(R.drawable.ic_delete));
        CommonMethods.setImageDynamicColor(iv_delete_ebook_item, getDrawable(R.drawable.ic_delete));
        if (PrefsHelper.contains("heading_text_color")) {
            ThemeColorHelper.applyTextColor("heading_text_color", page_title);
        }
        if (PrefsHelper.contains("app_btn_background_color")) {
            ResourceHelpers.setTintFromColor("app_btn_background_color", btn_apply);
        }
        if (PrefsHelper.contains("btn_text_color")) {
            ThemeColorHelper.applyTextColor("btn_text_color", btn_apply);
        }
        CommonMethods.setImageDynamicColor(close, getDrawable(R.drawable.ic_arrow_back_black_24dp));
    }

    /**
     * Sets up the PayPal WebView with JavaScript on, file access off and the "Android" bridge, and
     * loads the HTML with the bundled asset as base URL. The progress dialog is dismissed after
     * 1000 ms whether or not the page has finished loading.
     */
    private void loadPaypalPaymentPage(String payment_html, ProgressDialog dialog) {
        paypal_web_view.getSettings().setUserAgentString("chrome");
        paypal_web_view.getSettings().setJavaScriptEnabled(true);
        paypal_web_view.getSettings().setAllowFileAccess(false);
        paypal_web_view.getSettings().setAllowFileAccessFromFileURLs(false);
        paypal_web_view.getSettings().setAllowUniversalAccessFromFileURLs(false);
        paypal_web_view.getSettings().setUseWideViewPort(true);
        paypal_web_view.getSettings().setLoadWithOverviewMode(true);
        paypal_web_view.setWebChromeClient(new WebChromeClient());
        paypal_web_view.addJavascriptInterface(new WebViewPaypalPaymentInterface(CartActivity.this), "Android");
        paypal_web_view.loadDataWithBaseURL("file:///android_asset/paypal_payment_gateway.html", payment_html, "text/html", "utf-8", null);
        new Handler().postDelayed(dialog::dismiss, 1000);
    }




    /**
     * Shows the same first-visit coupon tooltip as onCreate, without the international-app
     * callback. Because onCreate already clears the flag on the first visit, the tooltip shows
     * here only when the flag is still unset.
     */
    public void onLoaderHidden() {
        if (PrefsHelper.getBoolean("isFirstCartActivityVisit", true)) {
            PrefsHelper.putBoolean("isFirstCartActivityVisit", false);
            CommonMethods.callToToolTip(CartActivity.this, iv_coupan_code, getResources().getString(R.string.title_coupan), 40,
                    true, false, false, getResources().getString(R.string.tooltip_description_coupan), new BitmapDrawable
                            (getResources(), CommonMethods.getImageFromXml(iv_coupan_code)), R.color.html_white,
                    new TapTargetView.Listener() {
                        @Override
                        public void onOuterCircleClick(TapTargetView target) {
                            super.onOuterCircleClick(target);
                            target.dismiss(true);
                        }

                        @Override
                        public void onTargetCancel(TapTargetView target) {
                            super.onTargetCancel(target);
                        }

                        @Override
                        public void onTargetClick(TapTargetView target) {
                            super.onTargetClick(target);
                        }
                    });
        }

    }

    /**
     * Raised by getCardItem when package_ts index 6 is true. It has a single button that just
     * closes the alert.
     */
    private void showAlertMessage() {
        new AlertDialog.Builder(CartActivity.this).setIcon(R.drawable.ic_warning).setTitle(getString(R.string.warning) +
                " !").setMessage(getString(R.string.warning_message)).setNegativeButton(getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }).show();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The argument is JSON whose "descendents" object lists sections by key name. Any parse error,
     * including a plain URL, shows the description-coming-soon toast instead.
     */
    private void showDescription(String apiResponse) {
        try {
            JSONObject mainJsonObject = new JSONObject(apiResponse);
            JSONObject description_JsonObject = new JSONObject(mainJsonObject.get("descendents").toString());
            JSONArray section_names_array = description_JsonObject.names();
            ts_description_dialog_box = new TestseriesDescriptionDialog(context, section_names_array, description_JsonObject);
            ts_description_dialog_box.setDialog();
            ts_description_dialog_box.showDialog();
        } catch (JSONException e) {
            Toast.makeText(context, getString(R.string.description_coming_soon), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces the scrolling cart with the PayPal WebView. It loads the bundled
     * paypal_payment_gateway.html after replacing every paypal_client_id, paypal_currency_code and
     * paypal_order_id placeholder with values from the start response. The order id is read from
     * "orderId" when that key exists, else from "order_id". Loading is posted to the view's queue,
     * and the progress dialog closes when the page finishes.
     */
    private void startPaymentByPayPal(JSONObject jsonObject) throws JSONException {
        ProgressDialog progressDialog = new ProgressDialog(CartActivity.this);
        progressDialog.setMessage(getString(R.string.initializing_payment));
        progressDialog.show();

        String client_id = jsonObject.getString("client_id");
        String currency_code = jsonObject.getString("currency_code");
        String orderId = "order_id";
        if (jsonObject.has("orderId")) {
            orderId = "orderId";
        }
        String order_id = jsonObject.getString(orderId);
        paypal_web_view = findViewById(R.id.wv_paypal_payment_gateway);
        nested_scroll_view = findViewById(R.id.nested_scroll_view);
        nested_scroll_view.setVisibility(View.GONE);
        paypal_web_view.setVisibility(View.VISIBLE);
        String html = FileUtil.readFileFromAsset("paypal_payment_gateway.html", context)
                .replace("paypal_client_id", client_id).replace("paypal_currency_code", currency_code).replace(
                "paypal_order_id", order_id);
        paypal_web_view.post( () -> {
                paypal_web_view.getSettings().setJavaScriptEnabled(true);
                paypal_web_view.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        progressDialog.dismiss();
                    }
                });
                paypal_web_view.addJavascriptInterface(
                        new WebViewPaypalPaymentInterface(this), "Android");
                paypal_web_view.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        });
    }

    /**
     * Builds a PhonePe request from the server's base64 body, checksum and endpoint, saves the
     * txnid for finalizePaymentPhonePe, and starts the PhonePe app for a result. PhonePe.init runs
     * in populateView only when PhonePe is enabled; a PhonePeInitException is only printed and no
     * dialog appears.
     */
    private void startPaymentByPhonePe(JSONObject jsonObject) throws JSONException {
        String checksum = jsonObject.getString("checksum");
        phone_pe_order_id = jsonObject.getString("txnid");
        String body = jsonObject.getString("base64Body");
        String endPoint = jsonObject.getString("api_end_point");
        B2BPGRequestBuilder b2bpgRequestBuilder = new B2BPGRequestBuilder();
        B2BPGRequest b2BPGRequest =
                b2bpgRequestBuilder.setData(body).setChecksum(checksum).setUrl(endPoint).build();

        try {
            Intent intent = PhonePe.getImplicitIntent(CartActivity.this, b2BPGRequest,
                    "com.phonepe.app");
            startActivityForResult(intent, B2B_PG_REQUEST_CODE);
        } catch (PhonePeInitException e) {
            e.printStackTrace();
        }
    }

    /**
     * Presents the PaymentSheet with the app name as merchant and a billing address carrying only
     * the country and postal code from getStripeUserData. PaymentConfiguration.init stores the
     * server's publishable key before the sheet is presented. The result goes to
     * onPaymentSheetResult.
     */
    private void startPaymentByStripe(String publishableKey, String paymentIntentClientSecret) {
        PaymentSheet.Address address = new PaymentSheet.Address(
                null,
                stripe_country_name_code,
                null,
                null,
                stripe_postal_code,
                null
        );
        PaymentSheet.BillingDetails.Builder billingDetailsBuilder = new PaymentSheet.BillingDetails.Builder()
                .address(address);
        PaymentSheet.Configuration config = new PaymentSheet.Configuration(
                context.getResources().getString(R.string.app_name),
                null,
                null,
                null,
                billingDetailsBuilder.build()
        );


        PaymentConfiguration.init(context, publishableKey);
        stripe_payment_sheet.presentWithPaymentIntent(
                paymentIntentClientSecret, config
        );
        Toast toast = Toast.makeText(getApplicationContext(), context.getResources().getString(R.string.stripe_warning_billing), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }

    /**
     * Posts the test series id and coupon to /payment with gateway_type always "razor", whatever
     * the parameter holds. A true status passes the returned data string to
     * callApiForConfirmation, which completes the unlock. A false status shows the server message,
     * and a network error only logs.
     */
    private void unlockPackage(Integer pack_id, String coupon_code, String gateway_type) {
        final ProgressDialog dialog1;
        dialog1 = new ProgressDialog(context);
        dialog1.setMessage(getString(R.string.loading_please_wait));
        dialog1.setCancelable(false);
        dialog1.show();
        ApiInterface apiService =
                ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("pack_id", pack_id);
            paramObject.put("coupon_code", coupon_code);
            paramObject.put("gateway_type", "razor");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call<String> responseBodyCall = apiService.makePostRequest("/payment", RequestBody.create(
                MediaType.parse("application/json"), paramObject.toString()));
        responseBodyCall.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {
                    if (dialog1.isShowing())
                        dialog1.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Timber.e("  Error %s", t.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Response  : %s", response.body());
                try {
                    if (dialog1.isShowing())
                        dialog1.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Response response1 = ApiClient.getResponseModal(response.body());
                Timber.d("Response  : %s", response1.getResult());
                if (response1.getStatus()) {
                    callApiForConfirmation(response1.getResult().getData());
                } else
                    Toast.makeText(CartActivity.this, "Response : " + response1.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * new Handler() binds to the calling thread's looper. The callers run on the main thread, so
     * the runnable runs there too.
     */
    public void enableClickWithDelay(Runnable runnable, long delayInMillis) {
        new Handler().postDelayed(runnable, delayInMillis);
    }

    /**
     * Confirms a PhonePe payment by posting the saved txnid. Success needs both a true status and
     * a non-null body. Unlike the other finalize methods, success does not hide main_container
     * first.
     */
    public void finalizePaymentPhonePe() {
        final ProgressDialog progress_dialog;
        progress_dialog = new ProgressDialog(context);
        progress_dialog.setMessage(getString(R.string.loading_please_wait));
        progress_dialog.setCancelable(false);
        progress_dialog.show();
        ApiInterface apiService =
                ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("txnid", phone_pe_order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<String> responseBodyCall = apiService.makePostRequest("/payment/gateways/phonepe",
                RequestBody.create(
                        MediaType.parse("application/json"), paramObject.toString()));
        responseBodyCall.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {
                    if (progress_dialog.isShowing())
                        progress_dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Timber.e("  Error %s", t.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Response  : %s", response.body());
                try {
                    if (progress_dialog.isShowing())
                        progress_dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Response response1 = ApiClient.getResponseModal(response.body());
                if (response1.getStatus() && response.body() != null)
                    paymentSuccessDialog(false);
                else
                    paymentFailedDialog(response1.getMsg(), true);
            }
        });
    }


    /**
     * Only the PhonePe request code together with RESULT_OK leads to confirmation. Every other
     * request code or result shows "Failed" without closing the activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == B2B_PG_REQUEST_CODE && resultCode == RESULT_OK) {
            finalizePaymentPhonePe();
        } else {
            paymentFailedDialog("Failed", false);
        }
    }

    /**
     * Bridge object exposed to the PayPal page as "Android". finalizePaymentPayPal is called from
     * the page's JavaScript with the PayPal order id.
     */
    public class WebViewPaypalPaymentInterface {
        private Activity activity;

        public WebViewPaypalPaymentInterface(Activity activity) {
            this.activity = activity;
        }

        /**
         * Posts the order id to the PayPal endpoint. On a network failure, a cached
         * "<order_id>.html" file in the app's files directory is deleted. On any response the
         * WebView is hidden and the cart is restored before the success or failed dialog appears.
         */
        @JavascriptInterface
        public void finalizePaymentPayPal(String order_id) {
            final ProgressDialog progress_dialog;
            progress_dialog = new ProgressDialog(context);
            progress_dialog.setMessage(getString(R.string.loading_please_wait));
            progress_dialog.setCancelable(false);
            progress_dialog.show();
            ApiInterface apiService =
                    ApiClient.getInstance().getClient(false).create(ApiInterface.class);
            JSONObject paramObject = new JSONObject();
            try {
                paramObject.put("order_id", order_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Call<String> responseBodyCall = apiService.makePostRequest("/payment/gateways/paypal",
                    RequestBody.create(
                            MediaType.parse("application/json"), paramObject.toString()));
            responseBodyCall.enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    try {
                        if (progress_dialog.isShowing())
                            progress_dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Timber.e("  Error %s", t.getLocalizedMessage());
                    FileUtil.deleteDownloadedFile(getApplicationContext(), String.valueOf(
                            getFileStreamPath(order_id + ".html")));
                }

                @Override
                public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                    Timber.d("Response  : %s", response.body());
                    try {
                        if (progress_dialog.isShowing())
                            progress_dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Response response1 = ApiClient.getResponseModal(response.body());
                    paypal_web_view.setVisibility(View.GONE);
                    nested_scroll_view.setVisibility(View.VISIBLE);
                    if (response1.getStatus() && response.body() != null) {
                        main_container.setVisibility(View.GONE);
                        paymentSuccessDialog(false);
                    } else
                        paymentFailedDialog(response1.getMsg(), true);
                }
            });
        }
    }

    /**
     * Bridge exposed to pages in the PayU WebView as "Android". A true status shows the PayU
     * success layout; false shows the failed dialog with the txnid as message, and the activity
     * stays open.
     */
    public class WebViewPayuInterface {
        private Activity activity;

        public WebViewPayuInterface(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void payuWebViewCallBack(boolean payment_status,String txnid) {
            if(payment_status)
                paymentSuccessDialog(true);
            else
                paymentFailedDialog(txnid,false);
        }
    }

    /**
     * Shows a dialog WebView that submits the start response's PayU fields to PAYU_GATEWAY_URL as
     * soon as the page loads. A missing key throws JSONException into initiatePayment before the
     * dialog appears. Each navigation is reloaded with the X-Device-WebView-Identifier header,
     * third-party cookies are accepted, and payuWebViewCallBack is exposed to loaded pages.
     */
    public void startPaymentByPayu(JSONObject jsonObject) throws JSONException {
        payu_web_view_dialog.setContentView(R.layout.web_view_dialog);
        payu_web_view_dialog.setCanceledOnTouchOutside(false);
        payu_web_view = payu_web_view_dialog.findViewById(R.id.web_view);
        // Page with a hidden form that posts the payment parameters to PayU as soon as it loads
        String html = "<html>\n" +
                "<head></head>\n" +
                "<body></body>\n" +
                "<script>\n" +
                "    function start() {\n" +
                "        let form_html = `\n" +
                "            <form action=\""+escapeFormValue(jsonObject.getString("PAYU_GATEWAY_URL"))+"\" method=\"post\" name=\"payment_form\" style=\"display: none;\">\n" +
                "                <input type=\"hidden\" name=\"key\" value=\""+escapeFormValue(jsonObject.getString("key"))+"\" />\n" +
                "                <input type=\"hidden\" name=\"hash\" value=\""+escapeFormValue(jsonObject.getString("hash"))+"\" />\n" +
                "                <input type=\"hidden\" name=\"txnid\" value=\""+escapeFormValue(jsonObject.getString("txnid"))+"\" />\n" +
                "                <input type=\"hidden\" name=\"amount\" value=\""+escapeFormValue(jsonObject.getString("amount"))+"\" />\n" +
                "                <input type=\"hidden\" name=\"firstname\" value=\""+escapeFormValue(jsonObject.getString("firstname"))+"\" />\n" +
                "                <input type=\"hidden\" name=\"email\" value=\""+escapeFormValue(jsonObject.getString("email"))+"\" />\n" +
                "                <input type=\"hidden\" name=\"phone\" value=\""+escapeFormValue(jsonObject.getString("phone"))+"\" />\n" +
                "                <input type=\"hidden\" name=\"productinfo\" value=\""+escapeFormValue(jsonObject.getString("productinfo"))+"\" />\n" +
                "                <input type=\"hidden\" name=\"surl\" value=\""+escapeFormValue(jsonObject.getString("surl"))+"\" />\n" +
                "                <input type=\"hidden\" name=\"furl\" value=\""+escapeFormValue(jsonObject.getString("furl"))+"\" />\n" +
                "                <input type=\"hidden\" name=\"service_provider\" value=\""+escapeFormValue(jsonObject.getString("service_provider"))+"\" />\n" +
                "            </form>`;\n" +
                "        document.body.innerHTML = form_html;\n" +
                "        document.payment_form.submit();\n" +
                "    }\n" +
                "    window.onload = start;\n" +
                "</script>\n" +
                "</html>";
        CookieManager.getInstance()
                .setAcceptThirdPartyCookies(payu_web_view, true);
        payu_web_view.getSettings().setJavaScriptEnabled(true);
        payu_web_view.setWebChromeClient(new WebChromeClient());
        payu_web_view.addJavascriptInterface(new WebViewPayuInterface
                (this), "Android");
        Map<String, String> extra_header = new HashMap<>();
        extra_header.put("X-Device-WebView-Identifier", "web_view_android");
        // Returning true cancels the WebView's own navigation, and loadUrl repeats it with the
        // extra header, so each followed link carries it.
        payu_web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                payu_web_view.loadUrl(url,extra_header);
                return true;
            }
        });
        payu_web_view.loadData(html,"text/html","UTF-8");
        payu_web_view_dialog.show();
    }

    /**
     * Replaces eight characters with HTML entities, one character at a time, so an entity's own &
     * is never escaped again. This keeps a quote from ending the attribute and a backtick, $ or
     * backslash from ending or changing the template literal. For example, a"b$c becomes
     * a&quot;b&dollar;c. A null value throws NullPointerException.
     */
    private static String escapeFormValue(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                case '`': sb.append("&grave;"); break;
                case '$': sb.append("&dollar;"); break;
                case '\\': sb.append("&bsol;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Asks for a phone number only when none is stored under "mobile". The flag decides whether
     * the country picker is shown and whether the country code is sent.
     */
    public void updateCartView(Boolean isTestseries) {
        if (!PrefsHelper.getString("mobile", "").equalsIgnoreCase(""))
            return;
        OpenPhoneUpdateDialog(isTestseries);
    }

    /**
     * Copies a chosen saved address into the shipping fields. null clears them all, so the next
     * rupee book payment is blocked again unless save_address is true.
     */
    public void setShippingAddress(AddressModel addressModel) {
        if (addressModel != null) {
            shipping_user_name = addressModel.getName();
            shipping_user_city = addressModel.getCity();
            shipping_user_state = addressModel.getState();
            shipping_user_address = addressModel.getAddress();
            shipping_country_name_code = addressModel.getCountry();
            shipping_postal_code = addressModel.getPincode();
            shipping_user_email = addressModel.getEmail();
            shipping_landmark = addressModel.getLandmark();
            shipping_phone_number = addressModel.getPhone();
            shipping_alternate_phone_number = addressModel.getAlternate_phone();
        } else {
            shipping_user_name = "";
            shipping_user_city = "";
            shipping_user_state = "";
            shipping_user_address = "";
            shipping_country_name_code = "";
            shipping_postal_code = "";
            shipping_user_email = "";
            shipping_landmark = "";
            shipping_phone_number = "";
            shipping_alternate_phone_number = "";
        }
    }

    /**
     * These wrappers ignore their arguments and call the matching on*Click handler with a null
     * view.
     */
    private void buyUILock(boolean lock) { onUnlockPackageClick(null); }

    private void doPayUPayment() { onPayUClick(null); }

    private void doGoogleInAppPurchase() { onGoogleInAppClick(null); }

    private void doRazorPayPayment() { onRazorPayClick(null); }

    private void doPayTMPayment() { onPayTmClick(null); }

    private void placeCashOnDeliveryOrder(boolean fromButton) { onCodClick(null); }

    private void doStripePayment(boolean fromButton) { onStripeClick(null); }

    private void handleSaveMobileClick(EditText et_phone_no, CountryCodePicker ccp, Boolean with_country_code, View v) { onSaveMobileClick(et_phone_no, ccp, with_country_code, v); }

    private boolean handleDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) { return onPhoneDialogKey(dialog, keyCode, event); }

    private void onPaymentFailedAction(Dialog dialog, boolean close_activity, View v) { onPaymentFailedDialogClose(dialog, close_activity, v); }

    /**
     * onCreateViewClick, onCreateTimedAction and onCreateDeferredAction call onPayUClick,
     * enableRazorPayButton and enablePayTmButton on the given activity.
     */
    static void onCreateViewClick(CartActivity activity, View v) { activity.onPayUClick(v); }

    static void onCreateTimedAction(CartActivity activity) { activity.enableRazorPayButton(); }

    static void onCreateDeferredAction(CartActivity activity) { activity.enablePayTmButton(); }

    /**
     * Closes the pending dialog and finishes through onPaymentPendingDialogClose. Unlike the
     * pending dialog's own button, this path sets no result code.
     */
    static void onPaymentPendingDialogClick(CartActivity activity, Dialog dialog, View v) { activity.onPaymentPendingDialogClose(dialog, v); }

    /**
     * Goes through forwardPaymentSuccessInAppClick to onInAppSuccessDialogClose, which closes the
     * dialog and finishes.
     */
    static void forwardInAppSuccessClick(CartActivity activity, Dialog dialog, View v) { forwardPaymentSuccessInAppClick(activity, dialog, v); }

    /**
     * Runs onDeleteItemCancelled, which only closes the confirmation dialog.
     */
    static void onDeleteItemDialogClick(CustomAlertDialog dialog, View v) { onDeleteItemCancelled(dialog, v); }
}
