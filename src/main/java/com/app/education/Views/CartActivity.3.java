package com.app.education.Views;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.app.education.Application.AppController;
import com.app.education.Adapter.TestSeriesClickListener;
import com.app.education.BookPreviewDialog;
import com.app.education.Modals.TestModals.CartItemModal;
import com.app.education.R;
import com.google.android.gms.internal.gtm.zzfc;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzgl;
import com.phonepe.intent.sdk.api.PhonePe;
import com.razorpay.PaymentResultWithDataListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import k8.z_2;

import n6.g_2;
import n6.y_2;
import org.json.JSONException;
import org.json.JSONObject;

import sk.r_2;

public class CartActivity extends EduGorillaBaseAppCompatActivity implements PaymentResultWithDataListener, n6.k_2 {

    public n6.c_2 billingClient;
    public String coupon = "";
    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.tv_validity_day)
    public TextView tv_validity_day;

    @BindView(R.id.tv_actual_price_title)
    public TextView tv_actual_price_title;

    @BindView(R.id.tv_actual_price)
    public TextView tv_actual_price;

    @BindView(R.id.tv_offer_discount)
    public TextView tv_offer_discount;

    @BindView(R.id.tv_coupon_discount)
    public TextView tv_coupon_discount;

    @BindView(R.id.tv_total_amount_payable)
    public TextView tv_total_amount_payable;

    @BindView(R.id.tv_saving_msg)
    public TextView tv_saving_msg;

    @BindView(R.id.price_strike)
    public TextView price_strike;

    @BindView(R.id.price_final)
    public TextView price_final;

    @BindView(R.id.et_promocode)
    public EditText et_promocode;

    @BindView(R.id.btn_apply)
    public Button btn_apply;

    @BindView(R.id.coupon_status)
    public TextView coupon_status;

    @BindView(R.id.ll_coupon_discount)
    public LinearLayout ll_coupon_discount;

    @BindView(R.id.main_container)
    public LinearLayout main_container;

    @BindView(R.id.ll_unlock_package)
    public LinearLayout ll_unlock_package;

    @BindView(R.id.ll_other_payment_visibility)
    public LinearLayout ll_other_payment_visibility;

    @BindView(R.id.thumbnail_test_series)
    public ImageView thumbnail_test_series;

    @BindView(R.id.tv_session)
    public TextView tv_session;

    @BindView(R.id.video_lecture_original_price)
    public TextView video_lecture_original_price;

    @BindView(R.id.video_lecture_final_price)
    public TextView video_lecture_final_price;

    @BindView(R.id.video_lecture_title)
    public TextView video_lecture_title;

    @BindView(R.id.total_video_validity)
    public TextView total_video_validity;

    @BindView(R.id.total_lectures)
    public TextView total_lectures;

    @BindView(R.id.ebook_course_original_price)
    public TextView ebook_course_original_price;

    @BindView(R.id.ebook_course_final_price)
    public TextView ebook_course_final_price;

    @BindView(R.id.ebooks_course_title)
    public TextView ebooks_course_title;

    @BindView(R.id.total_ebooks)
    public TextView total_ebooks;

    @BindView(R.id.ll_cod)
    public LinearLayout ll_cod;

    @BindView(R.id.ll_paytm)
    public LinearLayout ll_paytm;

    @BindView(R.id.ll_razor_pay)
    public LinearLayout ll_razor_pay;

    @BindView(R.id.ll_paypal)
    public LinearLayout ll_paypal;

    @BindView(R.id.ll_payU)
    public LinearLayout ll_payU;

    @BindView(R.id.ll_stripe)
    public LinearLayout ll_stripe;

    @BindView(R.id.book_title)
    public TextView book_title;

    @BindView(R.id.book_price_final)
    public TextView book_price_final;

    @BindView(R.id.book_price_strike)
    public TextView book_price_strike;

    @BindView(R.id.pi_price_final)
    public TextView pi_price_final;

    @BindView(R.id.pi_price_strike)
    public TextView pi_price_strike;

    @BindView(R.id.thumbnail_book)
    public ImageView thumbnail_book;

    @BindView(R.id.ll_phone_pe)
    public LinearLayout ll_phone_pe;

    private String coupon_code;

    public int total_current_price = 0;
    public int total_offer_discount = 0;
    public ma.a_2 persistentProductView = null;
    public String persistentProductName = "";
    private Context context;

    private BookPreviewDialog book_preview_dialog_box;

    private String persistProductId;

    private float persistProductPrice;

    private int persistProductValidity;

    /**
     * Payment rows are only ever made visible here, so any row whose flag is false keeps the
     * visibility set in the layout.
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
        // The singular label is used only when the count is exactly 1. Any other count, including
        // 0, takes the plural string.
        int month = calculateMonthFromDays(cartItemModal.getDays());
        tv_validity_day.setText(String.valueOf(calculateMonthFromDays(cartItemModal.getDays())) + " " +
                (month == 1 ? getString(R.string.month) : getString(R.string.month_plural)));
        tv_actual_price_title.setText(" (" + String.valueOf(month) + " " +
                (month == 1 ? getString(R.string.month) : getString(R.string.month_plural)) + ")");
        int monthly_original_price = calculateMonthlyCost(cartItemModal.getDays(), cartItemModal.getTsOriginalPrice());
        int monthly_final_price = calculateMonthlyCost(cartItemModal.getDays(), cartItemModal.getTsCurrentPrice());
        video_lecture_original_price.setPaintFlags(price_strike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ebook_course_original_price.setPaintFlags(price_strike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        price_strike.setPaintFlags(price_strike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        book_price_strike.setPaintFlags(book_price_strike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        pi_price_strike.setPaintFlags(pi_price_strike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        price_final.setText(zj.a_2.g("currency_symbol") + String.valueOf(monthly_final_price) + " " + getString(R.string.month_small));

        // The struck-out price is hidden when both prices are equal. This method never makes it
        // visible again.
        if (cartItemModal.getTsCurrentPrice() == cartItemModal.getTsOriginalPrice())
            price_strike.setVisibility(View.GONE);
        else
            price_strike.setText(zj.a_2.g("currency_symbol") + String.valueOf(monthly_original_price) + " " + getString(R.string.month_small));

        // The payable total is the sum of five parts: book, pi, test series, video lectures and
        // ebook course. For example, original prices 800+0+500+0+0 = 1300 and current prices
        // 600+0+400+0+0 = 1000 give an offer discount of 300.
        int total_original_price = cartItemModal.getOriginalBookPrice() + cartItemModal.getOriginalPiPrice() + cartItemModal.getTsOriginalPrice() + cartItemModal.getOriginalVideoLecturePrice() + cartItemModal.getOriginalEbookCoursePrice();
        tv_actual_price.setText(zj.a_2.g("currency_symbol") + String.valueOf(total_original_price));

        int total_final_price = cartItemModal.getCurrentPiPrice() + cartItemModal.getCurrentBookPrice() + cartItemModal.getTsCurrentPrice() + cartItemModal.getCurrentVideoLecturePrice() + cartItemModal.getCurrentEbookCoursePrice();
        // This is kept in a field so that removing a coupon can restore the payable amount without
        // recomputing it.
        total_current_price = total_final_price;

        total_offer_discount = total_original_price - total_final_price;
        tv_offer_discount.setText("- " + zj.a_2.g("currency_symbol") + String.valueOf(total_offer_discount));
        tv_total_amount_payable.setTypeface(tv_total_amount_payable.getTypeface(), Typeface.BOLD);
        tv_total_amount_payable.setText(zj.a_2.g("currency_symbol") + String.valueOf(total_final_price));
        tv_saving_msg.setText(getString(R.string.you_are_saving) + " " + zj.a_2.g("currency_symbol") + String.valueOf(total_offer_discount) + " " + getString(R.string.with_this_purchase));
        // Only the test-series current price is stored here, not the cart total. The analytics
        // events below report it as the amount.
        persistProductPrice = cartItemModal.getTsCurrentPrice();

        book_title.setText(cartItemModal.getBookTitle());
        book_price_final.setText(zj.a_2.g("currency_symbol") + String.valueOf(cartItemModal.getCurrentBookPrice()));
        if (cartItemModal.getCurrentBookPrice() == cartItemModal.getOriginalBookPrice())
            book_price_strike.setVisibility(View.GONE);
        else
            book_price_strike.setText(zj.a_2.g("currency_symbol") + String.valueOf(cartItemModal.getOriginalBookPrice()));

        pi_price_final.setText(zj.a_2.g("currency_symbol") + String.valueOf(cartItemModal.getCurrentPiPrice()));
        if (cartItemModal.getOriginalPiPrice() == cartItemModal.getCurrentPiPrice())
            pi_price_strike.setVisibility(View.GONE);
        else
            pi_price_strike.setText(zj.a_2.g("currency_symbol") + String.valueOf(cartItemModal.getOriginalPiPrice()));

        String session = "Session";
        // A count of 0 or 1 shows the singular word.
        if (cartItemModal.getTotalSessions() > 1) {
            session = "Sessions";
        }
        tv_session.setText(String.valueOf(cartItemModal.getTotalSessions()) + " " + session);

        if (cartItemModal.getOriginalVideoLecturePrice() == cartItemModal.getCurrentVideoLecturePrice())
            video_lecture_original_price.setVisibility(View.GONE);
        else
            video_lecture_original_price.setVisibility(View.VISIBLE);

        video_lecture_original_price.setText(zj.a_2.g("currency_symbol") + cartItemModal.getOriginalVideoLecturePrice());
        video_lecture_final_price.setText(zj.a_2.g("currency_symbol") + cartItemModal.getCurrentVideoLecturePrice());
        video_lecture_title.setText(cartItemModal.getVideoLectureTitle());
        // The validity can arrive as the literal text "null". In that case the label keeps its
        // existing text rather than showing "null days".
        if (!"null".equals(cartItemModal.getVideoCourseValidity()))
            total_video_validity.setText(getString(R.string.validity) + ": " + cartItemModal.getVideoCourseValidity() + " " + getString(R.string.days));
        total_lectures.setText(getString(R.string.total_video_lectures) + " " + cartItemModal.getTotalVideoLectures());

        if (cartItemModal.getOriginalEbookCoursePrice() == cartItemModal.getCurrentEbookCoursePrice())
            ebook_course_original_price.setVisibility(View.GONE);
        else
            ebook_course_original_price.setVisibility(View.VISIBLE);

        ebook_course_original_price.setText(zj.a_2.g("currency_symbol") + cartItemModal.getOriginalEbookCoursePrice());
        ebook_course_final_price.setText(zj.a_2.g("currency_symbol") + cartItemModal.getCurrentEbookCoursePrice());
        ebooks_course_title.setText(cartItemModal.getEbookCourseTitle());
        total_ebooks.setText(getString(R.string.total_ebooks) + " " + cartItemModal.getTotalEbooks());
        int test_series_id = cartItemModal.getId();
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
        // The same product object is kept so that the coupon button can later update its values in
        // place.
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

        String fbId = getApplicationContext().getSharedPreferences("AnalyticsEssentials", MODE_PRIVATE)
                .getString("fb_app_id", null);
        // Facebook events are sent only when an app id has been stored. Any exception is logged
        // and does not stop the screen from loading.
        if (fbId != null) {
            try {
                z_2.p(fbId);
                z_2.o(true);
                final Bundle params = new Bundle();
                l8.k_2 logger = l8.k_2.c(getApplication().getApplicationContext());
                params.putString("fb_currency", "INR");
                params.putString("fb_content_type", "product");
                // The id is built from an integer, so placing it directly inside the JSON text
                // needs no escaping.
                params.putString("fb_content", "[{\"id\": \"" + persistProductId + "\", \"quantity\": 1}]");
                params.putString("fb_content_id", persistProductId);
                // The float price is widened to double because the logger call takes a double
                // amount.
                double persistProductPriceDouble = persistProductPrice;

                logger.a.e("fb_mobile_add_to_cart", persistProductPriceDouble, params);
            } catch (Exception e) {
                ss.a_2.b.c("Error in facebook analytics : %s", new Object[]{e.toString()});
            }
        }

        Context application = getApplicationContext();

        ig.c_2 param = new ig.c_2();

        param.a("package_id", persistProductId);

        param.a("package_name", persistentProductName);

        param.a("amount", persistProductPrice);

        param.a("validity_in_days", persistProductValidity);

        param.a("app_name", getString(R.string.app_name));

        param.a("app_package", getPackageName());

        Bundle bundle = new Bundle();
        bundle.putString("package_id", persistProductId);
        bundle.putString("package_name", persistentProductName);
        bundle.putFloat("amount", persistProductPrice);
        bundle.putInt("validity_in_days", persistProductValidity);
        AppController.logFacebookAndGoogleAnalyticsEvent(bundle, "add_to_cart");
        hg.a_2.a(application).k("add_to_cart", param);
        hg.a_2.a(application).j("last_exam_package_viewed_id", persistProductId);
        hg.a_2.a(application).j("last_exam_package_viewed_name", persistentProductName);
        hg.a_2.a(application).j("last_exam_package_viewed_validity", persistProductValidity);

        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button toggles role through its label. When it reads "remove", pressing it
                // clears the coupon instead of applying one.
                if (btn_apply.getText().toString().equalsIgnoreCase(getResources().getString(R.string.remove))) {
                    coupon_status.setVisibility(View.GONE);
                    coupon_code = "";
                    persistentProductView.a.put("cc", "");
                    // Removing a coupon puts the price back to the cart total after the offer
                    // discount but without a coupon discount.
                    persistentProductView.a(total_current_price);
                    persistProductPrice = total_current_price;
                    //Coupon Removed
                    ll_coupon_discount.setVisibility(View.GONE);
                    tv_coupon_discount.setText("");
                    tv_total_amount_payable.setTypeface(tv_total_amount_payable.getTypeface(), Typeface.BOLD);
                    tv_total_amount_payable.setText(zj.a_2.g("currency_symbol") + String.valueOf(total_current_price));
                    tv_saving_msg.setText(getString(R.string.you_are_saving) + " " + zj.a_2.g("currency_symbol") + total_offer_discount + " " + getString(R.string.with_this_purchase));
                    btn_apply.setText(R.string.apply);
                    et_promocode.setEnabled(true);
                    et_promocode.setText("");
                    // Other payment options are shown again, and the unlock row is hidden.
                    ll_other_payment_visibility.setVisibility(View.VISIBLE);
                    ll_unlock_package.setVisibility(View.GONE);
                } else {
                    // When this check fails, a toast asks for a code and no lookup is made.
                    if (!cd.f_2.h(et_promocode))
                        getCouponCode(et_promocode.getText().toString().trim(), cartItemModal.getId());
                    else
                        Toast.makeText(context, getString(R.string.enter_coupon_code), Toast.LENGTH_SHORT).show();
                }
            }
        });

        main_container.setVisibility(View.VISIBLE);
        // Cash on delivery is always hidden on this screen, whatever the cart flags say.
        ll_cod.setVisibility(View.GONE);
        // Any non-empty preset coupon starts a lookup as soon as the view is filled, using the
        // current promo field text.
        if (!coupon.equalsIgnoreCase("")) {
            getCouponCode(et_promocode.getText().toString().trim(), cartItemModal.getId());
        }

        thumbnail_test_series.setOnClickListener(new TestSeriesClickListener(this, cartItemModal, 4));
    }

    private void setBookImage(String jsonUrl) throws JSONException {
        JSONObject json = new JSONObject(jsonUrl);

        ArrayList<String> bookImages = new ArrayList<String>();

        String[] imageKeys = {"cover_page_image", "second_front_page_image_path", "back_page_image_path", "copyright_image_path"};

        for (String k : imageKeys) {
            // JSONObject.get throws when a key is absent, so all four image keys must be present.
            // The order of the list is the order the preview dialog receives.
            bookImages.add(json.get(k).toString());
        }

        String cover_page_image = json.get("cover_page_minified_image_path").toString();

        // The minified cover path is relative. It is loaded only when non-empty, after being
        // prefixed with the image host.
        if (!cover_page_image.isEmpty()) {
            cover_page_image = "https://books.example/" + cover_page_image;
            r_2.f(context)
                    .d(cover_page_image)
                    .b(thumbnail_book, null);
        }

        book_preview_dialog_box = new BookPreviewDialog(bookImages, context);
        book_preview_dialog_box.setDialog();
    }

    // Creates the billing client and starts its connection to the Play Store billing service
    private void setupBillingClient() {
        h2.e_2 h2Config = new h2.e_2(1);
        n6.d_2 client = new n6.d_2(h2Config, this, this, null);
        billingClient = client;
        n6.e_2 e2 = new n6.e_2() {
            @Override
            public void onBillingSetupFinished(g_2 billingResult) {
                String TAG = "CartActivity";
                // A response code of 0 is logged as connected. The listener only logs and starts
                // no retry.
                Log.d(TAG, billingResult.a == 0 ? "onBillingSetupFinished:  connected with in_app billing" : "onBillingSetupFinished:  something wrong");
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d("CartActivity", "onBillingServiceDisconnected: billing disconnected");
            }
        };

        // An already connected client reports success straight to the listener and returns without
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

        // Each failure branch overwrites this code. A resolved entry whose serviceInfo is null
        // keeps this starting value of 1.
        int responseCode = 1;
        g_2 errorResult;
        n6.x_2 x2;
        // A client that is connecting or closed is never rebound here. The listener receives the
        // error result right away.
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
            // The state is set to connecting before the bind is attempted, so a second call made
            // meanwhile takes the in-progress branch and does not bind twice.
            client.a = 1;
            zzb.zzk("BillingClient", "Starting in-app billing setup.");
            client.h = new n6.v_2(client, e2);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");

            // Only the first service resolved for the intent is used. An empty or null result
            // leads to the unavailable path with code 41.
            List<ResolveInfo> resolveInfoList = client.e.getPackageManager().queryIntentServices(intent, 0);
            if (resolveInfoList != null && !resolveInfoList.isEmpty()) {
                ServiceInfo serviceInfo = resolveInfoList.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String className = serviceInfo.name;
                    // The service is accepted only if it belongs to the Play Store package and has
                    // a class name. Any other match is treated as an invalid Play Store.
                    if ("com.android.vending".equals(packageName) && className != null) {
                        ComponentName component = new ComponentName(packageName, className);
                        Intent servIntent = new Intent(intent);

                        servIntent.setComponent(component);
                        servIntent.putExtra("playBillingLibraryVersion", client.b);
                        // The flag value 1 is Context.BIND_AUTO_CREATE. On success the method
                        // returns at once, and the result arrives later through the connection
                        // object set in client.h.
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

            // Resetting the state from connecting back to its idle value lets a later call try the
            // bind again instead of being refused as already in progress.
            client.a = 0;
            zzb.zzk("BillingClient", "Billing service unavailable on device.");
            x2 = client.f;
            errorResult = y_2.b;
            ((n6.z_2) x2).a(n6.w_2.b(responseCode, 6, errorResult));
            e2.onBillingSetupFinished(errorResult);
        }
    }


}
