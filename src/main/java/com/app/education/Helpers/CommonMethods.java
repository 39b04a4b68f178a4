/*
 * Static helpers shared by many screens. They cover preference-backed settings such as the base
 * URL, exam id and name, small view tasks, and network calls for app settings, exams of interest,
 * OTP resend and the push token. Other helpers handle navigation to the dashboard or cart and the
 * local cart. Network helpers enqueue Retrofit calls and report through private callbacks, so
 * results arrive later and callers carry on inside the callback, not from a return value.
 * fetchAppSettings and fetchCoi hand null to their callbacks on any failure, and each public
 * caller decides what null means.
 */
package com.app.education.Helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.Modals.Response;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.app.education.Views.CartActivity;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import timber.log.Timber;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.Application.AppController;
import com.app.education.EduGorillaDatabase.EduGorillaDatabaseMMA;
import com.app.education.Modals.Data;
import com.app.education.Modals.ProfileCardModal;
import com.app.education.Views.AllExamsPopularExamsForNewDesign;
import com.app.education.Views.LoginActivity;
import com.app.education.Views.MainDashboard;
import com.app.education.Views.SignUpActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.Currency;
import java.util.Locale;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.app.education.Views.EditProfile;
import android.net.Uri;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.app.education.Adapter.VideoSubSectionAdapter;
import com.app.education.Modals.SliderModal;
import com.app.education.Modals.VideoSubSectionModal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import com.app.education.DAO.EG_DAO_MMA;
import com.app.education.EduGorillaDatabase.EduGorillaDatabase;
import com.app.education.Modals.LocalDataModals.CartItemDetails;

public final class CommonMethods {
    private CommonMethods() {
    }

    /**
     * The drawable is always set, but the heading_text_color tint applies only once that pref
     * exists. Without it the drawable keeps its own colours.
     */
    public static void setImageDynamicColor(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
        if (PrefsHelper.contains("heading_text_color")) {
            imageView.setImageTintList(ColorStateList.valueOf(Color.parseColor(PrefsHelper.getString("heading_text_color"))));
        }
    }

