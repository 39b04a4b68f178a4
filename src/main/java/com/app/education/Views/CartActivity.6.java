package com.app.education.Views;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.app.education.Adapter.AddressAdapter;
import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.BookPreviewDialog;
import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.EduGorillaDatabase.EduGorillaDatabase;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Helpers.Utils;
import com.app.education.Modals.AddressModel;
import com.app.education.Modals.Response;
import com.app.education.Modals.TestModals.CartItemModal;
import com.app.education.PurchaseData;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.app.education.SharedPreferences;
import com.bumptech.glide.Glide;
import com.razorpay.PaymentResultWithDataListener;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefsHelper;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Cart screen. It loads the cart items and also receives payment results, both from the payment
 * result listener and from Play Billing purchase updates.
 */
public class CartActivity extends EduGorillaBaseAppCompatActivity implements PaymentResultWithDataListener, PurchasesUpdatedListener {
    private Context context;

    private SharedPreferences sharedPreferences;

    public String persistentProductName = "";

    private AddressAdapter address_adapter;

    private List<AddressModel> address_list;

    @BindView(R.id.ebook_course_preview)
    public ImageView ebook_course_preview;

    @BindView(R.id.video_lectures_preview)
    public ImageView video_lectures_preview;

    @BindView(R.id.thumbnail_book)
    public ImageView thumbnail_book;

    @BindView(R.id.book_layout_view)
    public LinearLayout book_layout_view;

    @BindView(R.id.ebooks_layout_view)
    public LinearLayout ebooks_layout_view;

    @BindView(R.id.pi_layout_View)
    public LinearLayout pi_layout_View;

    @BindView(R.id.ts_layout_view)
    public LinearLayout ts_layout_view;

    @BindView(R.id.videos_layout_view)
    public LinearLayout videos_layout_view;

    @BindView(R.id.iv_shipping_address)
    public ImageView iv_shipping_address;

    @BindView(R.id.ll_for_shipping_details)
    public LinearLayout ll_for_shipping_details;

    @BindView(R.id.ll_multiple_shipping_address)
    public LinearLayout ll_multiple_shipping_address;

    @BindView(R.id.ll_shipping_address_section)
    public LinearLayout ll_shipping_address_section;

    @BindView(R.id.main_container)
    public LinearLayout main_container;

    @BindView(R.id.page_title)
    public TextView page_title;

    @BindView(R.id.rv_multiple_shipping_address)
    public RecyclerView rv_multiple_shipping_address;

    private BookPreviewDialog book_preview_dialog_box;

    private String productIdForCancel;

    /**
     * Fixed gateway name, never changed after creation.
     */
    private final String payment_gateway = "payu";

    private String persistScreenName = "";

    private String persistOrderId = "";

    private String persistProductId = "";

    private String transaction_id = "";

    private int persistProductValidity = 0;
    private float persistProductPrice = 0;

    private String stripe_payment_intent_id = "";
    private String stripe_user_name = "";
    private String stripe_user_city = "";
    private String stripe_user_state = "";
    private String stripe_user_address = "";
    private String stripe_country_name_code = "";
    private String stripe_postal_code = "";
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
    private boolean save_address = false;
    public String phone_pe_order_id = "";

