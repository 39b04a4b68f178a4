/*
 * Runs an activation-key unlock flow. When the screen is opened with the "show" extra, a dialog
 * that cannot be cancelled asks for a key and posts it to the server. If the server accepts it,
 * the response data is used as a URL to fetch a nested package list, which is shown in the
 * RecyclerView. Choosing a package sets pack_id and title, and with the accepted coupon_code these
 * let the activate button proceed to a confirmation, then a payment call, then a success post to
 * the URL that call returns, ending in a jump to the dashboard. Each network step goes through a
 * Retrofit callback on a String body, and analytics events are logged at opening, on key failure,
 * on key acceptance and on unlock success; the static helpers repeat the click actions with the
 * activity passed in.
 */
package com.app.education.Views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.education.Adapter.BuyPackageParentAdapter;
import com.app.education.Application.AppController;
import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.CustomDialogs.Dialogs;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Helpers.Utils;
import com.app.education.Modals.Response;
import com.app.education.Modals.TestModals.BuyPackageChildModal;
import com.app.education.Modals.TestModals.BuyPackageParentModal;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.app.education.Adapter.ThemeColorHelper;
import validation.ValidationUtils;
import timber.log.Timber;
import prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import tracking.AnalyticsTracker;
import trackingprops.AnalyticsParams;