    public static String getBaseUrl() {
        // A base_url stored in prefs overrides the built-in string resource.
        String url = PrefsHelper.getString("base_url", com.app.education.Application.AppController.getInstance().getString(R.string.base_url));
        // Only one trailing slash is removed, so paths that start with a slash can be appended:
        // host/ becomes host, and host// becomes host/.
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static Bitmap getImageFromXml(ImageView imageView) {
        // Uses the image drawable, or the view background when no image is set.
        Drawable drawable = imageView.getDrawable() != null ? imageView.getDrawable() : imageView.getBackground();
        // Drawables without their own size, such as plain colours, report -1, and createBitmap
        // rejects sizes below 1. Each side is therefore clamped to at least 1, and no drawable at
        // all gives a blank 1x1 bitmap.
        int width = drawable == null ? 1 : Math.max(1, drawable.getIntrinsicWidth());
        int height = drawable == null ? 1 : Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (drawable != null) {
            Canvas canvas = new Canvas(bitmap);
            // Bounds equal to the bitmap size make the drawable fill the whole canvas.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        return bitmap;
    }

    public static void callToToolTip(Activity activity, View view, String title, int radius, boolean drawShadow, boolean cancelable,
                                     boolean tintTarget, String description, Drawable icon, int colorRes, TapTargetView.Listener listener) {
        TapTargetView.showFor(activity, TapTarget.forView(view, title, description)
                .targetRadius(radius)
                .drawShadow(drawShadow)
                .cancelable(cancelable)
                .tintTarget(tintTarget)
                .icon(icon)
                .textColor(colorRes), listener);
    }

    /**
     * Tells the caller whether the app runs as an international app (country codes on phone
     * numbers); without an answer from the server it is not.
     */
    public static void checkInternationalAppAndDoCallback(Activity activity, String caller) {
        fetchAppSettings(settings -> {
            // optBoolean gives false for a missing key, so a reply without is_international_app
            // counts the same as no reply.
            Boolean international = settings != null && settings.optBoolean("is_international_app");
            // caller must be the simple class name of the activity passed in. The cast follows the
            // case, so a different activity under one of these names throws ClassCastException.
            switch (caller) {
                case "LoginActivity":
                    ((LoginActivity) activity).updateLoginView(international);
                    break;
                case "SignUpActivity":
                    ((SignUpActivity) activity).updateSignupView(international);
                    break;
                case "CartActivity":
                    ((CartActivity) activity).updateCartView(international);
                    break;
                default:
                    Timber.w("No international-app callback for %s", caller);
            }
        });
    }

    /**
     * The dialog is dismissed before the next screen starts.
     */
    public static void onDialogConfirmClicked(Context context, Intent intent, CustomAlertDialog dialog, View view) {
        dialog.dismiss();
        context.startActivity(intent);
    }
    public static void onPaymentClick(Context context, View view) {
        // CartActivity is named by a string here, and no flags are added to the intent.
        context.startActivity(new Intent().setClassName(context, "com.app.education.Views.CartActivity"));
    }

    public static final String APP_SETTINGS_PATH = "/api/v1/android/app_settings";
    public static final String FCM_TOKEN_PATH = "/api/v1/android/fcm_token";
    /**
     * A 60 s wait before the resend link comes back, so the countdown first shows 01:00.
     */
    private static final long OTP_RESEND_WAIT_MS = 60000;

    public static boolean isWhiteLabelApp(Context context) {
        return context.getResources().getBoolean(R.bool.white_label_app);
    }

    /** Whether the signed-in account is one for which the purchase offers stay hidden (pref set at login). */
    public static boolean hideViewForEmail() {
        return PrefsHelper.getBoolean("hide_view_for_email", false);
    }

    public static boolean isSingleApp(Context context) {
        // A build is single-exam exactly when the Exam_id resource is non-empty; exam id and name
        // then come from resources, not prefs.
        return !context.getString(R.string.Exam_id).isEmpty();
    }

    public static int getExamId(Context context) {
        if (isSingleApp(context)) {
            // In that case Exam_id must hold a whole number, or parseInt throws.
            return Integer.parseInt(context.getString(R.string.Exam_id));
        }
        // Gives 0 while no exam has been chosen.
        return PrefsHelper.getInt("exam_id", 0);
    }

    public static String getExamName(Context context) {
        if (isSingleApp(context)) {
            return context.getString(R.string.exam_name);
        }
        return PrefsHelper.getString("exam_name", "");
    }

    public static void setNewExam(Context context, int examId, String examName) {
        // Both prefs are written together. In a single-exam build the getters above read resources
        // and ignore them.
        PrefsHelper.putInt("exam_id", examId);
        PrefsHelper.putString("exam_name", examName);
    }

    public static void checkInternetConnectivity(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        // This only warns with a toast; it returns nothing and blocks nothing, so callers carry on
        // either way.
        if (network == null || !network.isConnected()) {
            Toast.makeText(activity, activity.getString(R.string.no_int_connections), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads the SMS-provider setting (1 mobile OTP, 2 e-mail OTP, 3 no OTP) and the tag lines, and
     * hands them to the caller's checkOtpVerification.
     */
    public static void checkSmsProviderEnabled(Activity activity, String caller) {
        fetchAppSettings(settings -> {
            // With no settings, whether the call failed or the status was false, the caller's
            // checkOtpVerification is never called.
            if (settings == null) {
                return;
            }
            try {
                switch (caller) {
                    case "LoginActivity":
                        ((LoginActivity) activity).checkOtpVerification(settings);
                        break;
                    case "SignUpActivity":
                        ((SignUpActivity) activity).checkOtpVerification(settings.optInt("enabled_sms_provider"));
                        break;
                    case "EditProfile":
                        ((EditProfile) activity).checkOtpVerification(settings.optInt("enabled_sms_provider"));
                        break;
                    default:
                        Timber.w("No SMS-provider callback for %s", caller);
                }
            } catch (JSONException e) {
                Timber.e("SMS-provider settings: %s", e.getMessage());
            }
        });
    }

    private interface SettingsCallback {
        void onSettings(JSONObject settings);
    }

    /**
     * Each call builds its own service and request, so every caller sends a fresh request and
     * nothing is cached.
     */
    private static void fetchAppSettings(SettingsCallback callback) {
        ApiInterface api = ApiServiceFactory.createService(false, ApiInterface.class);
        api.makeGetRequest(APP_SETTINGS_PATH).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response settings = ApiClient.getResponseModal(response.body());
                JSONObject data = null;
                // Only a successful status produces settings; otherwise the callback gets null.
                if (settings.getStatus()) {
                    try {
                        data = new JSONObject(settings.getResult().getData());
                        // When currency is missing, getString throws after data is already set.
                        // The callback still gets the settings, and only the symbol is not stored.
                        PrefsHelper.putString("currency_symbol", Currency.getInstance(data.getString("currency")).getSymbol());
                    } catch (JSONException e) {
                        Timber.e("App settings: %s", e.getMessage());
                    }
                }
                callback.onSettings(data);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.e("App settings: %s", t.getLocalizedMessage());
                // A network failure is reported as null, the same as a refused reply.
                callback.onSettings(null);
            }
        });
    }

    /**
     * Sends the stored push-messaging token to the server for the signed-in user. Without a token
     * (no push service in this build) there is nothing to send.
     */
    public static void sendFCMTokenToServer(boolean forceSend) {
        String token = PrefsHelper.getString("fcm_token");
        // The token is sent only when it exists and either forceSend is true or it was not sent
        // yet. For example, with fcm_token_sent true and forceSend false, nothing goes out.
        if (token == null || (!forceSend && PrefsHelper.getBoolean("fcm_token_sent"))) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("token", token);
        } catch (JSONException e) {
            return;
        }
        ApiInterface api = ApiServiceFactory.createService(false, ApiInterface.class);
        api.makePostRequest(FCM_TOKEN_PATH, RequestBody.create(MediaType.parse("application/json"), body.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                        // The flag follows the server status, so a refused token stays unsent and
                        // the next call tries again.
                        PrefsHelper.putBoolean("fcm_token_sent", ApiClient.getResponseModal(response.body()).getStatus());
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A network failure leaves the flag as it was.
                        Timber.e("FCM token: %s", t.getLocalizedMessage());
                    }
                });
    }

