/*
 * Fetches the coi list from the server and adds one text row per entry to a vertical layout, while
 * the proceed button replaces the whole task with the main dashboard. The request runs once in
 * onCreate and its callback only fills the layout, so the button works before, during and after
 * loading. A false status, a failed call or bad JSON each leave the list empty or partly filled,
 * and none of them shows the user a message.
 */
package com.app.education.Views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.Modals.Response;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import timber.log.Timber;

/**
 * Shows the user's exams of interest after a choice, and goes on to the dashboard.
 */
public class CoiView extends EduGorillaBaseAppCompatActivity {
    private LinearLayout ll_coi_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coi_view);
        ll_coi_list = findViewById(R.id.ll_coi_list);
        Button proceed = findViewById(R.id.btn_coi_proceed);
        proceed.setOnClickListener(v -> {
            Intent intent = new Intent(this, MainDashboard.class);
            // NEW_TASK with CLEAR_TASK makes the dashboard the only activity in the task, so back
            // from it cannot return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });
        ApiServiceFactory.createService(false, ApiInterface.class).getCoi().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response reply = ApiClient.getResponseModal(response.body());
                // A false status leaves the layout empty without a message.
                if (!reply.getStatus()) {
                    return;
                }
                try {
                    // The data is a JSON object whose "coi" array holds one array per entry, with
                    // the name shown at index 1; for example [[3,"Exam A"]] gives one row reading
                    // Exam A.
                    JSONArray coi = new JSONObject(reply.getResult().getData()).getJSONArray("coi");
                    for (int i = 0; i < coi.length(); i++) {
                        TextView exam = new TextView(CoiView.this);
                        exam.setText(coi.getJSONArray(i).getString(1));
                        exam.setTextSize(18);
                        exam.setPadding(0, 12, 0, 12);
                        // Rows are only ever appended, and onCreate sends the request once per
                        // instance.
                        ll_coi_list.addView(exam);
                    }
                } catch (JSONException e) {
                    Timber.e("COI: %s", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.e("COI: %s", t.getLocalizedMessage());
            }
        });
    }

    public static void onProceedClick(CoiView activity, View view) {
        // Goes through performClick so this entry point runs the same listener that was set in
        // onCreate.
        activity.findViewById(R.id.btn_coi_proceed).performClick();
    }

    public static void onBackClick(CoiView activity, View view) {
        activity.onBackPressed();
    }
}
