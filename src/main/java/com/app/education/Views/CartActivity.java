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

import k8.z_2;

import ma.ProductView;
import n6.y_2;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

import ss.a_2;

/**
 * Cart and checkout screen. It takes payment through several gateways and finalizes each one with
 * the server. Razorpay results arrive through PaymentResultWithDataListener.
 */
public class CartActivity extends EduGorillaBaseAppCompatActivity implements PaymentResultWithDataListener, n6.k_2 {
    private static final String TAG = "CartActivity";
    /**
     * These gateway keys are plain strings compared with, and sent to, the server. Changing a
     * value changes what the server receives.
     */
    public static String GATEWAY_RAZORPAY = "razor";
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
    @BindView(R.id.total_video_discount)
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
    @BindView(R.id.coupon_status)
    public TextView coupon_status;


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
    public WebView payu_web_view;
    public WebView paypal_web_view;
    public Dialog payu_web_view_dialog;
    public PaymentSheet stripe_payment_sheet;
    private ApiClient api_client;
    public HashMap<View, Boolean> views_map;
    @BindView(R.id.iv_coupan_code)
    public ImageView iv_coupan_code;
    // Views for the delivery address
    @BindView(R.id.ll_for_shipping_details)
    public LinearLayout ll_for_shipping_details;
    @BindView(R.id.ll_shipping_address_section)
    public LinearLayout ll_shipping_address_section;
    @BindView(R.id.iv_shipping_address)
    public ImageView iv_shipping_address;
    @BindView(R.id.rv_multiple_shipping_address)
    public RecyclerView rv_multiple_shipping_address;
    @BindView(R.id.tv_add_new_address)
    public TextView tv_add_new_address;
    @BindView(R.id.btn_cod)
    public Button btn_cod;
    @BindView(R.id.tv_offer_discount)
    public TextView tv_offer_discount;
    @BindView(R.id.ll_offer_discount)
    public LinearLayout ll_offer_discount;
    @BindView(R.id.ll_coupon_discount)
    public LinearLayout ll_coupon_discount;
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
    @BindView(R.id.ll_cod)
    public LinearLayout ll_cod;
    @BindView(R.id.ll_other_payment_visibility)
    public LinearLayout ll_other_payment_visibility;
    public String phone_pe_order_id;
    private Context context;
    private final String payment_gateway;
    //SHIPPING DETAIL VARIABLES
    private Dialog shipping_user_detail_dialog, stripe_user_detail_dialog;
    private AddressAdapter address_adapter;

    private List<AddressModel> address_list;
    private String shipping_user_name;
    private String shipping_user_city;
    private String shipping_user_state;
    private String shipping_user_address;
    private String shipping_country_name_code;
    private String shipping_postal_code;
    private String shipping_user_email;
    private String shipping_landmark;
    private String shipping_phone_number, gateway_type;
    private String shipping_alternate_phone_number;
    private boolean save_address;
    public String url = "";
    public String coupon = "";
    private String coupon_code;
    public int total_current_price = 0;
    public int total_offer_discount = 0;
    private Integer ts_pack_id = null, book_id = null, pi_pack_id = null, video_pack_id = null, ebook_pack_id = null;
    // Adding data to be sent to FB analytics
    public ProductView persistentProductView = null;
    public String persistentProductName = "";
    public String persistentPaymentGateway = "";
    private String productIdForCancel;
    private Dialog add_phone_no_dialog;
    public Button save_mobile;
    private SharedPreferences sharedPreferences;
    private String order_iddd, stripe_payment_intent_id, stripe_user_name, stripe_user_city, stripe_user_state, stripe_user_address, stripe_country_name_code, stripe_postal_code;
    public BillingClient billingClient;
    public AlertDialog dialog;
    private TestseriesDescriptionDialog ts_description_dialog_box;
    private BookPreviewDialog book_preview_dialog_box;
    private String transaction_id;
    private String persistProductId, persistOrderId;
    private float persistProductPrice;
    private int persistProductValidity;
    private String persistScreenName;

