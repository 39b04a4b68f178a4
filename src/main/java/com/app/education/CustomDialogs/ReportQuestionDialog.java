/*
 * Shows a dialog where the user picks a reason and writes a comment to report a test question,
 * then sends the report to the server and logs analytics. show builds the dialog and wires the
 * submit button to a ReportQuestionClickListener. That listener comes back through onSubmitClick
 * to submitReport, which validates the input and looks up the reason. reportQuestion hides the
 * button behind a loader and posts a JSON body built from the inputs and device info. On either
 * kind of reply it restores the button and dismisses the dialog. The context, origin and test name
 * given to the constructor travel into each report.
 */
package com.app.education.CustomDialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import validation.ValidationUtils;

import com.app.education.Application.AppController;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Helpers.LocaleHelper;
import com.app.education.Helpers.Utils;
import com.app.education.Modals.Response;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.tuyenmonkey.mkloader.MKLoader;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import tracking.AnalyticsTracker;

import trackingprops.AnalyticsParams;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReportQuestionDialog {

    private Context context;
    private String origin;
    private String test_name;

    /**
     * LocaleHelper.onAttach runs on the context before it is stored. origin and test_name are kept
     * only to build the device-info text of each report.
     */
    public ReportQuestionDialog(Context context, String origin, String test_name){
        LocaleHelper.onAttach(context);
        this.context=context;
        this.origin=origin;
        this.test_name = test_name;
    }

    /**
     * Each call builds a new dialog. The question ids, numbers and lang passed here are captured
     * by the submit listener and sent unchanged.
     */
    public void show(String questionId, int testId, String sec_id, String sec_name, int q_no, String lang) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.report_question_dialog);
        // A transparent window background lets only the layout's own background show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The current attributes are copied first so only the size changes: full screen width,
        // with height wrapped to the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        Button btn_submit = dialog.findViewById(R.id.btn_submit);
        // The comment box is the view with id et_mobile in this layout.
        EditText et_comment = dialog.findViewById(R.id.et_mobile);
        MKLoader MKLoader = dialog.findViewById(R.id.MKLoader);
        BetterSpinner better_spinner = dialog.findViewById(R.id.better_spinner);
        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(view -> onCloseClick(dialog, view));
        // Arrays.asList gives a fixed-size list backed by the resource array. Its order defines
        // the report keys, so reordering report_array changes what each key sent to the server
        // means.
        List<String> arraySpinner = Arrays.asList(context.getResources().getStringArray(R.array.report_array));

        ArrayAdapter<String> reason_adapter;
        reason_adapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, arraySpinner);

        // Rebuilt on every show, holding just the submit button mapped to false, and handed to the
        // theme helper.
        views_map = new HashMap<View, Boolean>(){
            {
                put(btn_submit, false);
            }};
        Utils.setAppDynamicTheme(views_map);

        CommonMethods.setImageDynamicColor(iv_close, context.getDrawable(R.drawable.ic_close_24dp));

        // The listener reads the spinner and comment text at click time, but uses the ids, numbers
        // and loader captured now.
        btn_submit.setOnClickListener(new ReportQuestionClickListener(this, btn_submit, better_spinner, et_comment, arraySpinner, questionId, testId, sec_id, sec_name, q_no, MKLoader, dialog, lang));
        better_spinner.setAdapter(reason_adapter);
        Dialogs.showDialogWithExceptionHandling(dialog);
    }

    public static void onCloseClick(Dialog dialog, View view) {
        closeDialog(dialog, view);
    }

    /**
     * Static entry reached from ReportQuestionClickListener; it forwards to the instance that
     * built the dialog.
     */
    public static void onSubmitClick(ReportQuestionDialog reportDialog, Button btn_submit, BetterSpinner better_spinner, EditText et_comment, List arraySpinner, String questionId, int testId, String sec_id, String sec_name, int q_no, MKLoader loader, Dialog dialog, String lang, View view) {
        reportDialog.submitReport(btn_submit, better_spinner, et_comment, arraySpinner, questionId, testId, sec_id, sec_name, q_no, loader, dialog, lang, view);
    }

    private static void closeDialog(Dialog dialog, View view) {
        Dialogs.dismissDialog(dialog);
    }

    /**
     * Checks the reason first, then the comment, showing one toast and stopping at the first
     * failure. A request is sent only when both checks pass.
     */
    private void submitReport(Button btn_submit, BetterSpinner better_spinner, EditText et_comment, List arraySpinner, String questionId, int testId, String sec_id, String sec_name, int q_no, MKLoader loader, Dialog dialog, String lang, View view) {
        Utils.hideSoftKeyboardView(btn_submit);
        // Spinner text stays empty until the user picks a reason.
        if (better_spinner.getText().toString().isEmpty()){
            Toast.makeText(context, R.string.please_select_an_option, Toast.LENGTH_SHORT).show();
        } else if (ValidationUtils.isEmpty(et_comment)){
            Toast.makeText(context, R.string.please_tell_us_about_your_problem_in_comment, Toast.LENGTH_SHORT).show();
        } else {

            // report keys are the 1-based position of the selected option
            int report_key = -1;
            // Example: with options A, B, C and C selected, the loop leaves report_key at 3. Text
            // matching no option leaves -1, which is sent as "-1". The loop does not stop early,
            // so a repeated label yields its last position.
            for (int i=0; i< arraySpinner.size(); i++) {
                if (arraySpinner.get(i).equals(better_spinner.getText().toString()))
                    report_key = i + 1;
            }
            // A fresh instance with the same context, origin and test name sends the report, so
            // the values used match those of this instance.
            new ReportQuestionDialog(context, origin, test_name).reportQuestion(questionId, testId, String.valueOf(report_key), et_comment.getText().toString(), sec_id, sec_name, q_no, loader, btn_submit, dialog, lang);
        }
    }

    private void reportQuestion(String question_id, int test_id, String report_key, String comment, String sec_id, String sec_name, int q_no, MKLoader MKLoader, Button btn_submit, Dialog dialog, String lang) {

        // INVISIBLE hides the button without giving up its space. The loader appears in its place,
        // and the button cannot be tapped again until a reply restores it.
        MKLoader.setVisibility(View.VISIBLE);
        btn_submit.setVisibility(View.INVISIBLE);

        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        JSONObject jsonObject = new JSONObject();

        // The comment goes into an HTML fragment as typed, followed by the device info built from
        // origin, lang and test name.
        String extra_message = "  <b> Brand Name : </b> StudyHub <br> <b> <u> USER COMMENT </u> </b> <br>  <p> "+comment+" </p>  <br> ";
        String message = extra_message+Utils.getDeviceInfo(origin, lang, test_name);

        // Any exception while filling the JSON or logging analytics shows the network-failure
        // toast but does not stop the request. The body then holds whatever keys were put before
        // the failure.
        try {
            jsonObject.put("comment", message);
            jsonObject.put("qid", question_id);
            jsonObject.put("report_key", report_key);
            jsonObject.put("sec_id", sec_id);
            jsonObject.put("test_id", test_id);
            jsonObject.put("q_no", q_no);
            jsonObject.put("sec_name", sec_name);

            //analytics
            AnalyticsParams p = new AnalyticsParams();
            p.put("qid", question_id);
            p.put("sec_id", sec_id);
            p.put("test_id", test_id);
            p.put("q_no", q_no);
            p.put("sec_name", sec_name);
            p.put("lang", lang);
            p.put("app_name", context.getString(R.string.app_name));
            p.put("app_package", context.getPackageName());
            // The same event is logged twice: a Bundle goes through AppController, and
            // AnalyticsParams, which also carries app name and package, goes through
            // AnalyticsTracker.
            Bundle bundle = new Bundle();
            bundle.putString("qid", question_id);
            bundle.putString("sec_id", sec_id);
            bundle.putInt("test_id", test_id);
            bundle.putInt("q_no", q_no);
            bundle.putString("sec_name", sec_name);
            bundle.putString("lang", lang);
            AppController.logFacebookAndGoogleAnalyticsEvent(bundle, "report_question");

            AnalyticsTracker.getInstance(context.getApplicationContext()).logEvent("report_question", p);

        }catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
        }

        Timber.d("params: %s", jsonObject.toString());

        // Posted as an application/json body. The reply is read as a String and turned into a
        // Response by ApiClient.getResponseModal.
        apiInterface.ReportQuestion(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())).enqueue(new Callback<String>() {

            @Override
            public void onResponse(final Call<String> call, final retrofit2.Response<String> response) {
                Timber.d("Response success:   %s", response.body());
                Response responseModal = ApiClient.getResponseModal(response.body());
                Toast response_toast;
                MKLoader.setVisibility(View.INVISIBLE);
                btn_submit.setVisibility(View.VISIBLE);
                // Status true shows a fixed success string resource; false shows the server's own
                // msg.
                if (responseModal.getStatus()) {
                    response_toast = Toast.makeText(context, context.getString(R.string.q_r_s), Toast.LENGTH_SHORT);
                } else {
                    response_toast = Toast.makeText(context, responseModal.getMsg(), Toast.LENGTH_SHORT);
                }
                response_toast.show();
                // Any HTTP reply closes the dialog, whatever its status.
                Dialogs.dismissDialog(dialog);
            }

            @Override
            public void onFailure(final Call<String> call, final Throwable t) {

                // A network failure also closes the dialog, then restores the button behind it.
                Dialogs.dismissDialog(dialog);
                Timber.d("response error: %s", t.getLocalizedMessage());
                Toast.makeText(context, context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                MKLoader.setVisibility(View.INVISIBLE);
                btn_submit.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Public field set by show. After several shows it holds only the latest dialog's submit
     * button.
     */
    public HashMap<View, Boolean> views_map;
}
