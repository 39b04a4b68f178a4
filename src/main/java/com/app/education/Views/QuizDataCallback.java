/*
 * Handles the reply to the quiz data request made by QuizActivity. A true status parses the data
 * into AllQuizData, logs a view_quiz_start event, and stores the test auth header. It then copies
 * answers, section timing, section count and quiz id into the activity before calling its
 * startTest. Codes 400, 411 and 413 and any other failed status each show a dialog whose buttons
 * close the activity, and 411 also offers plan purchase through BuyPackageClickListener. An
 * exception anywhere in handling opens an existing report when the body carries a report_id;
 * otherwise it closes the activity.
 */
package com.app.education.Views;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.app.education.Application.AppController;
import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.Modals.Response;
import com.app.education.Parsers.AllQuizDataParser;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import timber.log.Timber;
import prefs.PrefsHelper;
import tracking.AnalyticsTracker;
import trackingprops.AnalyticsParams;

class QuizDataCallback implements Callback<String> {
    /**
     * Public so BuyPackageClickListener can reach the activity through this callback.
     */
    public final QuizActivity activity;
    /**
     * The progress dialog opened by QuizActivity.getLanguages; this callback is what closes it.
     */
    public final ProgressDialog progressDialogMain;


    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A network failure dismisses the dialog only while isActivityRunning holds, then logs. It
        // does not finish the activity.
        if (this.activity.isActivityRunning()) {
            if (this.progressDialogMain.isShowing()) {
                progressDialogMain.dismiss();
            }
        }