    private int calculateMonthFromDays(int validity) {

        int month = 0;
        try {

            // The 30-day check comes first, so 360 days gives 12 and 730 days falls to the 365
            // branch for 24. 365 gives 12 months, and 45 gives 0, meaning no whole-month mapping.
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
     * Rounded price per month, or 0 when the validity maps to no whole months, so there is never a
     * division by zero. Example: price 1000 over 90 days is 3 months, 333.33, which rounds to 333.
     */
    private int calculateMonthlyCost(int validity, int price) {

        int monthlyCost = 0;

        int month = calculateMonthFromDays(validity);
        if (month == 0) {
            return 0;
        } else {
            // The float cast keeps the fraction so Math.round rounds instead of truncating.
            monthlyCost = Math.round((float) price / month);
        }

        return monthlyCost;
    }

    private void callApiForConfirmation(String transactionID) {

        ApiInterface apiInterface = (ApiInterface) ApiServiceFactory.create(false, ApiInterface.class);

        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.loading_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();


        String txnid = "";
        try {
            // transactionID holds the PayU response as JSON, and only its txnid is sent. If it
            // does not parse or has no txnid, txnid stays empty and the request is still made.
            JSONObject payu_response_json = new JSONObject(transactionID);
            txnid = payu_response_json.get("txnid").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Three multipart text parts, sent in this order: txnid, "0", "success".
        apiInterface.unlockPackage(
                RequestBody.create(MediaType.parse("multipart/form-data"), txnid),
                RequestBody.create(MediaType.parse("multipart/form-data"), "0"),
                RequestBody.create(MediaType.parse("multipart/form-data"), "success")
        ).enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> responseData) {

                Object[] loggerArgs10 = new Object[1];
                loggerArgs10[0] = responseData.body();
                ss.a_2.b.a("Response  : %s", loggerArgs10);

                try {

                    // Dismissal is guarded and wrapped so a failure here cannot stop the result
                    // handling below.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                Response apiModel = ApiClient.getResponseModal(responseData.body());

                // The server's status decides success, not the HTTP call. Success hides the cart
                // before the success dialog shows.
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
                ss.a_2.b.c("  Error %s", loggerArgs9);
            }
        });

    }

    /**
     * Clears the cart field for this user and product title by writing null. The user id is read
     * from prefs on every call.
     */
    private void deleteCartItem(EduGorillaDatabase eduGorillaDatabase, String productTitle) {
        String user_id = PrefsHelper.load("user_id");
        eduGorillaDatabase.dao().updateCartItemField(
                user_id,
                productTitle,
                null
        );
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        // Stored pending purchases, keyed by product id, with the order id each was opened under.
        List<PurchaseData> perAllProductPurchaseData = sharedPreferences.getPurchaseData();

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(this, "Payment declined", Toast.LENGTH_SHORT).show();
            for (PurchaseData purchaseData : perAllProductPurchaseData) {
                // productIdForCancel must be set before a billing flow starts; it starts out null,
                // and equalsIgnoreCase on null would throw here. The break right after remove()
                // stops the for-each before it touches the changed list.
                if (productIdForCancel.equalsIgnoreCase(purchaseData.getProduct_id())) {
                    // Only the first stored entry with this product id is removed, and the
                    // shortened list is written back at once.
                    perAllProductPurchaseData.remove(purchaseData);
                    sharedPreferences.setPurchaseData(perAllProductPurchaseData);
                    break;
                }
            }
        } else if (purchases != null) {


            Log.d("CartActivity", "onPurchasesUpdated: Purchase item: " + purchases.size());

            for (PurchaseData purchaseData : perAllProductPurchaseData) {
                // Only the first purchase, and only its first product id, is matched. Any further
                // purchases in the same update are not looked at here.
                if (purchases.get(0).getProducts().get(0).equalsIgnoreCase(purchaseData.getProduct_id())) {
                    // The order id saved with the matching entry goes with the purchase. If no
                    // entry matches, nothing is handled.
                    handleInAppBillingPurchase(purchases.get(0), purchaseData.get_order_id());
                    break;
                }
            }
        } else {
            Log.d("CartActivity", "onPurchasesUpdated: Not available for purchase");
            // No purchases and no user cancel gets the same cleanup as a cancel: the pending entry
            // for productIdForCancel is dropped from the stored list.
            for (PurchaseData purchaseData : perAllProductPurchaseData) {
                if (productIdForCancel.equalsIgnoreCase(purchaseData.getProduct_id())) {
                    perAllProductPurchaseData.remove(purchaseData);
                    sharedPreferences.setPurchaseData(perAllProductPurchaseData);
                    break;
                }
            }
        }

    }

    private void finalizePaymentPaytm(String mid, String orderId, String checksumHash) {

        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.loading_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();


        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        // TreeMap keeps the form fields in key order.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("MID", mid);
        map.put("ORDERID", orderId);
        // The order id is stored before the request goes out, so it is kept even if the call
        // fails.
        persistOrderId = orderId;
        map.put("CHECKSUMHASH", checksumHash);

        apiInterface.makePostRequestForm("/payment/gateways/paytm", map)
                .enqueue(new Callback<String>() {

                    @Override
                    public void onResponse(Call<String> call, retrofit2.Response<String> responseData) {

                        Object[] loggerArgs10 = new Object[1];
                        loggerArgs10[0] = responseData.body();
                        ss.a_2.b.a("Response login social: %s", loggerArgs10);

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
                        ss.a_2.b.c("Social Login Error %s", loggerArgs9);

                    }
                });

    }


