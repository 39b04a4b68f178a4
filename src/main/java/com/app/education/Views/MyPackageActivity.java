/*
 * Shows the user's purchased packages. onCreate binds the views, wires the refresh, plans and
 * close controls, and starts one fetch through getData. getData clears both lists and requests
 * package info. It parses each JSON entry into one BoughtModal and collects interview-session rows
 * in a second list, each row tagged with its package's position. It then either hands both lists
 * to a BoughtAdapter through populateData or shows the empty box. When a stored deep-link email
 * differs from the logged-in email, onCreate opens a dialog that cannot be cancelled and asks the
 * user to stay or log out.
 */
package com.app.education.Views;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.education.Adapter.BoughtAdapter;
import com.app.education.Adapter.ResourceHelpers;
import com.app.education.CustomDialogs.Dialogs;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.MiSessionDetailModal;
import com.app.education.Modals.Response;
import com.app.education.Modals.TestModals.BoughtModal;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

import prefs.PrefsHelper;
import com.app.education.Adapter.ThemeColorHelper;

public class MyPackageActivity extends EduGorillaBaseAppCompatActivity {

    public ImageView close;
    public TextView page_title;
    public RecyclerView recycler_view;
    public TextView lable1;
    private ArrayList<BoughtModal> bought_modal_list;
    private Dialog user_dialog;
    public RelativeLayout rl_empty_box;
    public TextView tv_oops;
    private ApiClient api_client;
    public TextView tv_look_like;
    public Button bt_get_it;
    public SwipeRefreshLayout swipe_refresh_layout;
    /**
     * Flat list of interview-session rows from all purchases; each row's package index equals the
     * position of its purchase in bought_modal_list, because every loop pass adds exactly one
     * BoughtModal.
     */
    private ArrayList<MiSessionDetailModal> mi_session_detail_modals_list;
    /**
     * All six keys start mapped to null, so a lookup gives null until an entry of that kind is
     * parsed. Later entries overwrite earlier ones, and getData never resets the map, so after a
     * reload a key keeps its old ID unless a new entry replaces it.
     */
    public Map<String, Integer> bundle_ids = new HashMap<String, Integer>() {
        {
            put("ts_pack_id", null);
            put("book_id", null);
            put("mi_id", null);
            put("ebook_course_id", null);
            put("video_course_id", null);
            put("live_class_course_id", null);

        }
    };

    /**
     * Static forwarders that let code outside the class reach the private back, plans and reload
     * actions of a given instance.
     */
    public static void onBackButtonClick(MyPackageActivity myPackageActivity, View view) {
        myPackageActivity.goBack(view);
    }

    public static void onPlansButtonClick(MyPackageActivity myPackageActivity, View view) {
        myPackageActivity.openPlans(view);
    }

    public static void refreshPackageData(MyPackageActivity myPackageActivity) {
        myPackageActivity.reloadData();
    }