        Timber.d("Response form retrofit data: " + t.getLocalizedMessage());
    }


    @Override
    public void onResponse(Call<String> call, retrofit2.Response<String> response) {
        Timber.d("Response form retrofit data: " + response.body());
        try {
            // Dismissed first so every branch below, including the error dialogs, runs without it.
            if (this.progressDialogMain.isShowing()) {
                progressDialogMain.dismiss();
            }
            Response responseModal = ApiClient.getResponseModal(response.body());
            if (responseModal.getStatus()) {
                activity.allQuizData = new AllQuizDataParser().parseData(responseModal.getResult().getData());

                AnalyticsParams analyticsParams = new AnalyticsParams();
                analyticsParams.put("quiz_name", this.activity.allQuizData.getQuizName());
                analyticsParams.put("quiz_id", this.activity.allQuizData.getQuizId());
                analyticsParams.put("app_name", this.activity.context.getString(R.string.app_name));
                analyticsParams.put("app_package", this.activity.context.getPackageName());
                Bundle params = new Bundle();
                params.putString("quiz_name", this.activity.allQuizData.getQuizName());
                params.putInt("quiz_id", this.activity.allQuizData.getQuizId());
                AppController.logFacebookAndGoogleAnalyticsEvent(params, "view_quiz_start");
                AnalyticsTracker.getInstance(this.activity.context.getApplicationContext()).logEvent("view_quiz_start", analyticsParams);
                // Attaches the language map that getLanguages filled before this request was made.
                this.activity.allQuizData.setLanguageModalFullTreeMap(this.activity.languageModalFullTreeMap);
                // Stored for submitTestToServer, which sends it with the answers. A missing header
                // leaves any earlier stored value in place.
                String testAuthHeader = response.raw().headers().get("X-Device-Test-Auth");
                if (testAuthHeader != null) {
                    PrefsHelper.putString("test_cookie", testAuthHeader);
                }
                // These fields must be set before startTest, which reads isSecTime to pick the
                // timer. Submit later reads quiz_id, answers and total_section.
                activity.answers = activity.allQuizData.getAnswers();
                activity.isSecTime = activity.allQuizData.getArrayItemOne().isSec_timing();
                activity.total_section = activity.allQuizData.getArrayItemOne().getSectionDetails().getSectionsList().size();
                activity.quiz_id = activity.allQuizData.getQuizId();
                activity.startTest(activity.allQuizData);
            } else if (responseModal.getCode() == 400) {
                final CustomAlertDialog customAlertDialog = new CustomAlertDialog(activity);
                customAlertDialog.setBody(responseModal.getMsg());
                customAlertDialog
                        .setButton3(activity.getString(R.string.dismiss), this::finishFromBack);
                customAlertDialog.show();
            } else if (responseModal.getCode() == 411) {
                final CustomAlertDialog customAlertDialog = new CustomAlertDialog(activity);
                // For 411 the msg is itself JSON with info and l3_id. A msg that is not JSON
                // throws into the catch below.
                JSONObject messageObject = new JSONObject(responseModal.getMsg());
                customAlertDialog.setBody(messageObject.getString("info"));
                int l3Id = messageObject.getInt("l3_id");
                customAlertDialog
                        .setButton1(activity.getString(R.string.dismiss), this::finishFromClose);
                customAlertDialog.setButton3("Buy Package", new BuyPackageClickListener(this, l3Id, customAlertDialog));
                customAlertDialog.show();
            } else if (responseModal.getCode() == 413) {
                final CustomAlertDialog customAlertDialog = new CustomAlertDialog(activity);
                customAlertDialog.setBody(responseModal.getMsg());
                customAlertDialog
                        .setButton3(activity.getString(R.string.dismiss), this::finishFromDismiss);
                customAlertDialog.show();
            } else {
                // Any other status code gets a fixed message and a single dismiss button.
                final CustomAlertDialog customAlertDialog = new CustomAlertDialog(activity);
                customAlertDialog.setBody("Something went wrong, Please contact support.");
                customAlertDialog
                        .setButton3(activity.getString(R.string.dismiss), this::finishFromExit);
                customAlertDialog.show();
            }
        } catch (Exception e) {
            if (this.progressDialogMain.isShowing()) {
                this.progressDialogMain.dismiss();
            }
            // If the server answered with an existing report, open that report instead
            try {
                if (response.body() != null) {
                    JSONObject bodyObject = new JSONObject(response.body());
                    if (bodyObject.has("result")) {
                        // result and data are read as strings and parsed again, which works
                        // whether they are nested objects or JSON text.
                        JSONObject resultObject = new JSONObject(bodyObject.getString("result"));
                        if (resultObject.has("data")) {
                            JSONObject dataObject = new JSONObject(resultObject.getString("data"));
                            if (dataObject.has("report_id")) {
                                int reportId = dataObject.getInt("report_id");
                                Intent intent = new Intent(this.activity.context, QuizResultActivity.class);
                                intent.putExtra("id", Integer.valueOf(reportId));
                                // allQuizData may still be null when parsing failed, so the title
                                // falls back to "Quiz".
                                intent.putExtra("title", this.activity.allQuizData != null ? this.activity.allQuizData.getQuizName() : "Quiz");
                                activity.startActivity(intent);
                                activity.finish();
                                return;
                            }
                        }
                    }
                }
            } catch (JSONException parseException) {

                parseException.printStackTrace();
            }
            // Reached when no report_id could be read; the activity shows the network message and
            // closes.
            Timber.e("EXCEPTION IN PARSING DATA: " + e.getLocalizedMessage());
            Toast.makeText(this.activity, this.activity.getString(R.string.network_fail_message_one), Toast.LENGTH_LONG).show();
            activity.finish();

        }
    }

    public QuizDataCallback(QuizActivity quizActivity, ProgressDialog progressDialog) {
        this.activity = quizActivity;
        this.progressDialogMain = progressDialog;

    }

    /**
     * All four finishers only finish the activity; the static forms below take the callback as an
     * explicit argument.
     */
    private void finishFromBack(View v) {
        activity.finish();
    }

    private void finishFromClose(View v) {
        activity.finish();
    }

    private void finishFromDismiss(View v) {
        activity.finish();
    }

    private void finishFromExit(View v) {
        activity.finish();
    }

    public static void onBackFinish(QuizDataCallback callback, View v) {
        callback.finishFromBack(v);
    }

    public static void onCloseFinish(QuizDataCallback callback, View v) {
        callback.finishFromClose(v);
    }

    public static void onDismissFinish(QuizDataCallback callback, View v) {
        callback.finishFromDismiss(v);
    }

    public static void onExitFinish(QuizDataCallback callback, View v) {
        callback.finishFromExit(v);
    }
}
