/*
 * Handles the test-data response for InstructionActivity. On a true status it parses and shuffles
 * the data into the activity's allTestData, copies the optional-sectional flag and the language
 * map, stores the test auth header and the default exam language in preferences, then calls
 * setUpInstructionView. On a false status it shows a CustomAlertDialog built according to the
 * response code, and each dismiss button finishes the activity. Exceptions and network failures
 * hide the progress bar, show a toast and finish.
 */
package com.app.education.Views;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Toast;

import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.Modals.Response;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import timber.log.Timber;
import prefs.PrefsHelper;

class InstructionResponseCallback implements Callback<String> {
    /**
     * Holds the activity until the call completes, and writes its fields directly.
     */
    public final InstructionActivity instructionActivity;

    public InstructionResponseCallback(InstructionActivity activity) {
        instructionActivity = activity;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Timber.d("Response form retrofit data: " + t.getLocalizedMessage());
        instructionActivity.progressBar.setVisibility(View.INVISIBLE);
        Toast.makeText(instructionActivity, instructionActivity.getString(R.string.network_fail_message_one), Toast.LENGTH_LONG).show();
        instructionActivity.finish();
    }

    @Override
    public void onResponse(Call<String> call, retrofit2.Response<String> responseObj) {

        Timber.d("Response form retrofit data: " + responseObj.body());
        try {
            Response responseModal = ApiClient.getResponseModal(responseObj.body());

            if (responseModal.getStatus()) {
                Timber.d("Response form retrofit data: " + responseModal.getResult().getData());
                // The data is parsed first and the shuffle runs on the parsed result, which then
                // replaces allTestData.
                instructionActivity.allTestData = new com.app.education.Parsers.AllTestDataParser().parseData(responseModal.getResult().getData());

                instructionActivity.allTestData = new com.app.education.Helpers.Shuffle().startTestDataShuffle(instructionActivity.allTestData);

                // A null anywhere along this chain throws into the catch, which finishes the
                // activity.
                instructionActivity.isOptionalSectional = instructionActivity.allTestData.getArrayItemOne().isOptional_sec();
                // The map was filled by getLanguages, which ran to completion before this request
                // was sent.
                instructionActivity.allTestData.setLanguageModalFullTreeMap(instructionActivity.languageModalFullTreeMap);

                Bundle bundle = new Bundle();
                bundle.putSerializable("all_data", instructionActivity.allTestData);

                // Keep the test auth header for the following test requests.
                String cookiesHeader = responseObj.raw().headers().get("X-Device-Test-Auth");
                if (cookiesHeader != null) {
                    PrefsHelper.putString("test_cookie", cookiesHeader);

                }

                // With exactly one language, it becomes "exam_lang_default". With several, it is
                // set only if one matches "lang_default" (-1 when unset). If none match, the old
                // value is kept. Entries are parsed as numbers, so a non-numeric entry
                // throws into the catch.
                if (instructionActivity.allTestData.getArrayItemThree().getArrayItemThreeList().size() == 1) {
                    PrefsHelper.putInt("exam_lang_default", Integer.parseInt(instructionActivity.allTestData.getArrayItemThree().getArrayItemThreeList().get(0)));
                } else {
                    for (int i = 0; i < instructionActivity.allTestData.getArrayItemThree().getArrayItemThreeList().size(); i++) {
                        if (Integer.parseInt(instructionActivity.allTestData.getArrayItemThree().getArrayItemThreeList().get(i)) == PrefsHelper.getInt("lang_default", -1)) {
                            PrefsHelper.putInt("exam_lang_default", Integer.parseInt(instructionActivity.allTestData.getArrayItemThree().getArrayItemThreeList().get(i)));
                        }
                    }
                }

                // Called last, once allTestData is complete, because the instruction dialog
                // receives it.
                instructionActivity.setUpInstructionView();
            } else {
                Spanned spannedMsg;
                // FROM_HTML_MODE_LEGACY needs API 24 (N); older devices use the one-argument form.
                // Either way the message is reduced to plain text by String.valueOf below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spannedMsg = Html.fromHtml(responseModal.getMsg(), Html.FROM_HTML_MODE_LEGACY);
                } else {
                    spannedMsg = Html.fromHtml(responseModal.getMsg());
                }

                CustomAlertDialog customAlertDialog;
                // Codes 400 and 413 and any other code all show the message with a single dismiss
                // button that finishes the activity; they differ only in which helper they call.
                if (responseModal.getCode() == 400) {
                    customAlertDialog = new CustomAlertDialog(instructionActivity.context);
                    customAlertDialog.setBody(String.valueOf(spannedMsg));
                    customAlertDialog.setButton3(instructionActivity.context.getString(R.string.dismiss), view -> finishAfterCode400(this, view));

                } else if (responseModal.getCode() == 411) {
                    customAlertDialog = new CustomAlertDialog(instructionActivity.context);
                    // For 411 the converted message must itself be a JSON object with "info" and
                    // an integer "l3_id". For example {"info":"Locked","l3_id":12} sets the body
                    // to "Locked" and hands 12 to the buy-package listener. Any other shape throws
                    // JSONException into the catch.
                    JSONObject object = new JSONObject(String.valueOf(spannedMsg));
                    customAlertDialog.setBody(object.getString("info"));

                    int l3_id = object.getInt("l3_id");

                    customAlertDialog.setButton1(instructionActivity.context.getString(R.string.dismiss), view -> finishAfterCode411(this, view));
                    customAlertDialog.setButton3("Buy Package", new InstructionBuyPackageClickListener(this, l3_id, customAlertDialog));


                } else if (responseModal.getCode() == 413) {
                    customAlertDialog = new CustomAlertDialog(instructionActivity.context);
                    customAlertDialog.setBody(String.valueOf(spannedMsg));
                    customAlertDialog.setButton3(instructionActivity.context.getString(R.string.dismiss), view -> finishAfterCode413(this, view));

                } else {
                    customAlertDialog = new CustomAlertDialog(instructionActivity.context);
                    customAlertDialog.setBody(String.valueOf(spannedMsg));
                    customAlertDialog.setButton3(instructionActivity.context.getString(R.string.dismiss), view -> finishAfterOtherCode(this, view));
                }
                customAlertDialog.show();

            }
            // Runs in both branches, after the next request has been queued or the dialog has been
            // shown.
            instructionActivity.progressBar.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            instructionActivity.progressBar.setVisibility(View.INVISIBLE);
            Timber.e("EXCEPTION IN PARSING DATA: " + e.getLocalizedMessage());
            Toast.makeText(instructionActivity, instructionActivity.getString(R.string.network_fail_message_one), Toast.LENGTH_LONG).show();
            instructionActivity.finish();
        }
    }

    private void finishAfterOtherCode(View view) {
        instructionActivity.finish();
    }

    private void finishAfterCode400(View view) {
        instructionActivity.finish();
    }

    private void finishAfterCode413(View view) {
        instructionActivity.finish();
    }

    private void finishAfterCode411(View view) {
        instructionActivity.finish();
    }

    /**
     * The static wrappers let the lambdas above reach the private instance methods.
     */
    public static void finishAfterCode400(InstructionResponseCallback callback, View view) {
        callback.finishAfterCode400(view);
    }

    public static void finishAfterCode411(InstructionResponseCallback callback, View view) {
        callback.finishAfterCode411(view);
    }

    public static void finishAfterCode413(InstructionResponseCallback callback, View view) {
        callback.finishAfterCode413(view);
    }

    public static void finishAfterOtherCode(InstructionResponseCallback callback, View view) {
        callback.finishAfterOtherCode(view);
    }
}
