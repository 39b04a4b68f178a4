/*
 * Bottom sheet offering three ways to reach support: call, message and feedback. setupDialog
 * inflates the layout, binds views and fills contact details from a saved JSON copy. It then
 * requests fresh details from the working-hours endpoint, which updates the copy and the views. A
 * call first queries the same endpoint for opening and closing times and dials only when the
 * current time lies strictly between them, asking for CALL_PHONE if needed; otherwise it shows the
 * server's message and closes the sheet. Messages go to WhatsApp when it is installed and to SMS
 * otherwise. Feedback opens the in-app dialog, or in white-label apps an email to the support
 * address.
 */
package com.app.education.CustomViews;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.education.CustomDialogs.FeedbackDialog;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Helpers.LocaleHelper;
import com.app.education.Helpers.Utils;
import com.app.education.Modals.ContactDetails;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.google.gson.Gson;

import timber.log.Timber;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import prefs.PrefsHelper;
import com.app.education.Adapter.ThemeColorHelper;

public class ContactUsBottomSheet extends BottomSheetDialogFragment {
    /**
     * Set only from saved contact details; they stay null until a saved copy supplies a non-empty
     * value.
     */
    private String contact_number, contact_email;
    /**
     * Kept as a field so the permission-granted callback can start the same call intent built
     * before the request.
     */
    private Intent senderIntent;

    /**
     * Views bound by ButterKnife in setupDialog; they are null before that runs.
     */
    @BindView(R.id.message_us)
    public TextView message_us;
    @BindView(R.id.tv_phone)
    public LinearLayout tv_phone;
    @BindView(R.id.tv_message_us)
    public LinearLayout tv_message_us;
    @BindView(R.id.tv_feedback)
    public LinearLayout tv_feedback;
    @BindView(R.id.call_us)
    public TextView call_us;
    @BindView(R.id.email_us)
    public TextView email_us;
    @BindView(R.id.iv_call)
    public ImageView iv_call;
    @BindView(R.id.iv_message)
    public ImageView iv_message;
    @BindView(R.id.iv_email_us)
    public ImageView iv_email_us;

    /**
     * Filled by isSupportAvailable from HH:mm strings. All three share the same date, so they
     * compare by time of day only.
     */
    public Date time_now;
    public Date time_opening;
    public Date time_closing;
    /**
     * Created anew on each call check; dismissProgressDialog uses it, so it must exist before that
     * runs.
     */
    public ProgressDialog progress_dialog;

    /**
     * Returns true when the package manager knows the package, and false when it throws
     * NameNotFoundException.
     */
    private boolean appInstalledOrNot(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean appInstalled;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }

    /**
     * Static entry points forward to the private instance methods, so outside callers need only
     * the sheet and its dialog.
     */
    public static void onMessageUsClick(ContactUsBottomSheet sheet, Dialog dialog, View view) {
        sheet.messageUsClicked(dialog, view);
    }

    /**
     * Calling this again after dismissal does nothing, since it checks isShowing first.
     */
    private void dismissProgressDialog(){

        if(progress_dialog.isShowing()){
            progress_dialog.dismiss();
        }
    }

    public static void onFeedbackClick(ContactUsBottomSheet sheet, Dialog dialog, View view) {
        sheet.feedbackClicked(dialog, view);
    }

    public static void onPhoneClick(ContactUsBottomSheet sheet, View view) {
        sheet.phoneClicked(view);
    }

    /**
     * checkSupportOnClick, onSendMessageClick and onOpenFeedbackClick only forward to the phone,
     * message and feedback handlers.
     */
    public static void checkSupportOnClick(ContactUsBottomSheet sheet, View view) {
        onPhoneClick(sheet, view);
    }

    public static void onSendMessageClick(ContactUsBottomSheet sheet, Dialog dialog, View view) {
        onMessageUsClick(sheet, dialog, view);
    }

    public static void onOpenFeedbackClick(ContactUsBottomSheet sheet, Dialog dialog, View view) {
        onFeedbackClick(sheet, dialog, view);
    }