    /**
     * Logs a checkout-initiated analytics event, but only when an app id is stored under
     * "fb_app_id" in the "AnalyticsEssentials" preferences. Every failure is caught and logged, so
     * analytics can never interrupt the payment flow.
     */
    private void eCommerceMarketingAnalyticsPaymentInitiation() {
        try {
            android.content.SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("AnalyticsEssentials", Context.MODE_PRIVATE);
            String fb_app_id = sharedPref.getString("fb_app_id", null);
            if (fb_app_id != null) {
                try {
                    // Adding facebook app ID
                    z_2.p(fb_app_id);
                    z_2.o(true);

                    Bundle params = new Bundle();
                    l8.k_2 logger = l8.k_2.c(this.getApplication().getApplicationContext());
                    // persistProductPrice is widened from float to double. The currency is always
                    // "INR" whatever the gateway.
                    double logPrice = persistProductPrice;
                    String currency = "INR";
                    String content_type = "product";
                    params.putString("fb_currency", currency);
                    params.putString("fb_content_type", content_type);
                    // For persistProductId "42" this yields [{"id": "42", "quantity": 1}].
                    // Quantity is always 1.
                    String content = "[{\"id\": \"" + persistProductId + "\", \"quantity\": 1}]";
                    String content_id = persistProductId;
                    params.putString("fb_content", content);
                    params.putString("fb_content_id", content_id);
                    logger.a.e("fb_mobile_initiated_checkout", logPrice, params);
                } catch (Exception facebookException) {
                    a_2.b.c("Error in facebook analytics : %s", facebookException.toString());
                }
            }
        } catch (Exception err) {
            a_2.b.c("err_analytics : %s", err.toString());
        }
    }