    /**
     * Button 1 confirms the delete through the handler. Button 3 only closes the dialog.
     */
    private void deleteItemDialogBox(String productTitle) {

        EduGorillaDatabase eduGorillaDatabase = EduGorillaDatabase.getDBInstance(context);

        CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
        customAlertDialog.setBody(getString(R.string.are_you_sure));
        customAlertDialog.setButton1(getString(R.string.is_submit_test),
                view -> _lambda$deleteItemDialogBox$24(productTitle, eduGorillaDatabase, customAlertDialog, view));
        customAlertDialog.setButton3(getString(R.string.text_no), view -> customAlertDialog.dismiss());
        customAlertDialog.show();
    }

    /**
     * The dialog is dismissed before finish() so its window does not outlive the activity.
     */
    private void finishCartActivity(CustomAlertDialog customAlertDialog) {
        Toast.makeText(context, getString(R.string.no_product_in_cart_message), Toast.LENGTH_LONG).show();
        customAlertDialog.dismiss();
        finish();
    }


    /**
     * One request fetches every item type. Each section is shown only when its key is present in
     * the result.
     */
    private void getCardItem(Integer test, Integer practise_ids, Integer test_series, Integer packages, Integer package_sessions) {

        ApiInterface apiService = (ApiInterface) ApiServiceFactory.create(false, ApiInterface.class);
        // The method is given the ids as Integers. Null values are passed through as they are.
        Call<String> call = apiService.getMultipleCartItem(test, practise_ids, test_series, packages, package_sessions);
        call.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> responseData) {

                Object[] loggerArgs10 = new Object[1];
                loggerArgs10[0] = responseData.body();
                ss.a_2.b.a("Response: %s", loggerArgs10);

                Response apiModel = ApiClient.getResponseModal(responseData.body());
                if (!apiModel.getStatus()) {
                    Utils.showSnackBarLong(page_title, apiModel.getMsg());
                } else {
                    try {
                        String json = apiModel.getResult().getData();

                        CartItemModal cartItemModal = new CartItemModal();

                        JSONObject jsonObject = new JSONObject(json);

                        // package_ts is read by position: 0 title, 1 url, 2 current price, 3
                        // original price, 4 validity in days, 5 id as a string, 6 a flag that
                        // shows the alert.
                        JSONArray jsonArray = jsonObject.optJSONArray("package_ts");
                        if (jsonArray != null) {

                            ts_layout_view.setVisibility(View.VISIBLE);
                            // Name and validity are also kept in fields so they outlive this
                            // callback.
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

                        // book_details by position: 1 title, 2 current price, 3 image path, 4
                        // original price, 5 address JSON string.
                        JSONArray book_array = jsonObject.optJSONArray("book_details");

                        if (book_array != null) {

                            thumbnail_book.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    book_preview_dialog_box.showDialog();
                                }
                            });

                            cartItemModal.setBookTitle(book_array.getString(1));
                            cartItemModal.setCurrentBookPrice(book_array.getInt(2));
                            cartItemModal.setOriginalBookPrice(book_array.getInt(4));
                            book_layout_view.setVisibility(View.VISIBLE);
                            setBookImage(book_array.getString(3));

                            // optString gives the text "null" for a JSON null, so both that and an
                            // empty string mean no saved address.
                            if (!book_array.optString(5).matches("null") && book_array.optString(5).length() != 0) {

                                // The address list is rebuilt from scratch on every response.
                                rv_multiple_shipping_address.setLayoutManager(new LinearLayoutManager(CartActivity.this));
                                address_list = new ArrayList<>();

                                // Index 5 holds the addresses as a JSON string, not a nested
                                // array, so it is parsed a second time.
                                JSONArray book_address = new JSONArray(book_array.getString(5));

                                try {

                                    // An empty address array still gets an adapter, just with an
                                    // empty list.
                                    if (book_address.length() > 0) {
                                        iv_shipping_address.setBackground(getDrawable(R.drawable.arrow_drop_down));
                                        ll_shipping_address_section.setVisibility(View.VISIBLE);
                                        rv_multiple_shipping_address.setVisibility(View.VISIBLE);
                                        for (int i = 0; i < book_address.length(); i++) {
                                            AddressModel addressModel = new AddressModel();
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

                                    address_adapter = new AddressAdapter(address_list, context);
                                    rv_multiple_shipping_address.setAdapter(address_adapter);

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            } else {
                                // With no saved address the list is hidden, and tapping the
                                // shipping row opens the entry form instead.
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
                            int TOTAL_SESSION = jsonArray.getInt(1);
                            price = jsonArray.getInt(2);
                            // The original price shown is the current price plus a fixed amount by
                            // session count. Example: price 500 gives 800 for 1 session, 1300 for
                            // 3 sessions, and 1800 for any other count.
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
                        if (video_course_array != null) {
                            videos_layout_view.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(CommonMethods.getBaseUrl() + video_course_array.getString(3))
                                    .into(video_lectures_preview);
                            cartItemModal.setCurrentVideoLecturePrice(video_course_array.getInt(4));
                            cartItemModal.setOriginalVideoLecturePrice(video_course_array.getInt(5));
                            cartItemModal.setVideoLectureTitle(video_course_array.getString(1));
                            // The count comes from the length of the nested array at index 6, not
                            // from a number field.
                            cartItemModal.setTotalVideoLectures(video_course_array.getJSONArray(6).length());
                            // Index 8 is read as text, not as a number of days.
                            cartItemModal.setVideoCourseValidity(video_course_array.getString(8));
                        }

                        JSONArray ebooks_array = jsonObject.optJSONArray("ebook_course_details");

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

                        // A missing payment_gateway_data object or any missing flag throws
                        // JSONException. The catch then skips populateView, while the sections
                        // already made visible stay visible.
                        JSONObject payment_object = jsonObject.getJSONObject("payment_gateway_data");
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
     * Static forwarder: runs the matching instance handler on receiver with the given view. The
     * forwarders below follow the same pattern.
     */
    public static void forwardOnCreateClickZero(CartActivity receiver, View receiver1) {
        receiver._lambda$onCreate$0(receiver1);
    }

    public static void forwardOnCreateTaskOne(CartActivity receiver) {
        receiver._lambda$onCreate$1();
    }

    public static void forwardOnCreateClickThree(CartActivity receiver, View receiver1) {
        receiver._lambda$onCreate$3(receiver1);
    }

    public static void forwardOnCreateClickFive(CartActivity receiver, View receiver1) {
        receiver._lambda$onCreate$5(receiver1);
    }

    public static void forwardOnCreateTaskSix(CartActivity receiver) {
        receiver._lambda$onCreate$6();
    }

    public static void forwardOnCreateClickSeven(CartActivity receiver, View receiver1) {
        receiver._lambda$onCreate$7(receiver1);
    }

    public static void forwardOnCreateTaskEight(CartActivity receiver) {
        receiver._lambda$onCreate$8();
    }

    public static void forwardOnCreateClickNine(CartActivity receiver, View receiver1) {
        receiver._lambda$onCreate$9(receiver1);
    }

    public static void forwardOnCreateClickEleven(CartActivity receiver, View receiver1) {
        receiver._lambda$onCreate$11(receiver1);
    }

    public static void forwardOnCreateTaskTwelve(CartActivity receiver) {
        receiver._lambda$onCreate$12();
    }

    public static void forwardOnCreateClickThirteen(CartActivity receiver, View receiver1) {
        receiver._lambda$onCreate$13(receiver1);
    }

    public static void forwardOnCreateTaskFourteen(CartActivity receiver) {
        receiver._lambda$onCreate$14();
    }

    public static void forwardOnCreateClickFifteen(CartActivity receiver, View receiver1) {
        receiver._lambda$onCreate$15(receiver1);
    }

    public static void forwardOnCreateClickSixteen(CartActivity receiver, View receiver1) {
        receiver._lambda$onCreate$16(receiver1);
    }

    public static void forwardPopulateViewClick(CartActivity receiver, CartItemModal receiver1, View receiver2) {
        receiver._lambda$populateView$17(receiver1, receiver2);
    }

    /**
     * Returns the handler's result, which tells the dialog whether the key event was consumed.
     */
    public static boolean forwardShippingDetailsKey(CartActivity receiver, DialogInterface receiver1, int receiver2, KeyEvent receiver3) {
        return receiver._lambda$setShippingDetails$29(receiver1, receiver2, receiver3);
    }

    public static void forwardPaymentSuccessInAppClick(CartActivity receiver, Dialog receiver1, View receiver2) {
        receiver._lambda$paymentSuccessDialogForInApp$18(receiver1, receiver2);
    }

    /**
     * Same handler as the delete dialog's confirm button.
     */
    public static void forwardDeleteItemClick(CartActivity receiver, String receiver1, EduGorillaDatabase receiver2, CustomAlertDialog receiver3, View receiver4) {
        receiver._lambda$deleteItemDialogBox$24(receiver1, receiver2, receiver3, receiver4);
    }
}