    /**
     * Back always goes to MainDashboard and finishes this screen instead of returning to whatever
     * screen came before. goBack and the dialog's stay-in button end here too.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainDashboard.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_packages);

        bought_modal_list = new ArrayList<>();
        mi_session_detail_modals_list = new ArrayList<>();
        recycler_view = findViewById(R.id.recyclerview);
        lable1 = findViewById(R.id.lable1);
        rl_empty_box = findViewById(R.id.rl_empty_box);
        tv_oops = findViewById(R.id.tv_oops);
        api_client = ApiClient.getNewInstance(findViewById(R.id.cl_mk_loader));
        tv_look_like = findViewById(R.id.tv_look_like);
        bt_get_it = findViewById(R.id.bt_get_it);
        page_title = findViewById(R.id.title_page);
        page_title.setText(getString(R.string.MyPackage));

        // Same view as bt_get_it, since both look up R.id.bt_get_it, so the plans click handler is
        // set on the empty-state button.
        Button plans = findViewById(R.id.bt_get_it);
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        swipe_refresh_layout.setOnRefreshListener(new SearchCallbacks(this));
        PrefsHelper.getString("email", null);
        getData();

        plans.setOnClickListener(new ActivityClickRouter(this, 9));

        close = findViewById(R.id.iv_close);
        close.setOnClickListener(new MenuClickRouter(this, 8));

        //if logged in with other account
        if (PrefsHelper.contains("user_email_from_deep_linking") && !PrefsHelper.getString("email").equals(PrefsHelper.getString("user_email_from_deep_linking")))
            showAnotherUserLoginDialog("deep_link");

        // Must run after the findViewById calls above, because it recolours tv_oops, tv_look_like,
        // bt_get_it, page_title and close.
        setAppDynamicColor();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void reloadData() {
        getData();
    }

    private void openPlans(View view) {
        // The plan id comes from the "showplanid" preferences file and falls back to 0 when it was
        // never stored; ShowPlans receives it as extra "id".
        SharedPreferences prefs = getSharedPreferences("showplanid", MODE_PRIVATE);
        Intent i = new Intent(this, ShowPlans.class).putExtra("id",
                prefs.getInt("id", 0));
        startActivity(i);
    }


    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * Resets the screen and refetches. Both lists are emptied and any existing adapter is notified
     * before the request, so old rows vanish while the reply is pending.
     */
    private void getData() {
        // The swipe spinner is stopped as soon as a fetch starts, not when the reply arrives.
        swipe_refresh_layout.setRefreshing(false);

        bought_modal_list.clear();
        mi_session_detail_modals_list.clear();
        if (recycler_view.getAdapter() != null)
            recycler_view.getAdapter().notifyDataSetChanged();
        lable1.setVisibility(View.GONE);
        api_client.getClient(false).create(ApiInterface.class)
                .getPackageInfo().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response mresponse = ApiClient.getResponseModal(response.body());
                if (mresponse.getStatus()) {
                    try {
                        // The result data is a JSON array in text form, with one object per
                        // purchase.
                        JSONArray jarray = new JSONArray(mresponse.getResult().getData());
                        for (int i = 0; i < jarray.length(); i++) {
                            JSONObject object = jarray.getJSONObject(i);
                            BoughtModal bought = new BoughtModal();
                            bought.setTxnId(object.getString("txnid"));
                            bought.setTotalPrice(object.getString("price"));
                            bought.setPurchasedDate(object.getString("purchased_date"));
                            // Pure test-series purchase: ts_pack_id is set and the other five IDs
                            // are null, so only pack fields are read and no price is taken from
                            // extra_order_data. Any other mix goes to the else branch, where each
                            // present ID is handled on its own. For example, an entry with
                            // ts_pack_id 12 and book_id 5 fills both the test-pack fields,
                            // including the "ts" price, and the book fields.
                            if (!object.isNull("ts_pack_id") && object.isNull("mi_id") && object.isNull("book_id") &&
                                    object.isNull("ebook_course_id") && object.isNull("video_course_id") && object.isNull("live_class_course_id")) {
                                String tsPackId = object.getString("ts_pack_id");
                                bundle_ids.put("ts_pack_id", Integer.parseInt(tsPackId));
                                bought.setTsPackId(tsPackId);
                                bought.setPackName(object.getString("pack_name"));
                                bought.setValidity(object.getString("validity"));
                                bought.setTotalTests(object.getString("total_tests"));
                            } else {
                                // Interview purchase: pi_sessions_count is the total bought, and
                                // extra_order_data is a JSON string holding the "pi" price and the
                                // booked sessions.
                                if (!object.isNull("mi_id")) {
                                    String miId = object.getString("mi_id");
                                    bundle_ids.put("mi_id", Integer.parseInt(miId));
                                    bought.setMiId(miId);
                                    bought.setTotalNumberOfMi(object.getInt("pi_sessions_count"));
                                    String sessionData = object.getString("extra_order_data");
                                    JSONObject dataObject = new JSONObject(sessionData);
                                    JSONObject priceObject = dataObject.optJSONObject("packages_price");
                                    bought.setMiPrice(priceObject.getString("pi"));
                                    JSONObject json = dataObject.optJSONObject("pi_session_info");
                                    if (json != null && json.names() != null) {
                                        // pi_session_info is an object keyed by arbitrary names.
                                        // toJSONArray(names) turns its values into an array in the
                                        // order of names(). For example, {"a":{…},"b":{…}} yields
                                        // two session rows and a scheduled count of 2.
                                        JSONArray jsonArray = json.toJSONArray(json.names());
                                        bought.setTotalScheduledMi(jsonArray.length());
                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            JSONObject sessionObject = jsonArray.getJSONObject(j);
                                            MiSessionDetailModal sessionDetailModal = new MiSessionDetailModal();
                                            // optString returns an empty string for a missing key,
                                            // so an incomplete session still produces a row
                                            // instead of ending the parse.
                                            sessionDetailModal.setInterviewDate(sessionObject.optString("booking_date"));
                                            sessionDetailModal.setInterviewLink(sessionObject.optString("booking_link"));
                                            sessionDetailModal.setTeacherEmail(sessionObject.optString("email"));
                                            sessionDetailModal.setTeacherName(sessionObject.optString("name"));
                                            sessionDetailModal.setPackageIndex(i);
                                            mi_session_detail_modals_list.add(sessionDetailModal);
                                        }
                                    }

                                }
                                // E-book purchase; its price sits under "ebco" in the
                                // packages_price object of extra_order_data.
                                if (!object.isNull("ebook_course_id")) {
                                    String ebookCourseId = object.getString("ebook_course_id");
                                    bundle_ids.put("ebook_course_id", Integer.parseInt(ebookCourseId));
                                    bought.setEbookCourseId(ebookCourseId);
                                    bought.setEbookCourseTitle(object.getString("ebook_course_name"));
                                    String extraOrderData = object.getString("extra_order_data");
                                    JSONObject extraOrderDataObject = new JSONObject(extraOrderData);
                                    JSONObject dataObject = extraOrderDataObject.optJSONObject("packages_price");
                                    bought.setEbookCoursePrice(dataObject.getString("ebco"));
                                    bought.setEbookImageUrl(object.getString("ebook_course_mobile_image"));
                                }
                                // Video-course purchase; its price key inside packages_price is
                                // "vdco".
                                if (!object.isNull("video_course_id")) {
                                    String videoCourseId = object.getString("video_course_id");
                                    bundle_ids.put("video_course_id", Integer.parseInt(videoCourseId));
                                    bought.setVideoCourseId(videoCourseId);
                                    bought.setVideoCourseValidity(object.getString("video_course_validity"));
                                    bought.setVideoCourseTitle(object.getString("video_course_name"));
                                    String videoOrderData = object.getString("extra_order_data");
                                    JSONObject videoOrderDataObject = new JSONObject(videoOrderData);
                                    JSONObject videoDataObject = videoOrderDataObject.optJSONObject("packages_price");
                                    bought.setVideoCoursePrice(videoDataObject.getString("vdco"));
                                    bought.setVideoImageUrl(object.getString("video_course_mobile_image"));
                                }

                                // Live-class purchase; its price key inside packages_price is
                                // "lcco".
                                if (!object.isNull("live_class_course_id")) {
                                    String liveclassCourseId = object.getString("live_class_course_id");
                                    bundle_ids.put("live_class_course_id", Integer.parseInt(liveclassCourseId));
                                    bought.setLiveClassCourseId(liveclassCourseId);
                                    bought.setLiveClassCourseName(object.getString("live_class_course_name"));
                                    String liveClassExtraData = object.getString("extra_order_data");
                                    JSONObject liveClassExtraDataObject = new JSONObject(liveClassExtraData);
                                    JSONObject liveClassDataObject = liveClassExtraDataObject.optJSONObject("packages_price");
                                    bought.setLiveClassCoursePrice(liveClassDataObject.getString("lcco"));
                                    bought.setLiveClassImageUrl(object.getString("live_class_course_mobile_image"));
                                }

                                // In a mixed entry the test pack also gets its price from the "ts"
                                // key, unlike the pure case above.
                                if (!object.isNull("ts_pack_id")) {
                                    String tsPackId = object.getString("ts_pack_id");
                                    bundle_ids.put("ts_pack_id", Integer.parseInt(tsPackId));
                                    bought.setTsPackId(tsPackId);
                                    bought.setPackName(object.getString("pack_name"));
                                    bought.setValidity(object.getString("validity"));
                                    bought.setTotalTests(object.getString("total_tests"));
                                    String ExtraOrderData = object.getString("extra_order_data");
                                    JSONObject ExtraOrderDataObject = new JSONObject(ExtraOrderData);
                                    JSONObject DataObject = ExtraOrderDataObject.optJSONObject("packages_price");
                                    bought.setTsPrice(DataObject.getString("ts"));
                                }
                                if (!object.isNull("book_id")) {

                                    String bookId = object.getString("book_id");
                                    bundle_ids.put("book_id", Integer.parseInt(bookId));
                                    bought.setBookId(object.getString("book_id"));
                                    bought.setBookTitle(object.getString("book_title"));

                                    // book_image is converted to text and parsed again, so this
                                    // works whether the server sends a nested object or a JSON
                                    // string.
                                    String img_obj = object.get("book_image").toString();

                                    JSONObject jsonObject = new JSONObject(img_obj);
                                    String bookImage = jsonObject.get("cover_page_minified_image_path").toString();
                                    bought.setBookImageUrl(bookImage);

                                    String extraOrderData = object.getString("extra_order_data");
                                    JSONObject ExtraOrderDataObject = new JSONObject(extraOrderData);
                                    JSONObject DataObject = ExtraOrderDataObject.optJSONObject("packages_price");
                                    bought.setBookPrice(DataObject.getString("book"));
                                    // Shipping info is optional, but when present getString throws
                                    // JSONException for any missing field. That ends the whole
                                    // parse in the catch below.
                                    if (ExtraOrderDataObject.has("shipping_info")) {
                                        JSONObject info = ExtraOrderDataObject.optJSONObject("shipping_info");
                                        bought.setUserName(info.getString("name"));
                                        bought.setEmail(info.getString("email"));
                                        bought.setPhoneNumber(info.getString("phone"));
                                        bought.setAddress(info.getString("address"));
                                        bought.setCity(info.getString("city"));
                                        bought.setState(info.getString("state"));
                                        bought.setPincode(info.getString("pincode"));
                                        bought.setLandmark(info.getString("landmark"));
                                        bought.setAlternatePhone(info.getString("alternate_phone"));
                                    }
                                    if (!object.isNull("order_status_book_history")) {
                                        // The history is a JSON string. "ship_by_date" and the
                                        // stage keys "0" through "5" map to the processed,
                                        // invoice, printed, picked, shipped and delivered dates,
                                        // and a missing stage becomes an empty string.
                                        JSONObject statusBookHistory = new JSONObject(object.getString("order_status_book_history"));
                                        bought.setDeliveryStatus(statusBookHistory.optString("ship_by_date"));
                                        bought.setBookOrderProcessedDate(statusBookHistory.optString("0"));
                                        bought.setBookInvoiceSentDate(statusBookHistory.optString("1"));
                                        bought.setBookPrintedDate(statusBookHistory.optString("2"));
                                        bought.setBookPickedDate(statusBookHistory.optString("3"));
                                        bought.setBookShippedDate(statusBookHistory.optString("4"));
                                        bought.setBookDeliveredDate(statusBookHistory.optString("5"));
                                    }

                                }

                            }

                            bought_modal_list.add(bought);

                        }

                        // An empty array hides the list and shows the empty box, unless
                        // CommonMethods.hideViewForEmail() returns true, in which case the empty
                        // box stays as it was.
                        if (bought_modal_list.size() > 0) {
                            populateData(bought_modal_list);
                        } else {
                            recycler_view.setVisibility(View.GONE);
                            PrefsHelper.getString("email", null);
                            if (CommonMethods.hideViewForEmail()) {
                            } else {
                                rl_empty_box.setVisibility(View.VISIBLE);
                            }
                            lable1.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(MyPackageActivity.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    }
                } else
                    Toast.makeText(MyPackageActivity.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }

        });
    }

    /**
     * A new layout manager and adapter are built on every successful fetch. The adapter gets the
     * purchase list, the session list and this activity, and the empty box is hidden.
     */
    private void populateData(ArrayList<BoughtModal> boughtList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyPackageActivity.this);
        BoughtAdapter adapter = new BoughtAdapter(boughtList, mi_session_detail_modals_list, this);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(adapter);
        recycler_view.setVisibility(View.VISIBLE);
        rl_empty_box.setVisibility(View.GONE);
    }

    /**
     * Each color is applied only when its key is in PrefsHelper. Otherwise the layout's own colors
     * stay.
     */
    private void setAppDynamicColor() {
        if (PrefsHelper.contains("heading_text_color"))
            ThemeColorHelper.applyTextColor("heading_text_color", tv_oops);
        if (PrefsHelper.contains("description_text_color"))
            ThemeColorHelper.applyTextColor("description_text_color", tv_look_like);
        if (PrefsHelper.contains("app_btn_background_color"))
            ResourceHelpers.setTintFromColor("app_btn_background_color", bt_get_it);
        if (PrefsHelper.contains("btn_text_color"))
            ThemeColorHelper.applyTextColor("btn_text_color", bt_get_it);
        if (PrefsHelper.contains("heading_text_color"))
            ThemeColorHelper.applyTextColor("heading_text_color", page_title);
        // Unlike the colours above, the back icon goes through CommonMethods.setImageDynamicColor
        // without any key check.
        CommonMethods.setImageDynamicColor(close, getDrawable(R.drawable.ic_arrow_back_black_24dp));
    }

    /**
     * The argument picks which stored email the proceed text names: "deep_link" uses
     * user_email_from_deep_linking, "ts_bought_package" uses email_id_ts_pack_bought, and any
     * other value leaves the layout's text. setCancelable(false) forces the user to pick a button.
     */
    private void showAnotherUserLoginDialog(String from) {
        user_dialog = new Dialog(this);
        user_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        user_dialog.setContentView(R.layout.another_user_login);
        user_dialog.setCancelable(false);

        TextView tv_message = user_dialog.findViewById(R.id.tv_message);
        TextView tv_proceed = user_dialog.findViewById(R.id.tv_proceed);
        Button btn_log_out = user_dialog.findViewById(R.id.btn_log_out);
        Button btn_stay_in = user_dialog.findViewById(R.id.btn_stay_in);

        tv_message.setText(getString(R.string.logged_in_with_other_account) + ": " + PrefsHelper.getString("email"));

        // matches takes a regex, but these literals hold no special characters, so it behaves like
        // equals here.
        if (from.matches("deep_link"))
            tv_proceed.setText(getString(R.string.proceed_with_your_account) + " (" + PrefsHelper.getString("user_email_from_deep_linking") + ") " + getString(R.string.start_practicing));
        else if (from.matches("ts_bought_package"))
            tv_proceed.setText(getString(R.string.proceed_with_your_account) + " (" + PrefsHelper.getString("email_id_ts_pack_bought") + ") " + getString(R.string.start_practicing));

        user_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Stay in: goes to the dashboard through onBackPressed, then removes both pending emails
        // so onCreate does not raise the dialog again.
        btn_stay_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialogs.dismissDialog(user_dialog);
                onBackPressed();
                PrefsHelper.remove("user_email_from_deep_linking");
                PrefsHelper.remove("email_id_ts_pack_bought");
            }
        });

        // Log out: the is_from_my_package_activity flag is stored before initiateLogoutProcess
        // runs, so that process can read it.
        btn_log_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialogs.dismissDialog(user_dialog);
                finish();
                PrefsHelper.putBoolean("is_from_my_package_activity", true);
                initiateLogoutProcess();
            }
        });

        user_dialog.show();
    }


}