    /**
     * Confirms stripe_payment_intent_id with the server. On success the cart is hidden and the
     * success dialog is shown. On a server rejection the failure dialog is shown. On a network
     * failure only the progress dialog is closed and the error logged, so the cart stays visible.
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
            // The Stripe payment intent id doubles as the order id kept in persistOrderId.
            persistOrderId = stripe_payment_intent_id;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call<String> call = apiInterface.makePostRequest("/payment/gateways/stripe", RequestBody.create(MediaType.c("application/json"), jsonObject.toString()));
        a_2.b.a("PARAMS %s", jsonObject.toString());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                a_2.b.a("Response  : %s", response.b);
                try {
                    // The dismiss is guarded because the callback can arrive after the dialog's
                    // window is gone, and dismissing then can throw.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Response status_msg_wrap = ApiClient.getResponseModal(response.b);
                if (status_msg_wrap.getStatus()) {

                    // Hiding the cart before the success dialog keeps it from being paid again
                    // behind the dialog.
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
                a_2.b.c("  Error %s", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Builds the body as {"gateway_type": "googl", "data": {order_id, product_id, token,
     * gateway_order_id}}. order_id is this app's order; order_gateway_id is Play's id and may be
     * null. This method shows no progress dialog, and a network failure is only logged.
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
            // This value must match the GATEWAY_GOOGLE_IN_APP value the server expects for in-app
            // purchases.
            jsonObject.put("gateway_type", CartActivity.GATEWAY_GOOGLE_IN_APP);
            jsonObject.put("data", dataJsonObj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Call<String> call = apiInterface.makePostRequest("/payment/gateways/googleInApp", RequestBody.create(MediaType.c("application/json"), jsonObject.toString()));
        a_2.b.a("PARAMS %s", jsonObject.toString());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                a_2.b.a("Response  : %s", response.b);
                Response status_msg_wrap = ApiClient.getResponseModal(response.b);

                // The stored purchase list is read once and edited in place. The entry for
                // order_id is removed whether the server accepts or rejects the order. In
                // onFailure it is left untouched, so it stays stored after a network error.
                List<PurchaseData> purchaseDataList = sharedPreferences.getPurchaseData();

                if (status_msg_wrap.getStatus()) {
                    main_container.setVisibility(View.GONE);
                    Toast.makeText(context, R.string.payment_success, Toast.LENGTH_SHORT).show();

                    paymentSuccessDialogForInApp();

                    // getPurchaseData can return null or an empty list; in that case nothing is
                    // removed.
                    if (sharedPreferences.getPurchaseData() != null && sharedPreferences.getPurchaseData().size() > 0) {
                        for (PurchaseData purchaseData1 : purchaseDataList) {
                            if (order_id.equalsIgnoreCase(purchaseData1.get_order_id())) {
                                // The break right after remove is required: removing from the list
                                // inside a for-each and then continuing would throw
                                // ConcurrentModificationException. Only the first entry matching
                                // order_id, compared case-insensitively, is dropped, and the
                                // shortened list is written back.
                                purchaseDataList.remove(purchaseData1);
                                sharedPreferences.setPurchaseData(purchaseDataList);
                                break;
                            }
                        }
                    }
                } else {
                    // Rejected orders are also removed from storage before the failure dialog is
                    // shown.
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
                a_2.b.c("  Error %s", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Sends the Razorpay payment id, order id and signature so the server can verify the payment.
     * The dialog cannot be cancelled, which blocks the screen until the call returns.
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
            // persistOrderId is set before the request, so it holds this order id even if the call
            // fails.
            persistOrderId = rzrpayorderid;
            dataJsonObj.put("signature", rzrpaysignature);
            // Literal equal to GATEWAY_RAZORPAY; change both together.
            jsonObject.put("gateway_type", "razor");
            jsonObject.put("data", dataJsonObj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Call<String> call = apiInterface.makePostRequest("/payment/gateways/razor", RequestBody.create(MediaType.c("application/json"), jsonObject.toString()));
        a_2.b.a("PARAMS %s", jsonObject.toString());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                a_2.b.a("Response  : %s", response.b);
                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Response status_msg_wrap = ApiClient.getResponseModal(response.b);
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
                a_2.b.c("  Error %s", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Only PURCHASED purchases are sent to the server and consumed. PENDING shows the pending
     * dialog, and any other state is ignored without feedback.
     */
    private void handleInAppBillingPurchase(Purchase purchase, String ourOrderId) {
        if (purchase.a() == Purchase.PurchaseState.PURCHASED) {
            JSONObject jsonObject = purchase.c;
            String orderId = jsonObject.optString("orderId");
            // Play can report an empty orderId. Turning it into null makes JSONObject.put drop
            // "gateway_order_id" from the request body rather than sending an empty string.
            if (TextUtils.isEmpty(orderId))
                orderId = null;
            JSONObject temp = purchase.c;
            // The token is read from "token", falling back to "purchaseToken". The same lookup is
            // repeated below for consumption, so both reads must stay in step.
            String purchase_token = temp.optString("token", temp.optString("purchaseToken"));

            // Server finalization is asynchronous, and consumption below starts at once without
            // waiting for the server's answer. Only the first product id is sent, so the
            // purchase's product list must not be empty.
            finalizePaymentGoogleInApp(orderId, ourOrderId, purchase_token, purchase.b().get(0));

            JSONObject temp2 = purchase.c;
            String purchaseToken = temp2.optString("token", temp2.optString("purchaseToken"));
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            ConsumeParams consumeParams = new ConsumeParams();
            consumeParams.a = purchaseToken;
            ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {

                    // A response code of 0 is the billing OK code. Both branches differ only in
                    // the log line. The billingClient call runs only once no stored purchase data
                    // remains, so it is skipped while other in-app orders are still being
                    // finalized.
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

            // When the check on clientImpl fails, the listener is called synchronously with y_2.i.
            // When the call to h returns null, it is called with clientImpl.f() instead. In both
            // cases a log entry is written first.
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

}