    public static void deleteEntriesFromDatabase(Context context, String type, String entry, boolean keepFiles) {
        // The DELETE_ALL_ENTRIES type clears every table of the EduGorillaDatabaseMMA instance.
        if (C.DELETE_ALL_ENTRIES.equals(type)) {
            EduGorillaDatabaseMMA.getDBInstance(context).clearAllTables();
        }
    }

    /**
     * Counts down before the code can be sent again; the resend link shows when it ends.
     */
    public static void startSMSRetriever(TextView timer, TextView resend, Activity activity, CountDownTimer countDownTimer) {
        // The caller's earlier timer, if any, is cancelled before a new one starts.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Resend stays hidden for the whole countdown, so a new code cannot be asked for during
        // it.
        resend.setVisibility(View.GONE);
        timer.setVisibility(View.VISIBLE);
        // Ticks every second across OTP_RESEND_WAIT_MS.
        new CountDownTimer(OTP_RESEND_WAIT_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds are shown as mm:ss: 59,400 ms left gives 59 s, shown as 00:59, and
                // 60,000 ms gives 01:00.
                long seconds = millisUntilFinished / 1000;
                timer.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                timer.setVisibility(View.GONE);
                resend.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * Sends the sign-up form again for a new code. The new sign-up token is stored, and the OTP
     * check sends it instead of the first one.
     */
    public static void resendOtp(ProgressBar progressBar, TextView resend, String target, TextView timer, Boolean isEmail,
                                 Activity activity, CountDownTimer countDownTimer, RequestBody body, Boolean isMobile) {
        // Resend is hidden at once, so a second tap cannot send another request while this one
        // runs.
        resend.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface api = ApiServiceFactory.createService(false, ApiInterface.class);
        // Both flags true picks sendEmailOtpToVerify, isEmail alone picks sendEmailOtp, and
        // anything else picks sendMobileOtp. Boolean.TRUE.equals treats null as false.
        Call<String> call = Boolean.TRUE.equals(isEmail) && Boolean.TRUE.equals(isMobile) ? api.sendEmailOtpToVerify(body)
                : Boolean.TRUE.equals(isEmail) ? api.sendEmailOtp(body) : api.sendMobileOtp(body);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                progressBar.setVisibility(View.GONE);
                Response reply = ApiClient.getResponseModal(response.body());
                if (reply.getStatus()) {
                    // The new sign-up token comes in the SIGNUP_AUTH response header; a reply
                    // without that header keeps the stored token.
                    String token = response.headers().get(ApiInterface.SIGNUP_AUTH);
                    if (token != null) {
                        PrefsHelper.putString(ApiInterface.SIGNUP_AUTH, token);
                    }
                    Toast.makeText(activity, activity.getString(R.string.otp_resent_to, target), Toast.LENGTH_SHORT).show();
                    // Restarting the countdown hides resend again until it ends.
                    startSMSRetriever(timer, resend, activity, countDownTimer);
                } else {
                    // A refused request brings resend back at once and shows the server's message.
                    resend.setVisibility(View.VISIBLE);
                    Toast.makeText(activity, reply.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                resend.setVisibility(View.VISIBLE);
                Toast.makeText(activity, activity.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens the next screen as a new task, with what the login screens know about the user and
     * the notification that opened the app.
     */
    public static void goToNextActivity(Intent intent, ProfileCardModal profileCardModal, Boolean toBeShow, String activityData,
                                        Data data, String firebaseExamData, Context context) {
        // These extras are what the next screen receives; the intent's target is chosen by the
        // caller.
        intent.putExtra("result", 1);
        intent.putExtra("profile_card", profileCardModal);
        intent.putExtra("to_be_show", toBeShow);
        intent.putExtra("activity_data", activityData);
        intent.putExtra("firebase_exam_data", firebaseExamData);
        intent.putExtra("data", data);
        // NEW_TASK with CLEAR_TASK removes the screens behind the new one, so back does not return
        // to the login screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Loads the user's exams of interest, takes the first as the current exam when none is chosen
     * yet, then opens the intent.
     */
    public static void getCoiData(Context context, Intent intent) {
        fetchCoi(coi -> {
            // The first exam of interest is taken only in a multi-exam build with no stored exam
            // name, so an exam already chosen is never replaced.
            if (coi != null && coi.length() > 0 && !isSingleApp(context) && getExamName(context).isEmpty()) {
                try {
                    // Each coi row is read as [id, name]: [[12, "X"], [7, "Y"]] sets exam 12,
                    // named X.
                    setNewExam(context, coi.getJSONArray(0).getInt(0), coi.getJSONArray(0).getString(1));
                } catch (JSONException e) {
                    Timber.e("COI: %s", e.getMessage());
                }
            }
            // The intent starts in every case, also when loading fails.
            context.startActivity(intent);
        });
    }

    /**
     * After a social sign-up with no exam chosen: tells the user the password went to their
     * e-mail, then opens the exam chooser (or the dashboard when an exam is set).
     */
    public static void showPasswordSentToEmailDialog(JSONArray coi, String email, ProfileCardModal profileCardModal, Boolean toBeShow,
                                                     String activityData, Data data, String firebaseExamData, Activity activity,
                                                     boolean fromLogin) {
        CustomAlertDialog dialog = new CustomAlertDialog(activity);
        dialog.setBody(activity.getString(R.string.password_sent_to_email, email));
        dialog.setButton3(activity.getString(R.string.text_ok), v -> {
            dialog.dismiss();
            // The next screen is chosen when OK is tapped: the dashboard when the build is
            // single-exam or an exam name is stored, else the exam list.
            Class<?> next = isSingleApp(activity) || !getExamName(activity).isEmpty() ? MainDashboard.class : AllExamsPopularExamsForNewDesign.class;
            goToNextActivity(new Intent(activity, next), profileCardModal, toBeShow, activityData, data, firebaseExamData, activity);
        });
        dialog.show();
    }

    /**
     * Calls back firstLogin(true) when the user has no exam of interest yet, else takes the first
     * as the current exam and calls back firstLogin(false).
     */
    public static void checkCOIforSocialSignIn(SignUpActivity activity) {
        fetchCoi(coi -> {
            if (coi == null || coi.length() == 0) {
                // A failed fetch gives null and so firstLogin(false), the same as a user with
                // exams; only an empty list gives true.
                activity.firstLogin(coi != null);
                return;
            }
            try {
                if (!isSingleApp(activity) && getExamName(activity).isEmpty()) {
                    setNewExam(activity, coi.getJSONArray(0).getInt(0), coi.getJSONArray(0).getString(1));
                }
            } catch (JSONException e) {
                Timber.e("COI: %s", e.getMessage());
            }
            // firstLogin(false) runs even when the first row cannot be read.
            activity.firstLogin(false);
        });
    }

    private interface CoiCallback {
        void onCoi(JSONArray coi);
    }

    private static void fetchCoi(CoiCallback callback) {
        ApiInterface api = ApiServiceFactory.createService(false, ApiInterface.class);
        api.getCoi().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                // coi stays null on a failed status or bad JSON, so callers cannot tell these
                // cases from a network failure.
                JSONArray coi = null;
                try {
                    Response reply = ApiClient.getResponseModal(response.body());
                    if (reply.getStatus()) {
                        // The reply's data must be JSON object text holding a coi array.
                        coi = new JSONObject(reply.getResult().getData()).getJSONArray("coi");
                    }
                } catch (JSONException e) {
                    Timber.e("COI: %s", e.getMessage());
                }
                callback.onCoi(coi);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onCoi(null);
            }
        });
    }

    public static void openPDFFromLink(Context context, JSONArray pdfData, boolean withVideo) {
        // Each from-link helper restarts the app at MainDashboard with one extra that names what
        // to open.
        Intent intent = dashboardFromLink(context);
        // JSON arrays travel as strings, since an Intent cannot carry a JSONArray directly.
        intent.putExtra("open_e_book_pdf_from_link", pdfData.toString());
        intent.putExtra("is_with_video", withVideo);
        context.startActivity(intent);
    }

    public static void openVideoCourseFromLink(Context context, int videoCourseId, boolean fromLink, Integer videoId, String videoTitle) {
        Intent intent = dashboardFromLink(context);
        intent.putExtra("open_video_course_from_link", videoCourseId);
        context.startActivity(intent);
    }

    public static void playVideoFromVideoCourse(Context context, JSONArray videos) {
        Intent intent = dashboardFromLink(context);
        intent.putExtra("play_videos_of_video_course_from_link", videos.toString());
        context.startActivity(intent);
    }

    public static void openEBookFromLink(Context context, int ebookCourseId, boolean fromLink, String ebookTitle) {
        Intent intent = dashboardFromLink(context);
        intent.putExtra("open_ebook_course_from_link", ebookCourseId);
        context.startActivity(intent);
    }

    private static Intent dashboardFromLink(Context context) {
        Intent intent = new Intent(context, MainDashboard.class);
        // Clearing the task makes the dashboard the only screen left.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public static String convertDateIntoOtherFormat(String date) {
        try {
            // Turns yyyy-MM-dd into dd MMM yyyy with English month abbreviations. parse reads only
            // the leading date, so a time after it is ignored.
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            // Text that does not start with a date comes back unchanged.
            return date;
        }
    }

    public static String generateVideoLectureKeyForSharedPreferences(int video_course_id, int video_id) {
        // Course 7 and video 42 give video_lecture_7_42; the underscore keeps pairs such as 1,23
        // and 12,3 apart.
        return "video_lecture_" + video_course_id + "_" + video_id;
    }

    public static void setDynamicCourseHighlightViews(JSONArray highlights, Context context, LinearLayout layout) {
        // Earlier rows are removed first, so a second call replaces the list instead of adding to
        // it.
        layout.removeAllViews();
        for (int i = 0; i < highlights.length(); i++) {
            TextView highlight = new TextView(context);
            // Each entry gets a bullet, and optString turns non-string entries into text.
            highlight.setText("\u2022 " + highlights.optString(i));
            layout.addView(highlight);
        }
    }

    /**
     * folder_details rows are [folder id, folder title, [video ids]]; each folder becomes one row
     * that opens VideoCourse with the whole reply. The folder that holds video_id_to_play opens
     * at once, to play that video.
     */
    public static void populateVideoSubSectionData(String video_data, RecyclerView recyclerView, Context context, int video_id_to_play) {
        ArrayList<VideoSubSectionModal> folders = new ArrayList<>();
        VideoSubSectionModal folder_to_open = null;
        try {
            JSONArray folder_details = new JSONObject(video_data).getJSONArray("folder_details");
            for (int i = 0; i < folder_details.length(); i++) {
                JSONArray folder = folder_details.getJSONArray(i);
                JSONArray video_ids = folder.getJSONArray(2);
                // One model is added per folder, in order, so folders.get(i) is the folder built
                // in this pass.
                folders.add(new VideoSubSectionModal(folder.getInt(0), folder.getString(1), video_ids.length()));
                for (int j = 0; j < video_ids.length(); j++) {
                    // When several folders hold the id, the last one wins.
                    if (video_ids.getInt(j) == video_id_to_play) {
                        folder_to_open = folders.get(i);
                    }
                }
            }
        } catch (JSONException e) {
            // Folders read before a bad row are still shown.
            Timber.e("Error folder_details: %s", e.getMessage());
        }
        // Every row gets the whole reply, not just its own folder.
        VideoSubSectionAdapter adapter = new VideoSubSectionAdapter(context, folders, video_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        if (folder_to_open != null) {
            // The adapter holds the id to play before openVideoCourse is called with the matching
            // folder.
            adapter.video_id_to_play = video_id_to_play;
            VideoSubSectionAdapter.openVideoCourse(adapter, folder_to_open, recyclerView);
        }
    }

    /** Puts a test-series package into the signed-in user's local cart, which is what CartActivity reads. */
    public static void putPackageInCart(Context context, int pack_id) {
        // The user id is stored as an int and used here as a String key.
        String user_id = String.valueOf(PrefsHelper.getInt("user_id"));
        EG_DAO_MMA dao = EduGorillaDatabase.getDBInstance(context).dao();
        // There is one cart row per user. An existing row gets only its test_series replaced and
        // keeps its other fields; a new row has only the package set.
        if (dao.checkRecordExist(user_id)) {
            dao.updateCartItemField(user_id, "test_series", pack_id);
        } else {
            dao.insertCartItemDetails(new CartItemDetails(user_id, null, null, pack_id, null, null, null));
        }
    }

    /**
     * An offer with a target URL opens it; any other offer puts its package into the local cart
     * and opens the cart with its package and coupon.
     */
    public static void homeSliderClickListener(SliderModal sliderModal, Context context) {
        // A non-empty target URL wins, even when the offer also has a package or a coupon.
        if (sliderModal.getTarget_url() != null && !sliderModal.getTarget_url().isEmpty()) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sliderModal.getTarget_url())));
            return;
        }
        Intent cart = new Intent().setClassName(context, "com.app.education.Views.CartActivity");
        // Without a package the cart opens with no pack_id, and the local cart is left as it is.
        if (sliderModal.getPackageId() != null) {
            putPackageInCart(context, sliderModal.getPackageId());
            cart.putExtra("pack_id", String.valueOf(sliderModal.getPackageId()));
        }
        if (sliderModal.getCoupan_code() != null) {
            cart.putExtra("coupon", sliderModal.getCoupan_code());
        }
        context.startActivity(cart);
    }
}
