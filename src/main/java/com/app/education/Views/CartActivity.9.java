package com.app.education.Views;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Helpers.FileUtil;
import com.app.education.Modals.AddressModel;
import com.app.education.Modals.Response;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.app.education.TestseriesDescriptionDialog;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.phonepe.intent.sdk.api.B2BPGRequest;
import com.phonepe.intent.sdk.api.B2BPGRequestBuilder;
import com.phonepe.intent.sdk.api.PhonePe;
import com.phonepe.intent.sdk.api.PhonePeInitException;
import com.razorpay.PaymentResultWithDataListener;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.paymentsheet.PaymentSheet;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

public class CartActivity extends EduGorillaBaseAppCompatActivity implements PaymentResultWithDataListener, n6.k_2 {

    private static int B2B_PG_REQUEST_CODE = 777;
    public WebView paypal_web_view, payu_web_view;
    @BindView(R.id.iv_coupan_code)
    public ImageView iv_coupan_code;
    @BindView(R.id.main_container)
    public LinearLayout main_container;
    @BindView(R.id.nested_scroll_view)
    public NestedScrollView nested_scroll_view;
    private Context context;
    public Dialog payu_web_view_dialog;
    private TestseriesDescriptionDialog ts_description_dialog_box;
    public PaymentSheet stripe_payment_sheet;
    private String shipping_user_name, shipping_user_city, shipping_user_state, shipping_user_address,
            shipping_country_name_code, shipping_postal_code, shipping_user_email, shipping_landmark,
            shipping_phone_number, shipping_alternate_phone_number,
            stripe_country_name_code, stripe_postal_code;
    public String phone_pe_order_id;


    public void onLoaderHidden() {
        if (zj.a_2.c("isFirstCartActivityVisit", true)) {
            zj.a_2.i("isFirstCartActivityVisit", false);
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
                        new WebViewPaypalPaymentInterface(this), "Android Payment");
                paypal_web_view.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        });
    }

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
                ss.a_2.b.c("  Error %s", t.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                ss.a_2.b.a("Response  : %s", response.body());
                try {
                    if (dialog1.isShowing())
                        dialog1.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Response response1 = ApiClient.getResponseModal(response.body());
                ss.a_2.b.a("Response  : %s", response1.getResult());
                if (response1.getStatus()) {
                    callApiForConfirmation(response1.getResult().getData());
                } else
                    Toast.makeText(CartActivity.this, "Response : " + response1.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void enableClickWithDelay(Runnable runnable, long delayInMillis) {
        new Handler().postDelayed(runnable, delayInMillis);
    }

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
                ss.a_2.b.c("  Error %s", t.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                ss.a_2.b.a("Response  : %s", response.body());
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == B2B_PG_REQUEST_CODE && resultCode == RESULT_OK) {
            finalizePaymentPhonePe();
        } else {
            paymentFailedDialog("Failed", false);
        }
    }

    public class WebViewPaypalPaymentInterface {
        private Activity activity;

        public WebViewPaypalPaymentInterface(Activity activity) {
            this.activity = activity;
        }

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
                    ss.a_2.b.c("  Error %s", t.getLocalizedMessage());
                    FileUtil.deleteDownloadedFile(getApplicationContext(), String.valueOf(
                            getFileStreamPath(order_id + ".html")));
                }

                @Override
                public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                    ss.a_2.b.a("Response  : %s", response.body());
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

    public void updateCartView(Boolean isTestseries) {
        if (!zj.a_2.h("mobile", "").equalsIgnoreCase(""))
            return;
        OpenPhoneUpdateDialog(isTestseries);
    }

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
}