    private void isSupportAvailable(){

        // The current time is formatted to HH:mm and parsed back later. This drops seconds and the
        // date, so it compares with the server's opening and closing times.
        @SuppressLint("SimpleDateFormat") DateFormat formatted_time = new SimpleDateFormat("HH:mm", new Locale("en", "IN"));
        String current_time = formatted_time.format(Calendar.getInstance().getTime());

        // A non-cancelable progress dialog blocks the sheet; each branch of the callback below
        // dismisses it.
        progress_dialog = new ProgressDialog(requireContext());
        progress_dialog.setMessage("Please wait...");
        progress_dialog.setCancelable(false);
        progress_dialog.show();

        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        // the working hours API expects its own codes for some languages
        int user_pref_lang = PrefsHelper.getInt("lang_default", 1);
        // Example: stored 3 is sent as 9 and 4 as 8, while 1, 2 and other values go unchanged; 1
        // is the fallback when nothing is stored.
        if(user_pref_lang == 3) user_pref_lang = 9;
        if(user_pref_lang == 4) user_pref_lang = 8;

        Call<String> workingHours = apiInterface.getWorkingHours(user_pref_lang);

        workingHours.enqueue(new Callback<String>() {
            @Override
            public void onResponse(final Call<String> call, final Response<String> response) {

                if (response.isSuccessful()) {

                    try {
                        // Expects result.data with fields time_open, time_close and msg. A missing
                        // key throws JSONException, which is handled at the end.
                        JSONObject data_object = new JSONObject(response.body()).getJSONObject("result").getJSONObject("data");
                        String time_open = (String) data_object.get("time_open");
                        String time_close = (String) data_object.get("time_close");
                        String msg = (String) data_object.get("msg");

                        try {
                            time_now = formatted_time.parse(current_time);
                            time_opening = formatted_time.parse(time_open);
                            time_closing = formatted_time.parse(time_close);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            // Hours not in HH:mm cannot be compared, as with a missing key.
                            dismissProgressDialog();
                            return;
                        }

                        // Both ends are exclusive. With hours 09:00 to 18:00, both 09:00 and 18:00
                        // fall outside and get the message, while 09:01 dials.
                        if (time_now.after(time_opening) && time_now.before(time_closing)) {
                            dismissProgressDialog();
                            senderIntent = new Intent(Intent.ACTION_CALL);
                            senderIntent.setData(Uri.parse("tel:" + contact_number));
                            // With permission already held, the call starts at once. Otherwise
                            // Dexter asks, and only a grant starts it; a denial shows a toast.
                            if (Utils.checkPermissions(Manifest.permission.CALL_PHONE,getContext())) {
                                startActivity(senderIntent);
                            } else {
                                Dexter.withActivity(getActivity())
                                        .withPermission(Manifest.permission.CALL_PHONE)
                                        .withListener(new PermissionListener() {
                                            @Override
                                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                                startActivity(senderIntent);
                                            }

                                            @Override
                                            public void onPermissionDenied(PermissionDeniedResponse response) {
                                                Toast.makeText(getContext(), getString(R.string.permission_denied_phone), Toast.LENGTH_LONG).show();
                                            }

                                            @Override
                                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                                // Continuing lets the system permission prompt
                                                // appear without a custom rationale.
                                                token.continuePermissionRequest();
                                            }

                                        }).withErrorListener(e -> Timber.d("ooo3** %s", e.toString())).onSameThread().check();
                            }
                        } else {

                            // Outside hours, the server's msg is shown in an alert with a single
                            // OK button, then the sheet itself is dismissed.
                            new AlertDialog.Builder(requireContext()).setMessage(msg)
                                    .setNegativeButton(R.string.text_ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();

                            ContactUsBottomSheet.this.dismiss();
                            dismissProgressDialog();
                        }
                    } catch (JSONException e) {
                        dismissProgressDialog();
                        Timber.d("JSONException: %s", e.getLocalizedMessage());
                    }
                }else {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(final Call<String> call, final Throwable t) {
                dismissProgressDialog();
                Timber.d("Error state: %s", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Opens the messaging app first, then dismisses the sheet's dialog.
     */
    private void messageUsClicked(Dialog dialog, View view) {

        sendMessage();
        dialog.dismiss();
    }

    private void phoneClicked(View view) {
        isSupportAvailable();
    }

    private void feedbackClicked(Dialog dialog, View view) {

      dialog.dismiss();
        // Non-white-label apps show the in-app FeedbackDialog. White-label apps open a mail
        // composer addressed to the saved email.
        if(!CommonMethods.isWhiteLabelApp(getContext())){

            FeedbackDialog feedback_dialog = new FeedbackDialog(getContext());
            feedback_dialog.show("Feedback",true);
        }else {

            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + contact_email));
            startActivity(intent);
        }
    }

    private void sendMessage(){
        Intent intent;
        // WhatsApp is chosen only when its package is installed; the link opens a chat with the
        // support number and empty text. Otherwise an sms: URI goes to the default messaging app.
        if(appInstalledOrNot(getContext(), "com.whatsapp")){
            intent=new Intent(Intent.ACTION_VIEW);
            String url="http://api.whatsapp.com/send?phone="+contact_number+"&text="+"";
            intent.setData(Uri.parse(url));
        }else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + contact_number));
        }
        startActivity(intent);
    }

    /**
     * Reads the JSON saved under contact_details_value. An empty value returns early, leaving
     * fields and row visibility as they were.
     */
    private void setContactDetailsFromSharedPref(){

        SharedPreferences preferences = getContext().getSharedPreferences("contact_details", Context.MODE_PRIVATE);
        String s = preferences.getString("contact_details_value", "");
        if (s.isEmpty()) {
            return;
        }
        Gson gson = new Gson();
        ContactDetails contact_details = gson.fromJson(s, ContactDetails.class);

        // A missing number hides both the call and message rows, since both need it.
        if(contact_details.getContact_no()!= null && !contact_details.getContact_no().equals("")){
            contact_number = contact_details.getContact_no();
        }else {
            tv_phone.setVisibility(View.GONE);
            tv_message_us.setVisibility(View.GONE);
        }

        // A missing email hides feedback only in white-label apps, where feedback goes by email.
        if(contact_details.getContact_email()!= null && !contact_details.getContact_email().equals("")){
            contact_email = contact_details.getContact_email();
        }else {
            if(CommonMethods.isWhiteLabelApp(getContext())) {
                tv_feedback.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The contact details come from the server with the working hours each time the sheet opens.
     * They are saved, shown, and shown at the next opening until its answer comes.
     */
    private void getContactDetails(SharedPreferences preferences) {
        // Unlike isSupportAvailable, the stored language code is sent without remapping.
        ApiClient.getInstance().getClient(false).create(ApiInterface.class).getWorkingHours(PrefsHelper.getInt("lang_default", 1)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    if (response.isSuccessful()) {
                        // Stores the JSON text of result.data, the same form
                        // setContactDetailsFromSharedPref parses with Gson.
                        preferences.edit().putString("contact_details_value", new JSONObject(response.body()).getJSONObject("result").getString("data")).apply();
                        // isAdded skips the view update when the reply arrives after the sheet is
                        // gone; the saved copy is still updated.
                        if (isAdded()) {
                            setContactDetailsFromSharedPref();
                        }
                    }
                } catch (JSONException e) {
                    Timber.d("Contact details: %s", e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.d("Contact details: %s", t.getLocalizedMessage());
            }
        });
    }

    /**
     * LocaleHelper.onAttach runs on the context before the fragment attaches to it.
     */
    @Override
    public void onAttach(Context context) {
        LocaleHelper.onAttach(context);

        super.onAttach(context);
    }

    /**
     * The layout is inflated and set on the given dialog here, rather than returned from
     * onCreateView.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_sheet, null);

        dialog.setContentView(contentView);

        TransitionManager.beginDelayedTransition((ViewGroup) contentView);
        // Binding must come before setContactDetailsFromSharedPref, which changes the visibility
        // of bound rows.
        ButterKnife.bind(this, contentView);

        // The saved copy fills the sheet at once; the request that follows refreshes it when its
        // reply arrives.
        setContactDetailsFromSharedPref();
        getContactDetails(getContext().getSharedPreferences("contact_details", Context.MODE_PRIVATE));
        // The message and feedback handlers get the dialog so they can dismiss it. The phone
        // handler leaves dismissal to the out-of-hours branch.
        tv_message_us.setOnClickListener(v -> onMessageUsClick(this, dialog, v));

        tv_phone.setOnClickListener(v -> onPhoneClick(this, v));

        tv_feedback.setOnClickListener(v -> onFeedbackClick(this, dialog, v));

        CommonMethods.setImageDynamicColor(iv_call, getContext().getDrawable(R.drawable.call));
        CommonMethods.setImageDynamicColor(iv_message, getContext().getDrawable(R.drawable.feedback));
        CommonMethods.setImageDynamicColor(iv_email_us, getContext().getDrawable(R.drawable.email_us));

        // Heading colors change only when a heading_text_color key is stored.
        if(PrefsHelper.contains("heading_text_color")) {
            ThemeColorHelper.applyTextColor("heading_text_color", call_us);
            ThemeColorHelper.applyTextColor("heading_text_color", email_us);
            ThemeColorHelper.applyTextColor("heading_text_color", message_us);
        }
    }
}