public class ActivationKeyActivity extends EduGorillaBaseAppCompatActivity {
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.activate_this_package)
    public Button activate_this_package;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.activation_key_layout)
    public LinearLayout parent_layout;
    @BindView(R.id.title_page)
    public TextView title_page;
    /**
     * pack_id and title are set by the adapter's selection callback, while coupon_code is set only
     * after the server accepts the key; the activate button needs all three to be non-null.
     */
    public String pack_id, title, coupon_code;
    public EditText et_activation_key;
    /**
     * Sent as gateway_type in the unlock request and never changed in this class.
     */
    private String payment_gateway = "payu";
    private Context context;
    /**
     * Despite its name this is the error label inside the coupon dialog; it shows the server's
     * rejection message and is cleared while the key length is not 10.
     */
    public TextView et_activation_key_layout;
    /**
     * Kept as a field so the close handler and the key-accepted callback can dismiss the same
     * dialog.
     */
    private Dialog ActivationKeyDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_key);
        AnalyticsParams params = new AnalyticsParams();
        params.put("app_name", getString(R.string.app_name));
        params.put("app_package", getPackageName());
        Bundle bundle = new Bundle();
        // The bundle is empty, so only the event name reaches this call; app name and package
        // travel only through params to AnalyticsTracker.
        AppController.logFacebookAndGoogleAnalyticsEvent(bundle, "open_activation_key");
        AnalyticsTracker.getInstance(getApplicationContext()).logEvent("open_activation_key", params);
        // Binding must come before any use of the @BindView fields, such as title_page and
        // progressBar in the "show" branch below.
        ButterKnife.bind(this, getWindow().getDecorView());
        context = this;
        // Without this extra no coupon dialog opens and nothing is loaded, so the list stays empty
        // and the activate button only shows the toast.
        if (getIntent().getBooleanExtra("show", false)) {
            showCouponDialog();
            title_page.setText(getResources().getString(R.string.please_select_a_package_to_unlock));
            progressBar.setVisibility(View.INVISIBLE);
        }
        iv_close.setOnClickListener(view -> finish());
        activate_this_package.setOnClickListener(view -> {
            // One guard covers both steps: a package must have been picked (pack_id, title) and a
            // key accepted (coupon_code).
            if (pack_id != null && coupon_code != null && title != null) {
                showConfirmationDialog(title, coupon_code, pack_id);
            } else {
                Toast.makeText(context, getString(R.string.select_a_package_first), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Installs a new adapter on each call; the selection callback overwrites pack_id and title, so
     * the package tapped last is the one unlocked.
     */
    private void populateView(ArrayList<BuyPackageParentModal> buyPackageParentModalArrayList) {
        BuyPackageParentAdapter buyPackageParentAdapter = new BuyPackageParentAdapter(context, buyPackageParentModalArrayList, value -> {
            pack_id = String.valueOf(value.getId());
            title = value.getName();
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(layoutManager);

        recyclerview.setAdapter(buyPackageParentAdapter);


    }

    /**
     * url is the data string from the accepted-key response, and the body is expected to be a
     * top-level JSON array parsed by hand below.
     */
    private void getPackagesToBuy(String url) {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Call<String> call = apiInterface.makeGetRequest(url);
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Timber.e("Error profile card: %s", t.getLocalizedMessage());
                // The spinner is hidden on failure as well, so it never stays on screen after a
                // dropped request.
                progressBar.setVisibility(View.INVISIBLE);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Response: %s", response.body());
                // Hidden before parsing, so a parse error below still leaves the spinner off.
                progressBar.setVisibility(View.INVISIBLE);
                // One malformed entry, such as a missing index 2 or a non-integer id, throws and
                // drops the whole list, so nothing is shown and only the snackbar appears.
                try {
                    // Each entry is [name, id, [[child name, [sub items]], ...]]
                    JSONArray jsonArray = new JSONArray(response.body());
                    ArrayList<BuyPackageParentModal> buyPackageParentModalArrayList = new ArrayList<>();
                    // For example ["Bank", 7, [["Mocks", ["T1","T2"]]]] yields a parent named Bank
                    // with id 7 holding one child named Mocks with the sub items T1 and T2.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        BuyPackageParentModal buyPackageParentModal = new BuyPackageParentModal();
                        JSONArray first_list = jsonArray.getJSONArray(i);
                        buyPackageParentModal.setName(first_list.getString(0));
                        buyPackageParentModal.setId(first_list.getInt(1));
                        ArrayList<BuyPackageChildModal> buyPackageChildModalArrayList = new ArrayList<>();
                        for (int j = 0; j < first_list.getJSONArray(2).length(); j++) {
                            BuyPackageChildModal buyPackageChildModal = new BuyPackageChildModal();
                            JSONArray second_list = first_list.getJSONArray(2).getJSONArray(j);
                            buyPackageChildModal.setName(second_list.getString(0));
                            ArrayList<String> sub_child_array = new ArrayList<>();
                            for (int k = 0; k < second_list.getJSONArray(1).length(); k++) {
                                sub_child_array.add(second_list.getJSONArray(1).getString(k));
                            }
                            buyPackageChildModal.setSubChild(sub_child_array);
                            buyPackageChildModalArrayList.add(buyPackageChildModal);
                        }
                        buyPackageParentModal.setBuyPackageChildModalArrayList(buyPackageChildModalArrayList);
                        buyPackageParentModalArrayList.add(buyPackageParentModal);

                    }
                    populateView(buyPackageParentModalArrayList);

                } catch (Exception e) {
                    Utils.showSnackBarLong(progressBar, getString(R.string.network_fail_message_one));
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * The prompt places the quoted title between two string resources; "No" only closes the
     * dialog, while "Unlock" starts unlockCoupon and then closes it.
     */
    private void showConfirmationDialog(String title, String coupon_code, String pack_id) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
        customAlertDialog.setTitle(context.getResources().getString(R.string.text_messge1) + "\n \"" + title + "\" " + context.getResources().getString(R.string.text_messge2));
        customAlertDialog.setButton1(context.getResources().getString(R.string.text_no), view -> customAlertDialog.dismiss());
        customAlertDialog.setButton3(context.getResources().getString(R.string.text_unlock), view -> {
            unlockCoupon(coupon_code, pack_id, title);
            customAlertDialog.dismiss();
        });
        customAlertDialog.show();
    }

    /**
     * The progress dialog cannot be cancelled and stays until either callback dismisses it, which
     * blocks a second unlock while one is running.
     */
    private void unlockCoupon(final String coupon_code, final String pack_id, String pack_name) {
        Context activityContext = context;
        final ProgressDialog progressDialog = new ProgressDialog(activityContext);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(activityContext.getResources().getString(R.string.text_unlocking_package));
        progressDialog.show();

        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Call<String> call3;
        JSONObject json = new JSONObject();
        try {
            json.put("coupon_code", coupon_code);
            json.put("pack_id", pack_id);
            json.put("gateway_type", payment_gateway);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The JSON text is sent as the request body with an application/json content type.
        final RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        call3 = apiInterface.StartPayment(body);
        call3.enqueue(new Callback<String>() {

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network failure the progress dialog is still dismissed, and the user can
                // tap activate again.
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Timber.e("Error : %s", t.getLocalizedMessage());
                progressDialog.dismiss();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Response: %s", response.body());
                Response formsubmissionResponse = ApiClient.getResponseModal(response.body());
                progressDialog.dismiss();
                // The data string must be JSON with surl, amount and txnid. A missing key throws
                // JSONException, which skips the verification and the analytics events.
                if (formsubmissionResponse.getStatus()) {
                    try {
                        JSONObject jsonobj = new JSONObject(formsubmissionResponse.getResult().getData());
                        // Verification starts before the analytics events are built, so the events
                        // below are logged whether or not the later verification succeeds.
                        finalizeSuccessFlow(jsonobj.getString("surl"), jsonobj.getString("amount"), jsonobj.getString("txnid"));
                        AnalyticsParams params = new AnalyticsParams();
                        params.put("amount", jsonobj.getString("amount"));
                        params.put("package_id", pack_id);
                        params.put("package_name", pack_name);
                        params.put("app_name", getString(R.string.app_name));
                        params.put("app_package", getPackageName());
                        Bundle bundle = new Bundle();
                        bundle.putString("amount", jsonobj.getString("amount"));
                        bundle.putString("package_id", pack_id);
                        bundle.putString("package_name", pack_name);
                        AppController.logFacebookAndGoogleAnalyticsEvent(bundle, "success_activation_key");
                        AnalyticsTracker.getInstance(getApplicationContext()).logEvent("success_activation_key", params);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A refusal from the server is shown as a snackbar anchored on progressBar,
                    // and no verification runs.
                    Utils.showSnackBarLong(progressBar, formsubmissionResponse.getMsg());
                }
            }
        });
    }

    /**
     * Sends txnid, amount and status "success" to the URL from the payment step; the TreeMap holds
     * the fields in key order: amount, status, txnid.
     */
    private void finalizeSuccessFlow(String url, String amount, String txnid) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getResources().getString(R.string.verifying));
        progressDialog.show();


        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("txnid", txnid);
        map.put("status", "success");
        map.put("amount", amount);
        Call<String> call3 = apiInterface.makePostRequestForm(url, map);
        call3.enqueue(new Callback<String>() {

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Timber.e("Error : %s", t.getLocalizedMessage());
                progressDialog.dismiss();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Response: %s", response.body());
                Response formsubmissionResponse = ApiClient.getResponseModal(response.body());
                progressDialog.dismiss();
                if (formsubmissionResponse.getStatus()) {
                    // Only a positive status from this second call reaches the success dialog.
                    showSuccessDialog();
                } else {
                    Utils.showSnackBarLong(progressBar, formsubmissionResponse.getMsg());
                }
            }
        });
    }

    /**
     * The only button restarts MainDashboard with show_bought_packages; NEW_TASK together with
     * CLEAR_TASK clears the current task, and this activity also finishes.
     */
    private void showSuccessDialog() {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
        customAlertDialog.setTitle(getString(R.string.bought_packages_success));
        customAlertDialog.setButton3(getString(R.string.text_show_me_packages), view -> {
            // context is this activity, so the cast to Activity two lines below holds.
            context.startActivity(new Intent(context, MainDashboard.class).putExtra("show_bought_packages", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            customAlertDialog.dismiss();
            ((Activity) context).finish();
        });
        customAlertDialog.show();
    }

    /**
     * A new dialog is built on each call and stored in ActivationKeyDialog; all of its views are
     * looked up inside the dialog, not in the activity layout.
     */
    private void showCouponDialog() {
        ActivationKeyDialog= new Dialog(context);
        ActivationKeyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivationKeyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ActivationKeyDialog.setContentView(R.layout.activation_key_dialog);
        // Neither touching outside nor the default cancel closes it; the close icon, the back key
        // or an accepted key are the only ways out.
        ActivationKeyDialog.setCancelable(false);ActivationKeyDialog.setCanceledOnTouchOutside(false);
        ConstraintLayout submit = (ConstraintLayout) ActivationKeyDialog.findViewById(R.id.constraint_layout_submit);
        et_activation_key = (EditText) ActivationKeyDialog.findViewById(R.id.et_activation_key);
        ImageView iv_close = (ImageView) ActivationKeyDialog.findViewById(R.id.iv_close);
        MKLoader MKLoader = (MKLoader) ActivationKeyDialog.findViewById(R.id.MKLoader);
        TextView et_des = (TextView) ActivationKeyDialog.findViewById(R.id.tv_activation_description);
        TextView activation_key = (TextView) ActivationKeyDialog.findViewById(R.id.tv_activation_key);
        TextView edit_text_submit = (TextView) ActivationKeyDialog.findViewById(R.id.edit_text_submit);
        et_activation_key_layout = (TextView) ActivationKeyDialog.findViewById(R.id.et_error_message);
        iv_close.setOnClickListener(view -> closeCouponDialog(view));
        CommonMethods.setImageDynamicColor(iv_close, getDrawable(R.drawable.ic_close_white_24dp));

        // Each theme colour is applied only when its preference key exists; otherwise the layout's
        // defaults stay.
        if (PrefsHelper.contains("description_text_color"))
            ThemeColorHelper.applyTextColor("description_text_color", et_des);

        if (PrefsHelper.contains("heading_text_color"))
            ThemeColorHelper.applyTextColor("heading_text_color", activation_key);

        if (PrefsHelper.contains("app_btn_background_color"))
            submit.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(PrefsHelper.getString("app_btn_background_color"))));

        if (PrefsHelper.contains("btn_text_color"))
            ThemeColorHelper.applyTextColor("btn_text_color", edit_text_submit);

        et_activation_key.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The error label is cleared whenever the length is anything but 10, for example
                // on typing an 11th character or deleting one.
                if (charSequence.length() == 10) {
                    submit.setClickable(true);
                } else {
                    submit.setClickable(true);
                    et_activation_key_layout.setText("");
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        submit.setOnClickListener(view -> {

            String coupon_code = et_activation_key.getText().toString();
            // Keys shorter than 10 characters are refused locally; keys of 10 or more characters
            // go on to the server.
            if (et_activation_key.getText().toString().length() < 10) {
                Toast.makeText(context, getResources().getString(R.string.activation_key_length), Toast.LENGTH_SHORT).show();
            } else {
                if (!ValidationUtils.isEmpty(et_activation_key))
                    applyActivationCode(coupon_code, MKLoader, submit);
            }
        });
        ActivationKeyDialog.show();
        // Back key on the dialog leaves the screen
        ActivationKeyDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if(event.getAction() == KeyEvent.ACTION_UP){
                    finish();
                }
            }
            return true;
        });

    }

    /**
     * Swaps the submit button for the loader while the request runs so the key cannot be sent
     * twice; both callbacks swap them back.
     */
    private void applyActivationCode(final String coupon_code, MKLoader MKLoader, ConstraintLayout submit) {
        MKLoader.setVisibility(View.VISIBLE);
        submit.setVisibility(View.INVISIBLE);
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Call<String> call3;
        JSONObject json = new JSONObject();
        try {
            json.put("coupon", coupon_code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        call3 = apiInterface.ApplyPackageCouponCode(body);
        call3.enqueue(new Callback<String>() {

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Timber.e("Error profile card: %s", t.getLocalizedMessage());
                MKLoader.setVisibility(View.INVISIBLE);
                submit.setVisibility(View.VISIBLE);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Response: %s", response.body());
                // On refusal the message goes to the dialog's error label and a failure event is
                // logged; on acceptance the dialog closes, the key is stored and packages load
                // from the returned data URL.
                Response testforside = ApiClient.getResponseModal(response.body());
                MKLoader.setVisibility(View.INVISIBLE);
                submit.setVisibility(View.VISIBLE);

                if (!testforside.getStatus()) {

                    et_activation_key_layout.setText(testforside.getMsg());
                    AnalyticsParams params = new AnalyticsParams();
                    params.put("msg", testforside.getMsg());
                    params.put("app_name", getString(R.string.app_name));
                    params.put("app_package", getPackageName());
                    Bundle bundle = new Bundle();
                    bundle.putString("msg", testforside.getMsg());
                    AppController.logFacebookAndGoogleAnalyticsEvent(bundle, "failed_activation_key");
                    AnalyticsTracker.getInstance(getApplicationContext()).logEvent("failed_activation_key", params);

                } else {
                    try {
                        Dialogs.dismissDialog(ActivationKeyDialog);
                        // Stored only after acceptance, so the activate guard can never pass with
                        // a rejected key.
                        ActivationKeyActivity.this.coupon_code = coupon_code;
                        getPackagesToBuy(testforside.getResult().getData());
                        // The package area becomes visible right away, while the list itself fills
                        // in only when getPackagesToBuy returns.
                        parent_layout.setVisibility(View.VISIBLE);
                        AnalyticsParams params = new AnalyticsParams();
                        params.put("app_name", getString(R.string.app_name));
                        params.put("app_package", getPackageName());
                        Bundle bundle = new Bundle();
                        AppController.logFacebookAndGoogleAnalyticsEvent(bundle, "correct_activation_key");
                        AnalyticsTracker.getInstance(getApplicationContext()).logEvent("correct_activation_key", params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });


    }

    /**
     * Closes the dialog and leaves the whole screen, so closing the key dialog never shows an
     * empty package list.
     */
    private void closeCouponDialog(View view) {
        Dialogs.dismissDialog(ActivationKeyDialog);
        finish();
    }

    /**
     * Goes through performClick, so the same guard as the click listener in onCreate applies.
     */
    public static void onActivateClick(ActivationKeyActivity activity, View view) { activity.activate_this_package.performClick(); }

    public static void onCouponCloseClick(ActivationKeyActivity activity, View view) { activity.closeCouponDialog(view); }

    /**
     * Does the same as the success dialog's button: it restarts the dashboard in a cleared task
     * and finishes this activity.
     */
    public static void onShowPackagesClick(ActivationKeyActivity activity, CustomAlertDialog dialog, View view) {
        activity.startActivity(new Intent(activity, MainDashboard.class).putExtra("show_bought_packages", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        dialog.dismiss();
        activity.finish();
    }

    public static void dismissConfirmationDialog(CustomAlertDialog dialog, View view) { dialog.dismiss(); }

    /**
     * Starts the unlock before dismissing, matching the order used in showConfirmationDialog.
     */
    public static void onDialogConfirmClicked(ActivationKeyActivity activity, String coupon_code, String pack_id, String title, CustomAlertDialog dialog, View view) {
        activity.unlockCoupon(coupon_code, pack_id, title);
        dialog.dismiss();
    }

    /**
     * Applies the same length and emptiness checks as the submit listener, reading the key from
     * the activity's field.
     */
    public static void onActivateClicked(ActivationKeyActivity activity, MKLoader loader, ConstraintLayout submit, View view) {
        if (activity.et_activation_key.getText().toString().length() < 10) {
            Toast.makeText(activity, activity.getString(R.string.activation_key_length), Toast.LENGTH_SHORT).show();
        } else if (!ValidationUtils.isEmpty(activity.et_activation_key)) {
            activity.applyActivationCode(activity.et_activation_key.getText().toString(), loader, submit);
        }
    }
}
