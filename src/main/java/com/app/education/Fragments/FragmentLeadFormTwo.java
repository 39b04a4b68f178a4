/*
 * Second step of a lead form. The user picks a city from a list passed in the arguments and picks
 * a study mode. The fragment then posts these, together with the course and query already held on
 * the hosting LeadsActivity, as JSON to /api/v1/leads. The form values live in the activity's
 * post_* fields and are written as the user chooses, so the activity is the shared state between
 * steps. On success the activity finishes; on any failure the button is re-enabled for another
 * try.
 */
package com.app.education.Fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.app.education.Adapter.ResourceHelpers;
import com.app.education.Modals.Response;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.app.education.Views.LeadsActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import validation.ValidationUtils;

public class FragmentLeadFormTwo extends Fragment {
    private static final String ARG_CITIES = "cities";
    private static final String ARG_PARAM2 = "param2";
    private ArrayList<String> cities;
    private LeadsActivity leadsActivity;
    public EditText et_city;
    public RadioGroup rg_study_mode;
    public Button btn_send;

    public static FragmentLeadFormTwo newInstance(ArrayList<String> cities, String param2) {
        FragmentLeadFormTwo fragment = new FragmentLeadFormTwo();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_CITIES, cities);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a LeadsActivity; any other host makes this cast throw.
        leadsActivity = (LeadsActivity) getContext();
        // A missing city list is replaced by an empty one, so the picker then opens with no items
        // instead of failing.
        cities = getArguments() != null ? getArguments().getStringArrayList(ARG_CITIES) : null;
        if (cities == null) {
            cities = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lead_form_two, container, false);
        et_city = view.findViewById(R.id.et_city);
        rg_study_mode = view.findViewById(R.id.rg_study_mode);
        btn_send = view.findViewById(R.id.btn_send);
        et_city.setOnClickListener(v -> pickCity());
        // Stores the label text of the checked radio button, and that text is what gets sent as
        // study_mode.
        rg_study_mode.setOnCheckedChangeListener((group, checkedId) ->
                leadsActivity.post_studymode = ((RadioButton) group.findViewById(checkedId)).getText().toString());
        btn_send.setOnClickListener(v -> onSaveClick(this, v));
        // The button keeps its layout colour unless a custom colour has been saved.
        if (PrefsHelper.contains("app_btn_background_color")) {
            ResourceHelpers.setTintFromColor("app_btn_background_color", btn_send);
        }
        return view;
    }

    private void pickCity() {
        // The array is built once so that the dialog's index which maps to the same name in the
        // click handler.
        String[] names = cities.toArray(new String[0]);
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.select_city))
                .setItems(names, (dialog, which) -> {
                    et_city.setText(names[which]);
                    // The city goes into the field, which sendLead checks, and into the activity,
                    // which supplies the posted value.
                    leadsActivity.post_city = names[which];
                })
                .show();
    }

    /**
     * Static entry point that simply delegates to the fragment's sendLead.
     */
    public static void onSaveClick(FragmentLeadFormTwo fragment, View view) {
        fragment.sendLead();
    }

    private void sendLead() {
        // Validation runs city first, then study mode; the first failure shows a toast and stops
        // the send.
        if (ValidationUtils.isEmpty(et_city)) {
            Toast.makeText(getContext(), getString(R.string.select_city), Toast.LENGTH_SHORT).show();
            return;
        }
        // -1 is the RadioGroup value meaning no button is checked.
        if (rg_study_mode.getCheckedRadioButtonId() == -1) {
            Toast.makeText(getContext(), getString(R.string.select_study_mode), Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject lead = new JSONObject();
        try {
            // org.json drops a key when put is given a null value, so any post_* field still null
            // is left out of the request body.
            lead.put("course", leadsActivity.post_course);
            lead.put("query", leadsActivity.post_query);
            lead.put("city", leadsActivity.post_city);
            lead.put("study_mode", leadsActivity.post_studymode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Disabled until a reply arrives, so repeated taps do not post the lead more than once.
        btn_send.setEnabled(false);
        leadsActivity.ll_progress_layout.setVisibility(View.VISIBLE);
        ApiInterface api = ApiClient.getInstance().getOtherClient().create(ApiInterface.class);
        // The JSON text is sent as the raw body, typed as application/json.
        api.makePostRequest("/api/v1/leads", RequestBody.create(MediaType.parse("application/json"), lead.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                leadsActivity.ll_progress_layout.setVisibility(View.GONE);
                btn_send.setEnabled(true);
                Response responseModal = ApiClient.getResponseModal(response.body());
                // Success closes the whole lead flow; otherwise the server's own message is shown
                // and the form stays open.
                if (responseModal.getStatus()) {
                    Toast.makeText(leadsActivity, leadsActivity.getString(R.string.lead_sent), Toast.LENGTH_SHORT).show();
                    leadsActivity.finish();
                } else {
                    Toast.makeText(leadsActivity, responseModal.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                leadsActivity.ll_progress_layout.setVisibility(View.GONE);
                btn_send.setEnabled(true);
                // Network errors keep the entered values, so pressing send again retries with the
                // same lead.
                Toast.makeText(leadsActivity, leadsActivity.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
