/*
 * Loads a test before showing its instructions. When the "id" extra is non-zero, onCreate calls
 * getLanguages, which fills languageModalFullTreeMap and only then calls getAllTestDataRetrofit.
 * That request's InstructionResponseCallback fills allTestData and calls setUpInstructionView,
 * which fetches the instruction JSON and shows a GeneralInstructionDialog. Network or parse
 * failures along this chain show a toast and finish the activity. Pressing back always asks for
 * confirmation first.
 */
package com.app.education.Views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.CustomDialogs.GeneralInstructionDialog;
import com.app.education.Modals.InstructionModal.InstructionModal;
import com.app.education.Modals.ProfileCardModal;
import com.app.education.Modals.TestModals.AllTestData;
import com.app.education.Modals.TestModals.LanguageModalFull;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.google.gson.Gson;

import java.util.TreeMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

@SuppressLint("BinaryOperationInTimber")
public class InstructionActivity extends EduGorillaBaseAppCompatActivity {
    /**
     * Wall-clock time in milliseconds, captured as the first step after super.onCreate.
     */
    public long init_mili_time;

    /**
     * Written by InstructionResponseCallback from the first item of the parsed test data.
     */
    public boolean isOptionalSectional = false;

    public ProfileCardModal profileCardModal;

    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    /**
     * allTestData, context and languageModalFullTreeMap are package-private because
     * InstructionResponseCallback, in the same package, reads and writes them directly.
     */
    AllTestData allTestData;
    Context context;
    public FragmentManager fm;
    /**
     * Keyed by numeric language id, so entries iterate in ascending id order;
     * InstructionResponseCallback attaches it to allTestData.
     */
    TreeMap<Integer, LanguageModalFull> languageModalFullTreeMap;

    /**
     * Stacks the fragment over android.R.id.content; fm must already be set by onCreate.
     */
    public void addFragment(Fragment fragment) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(android.R.id.content, fragment);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init_mili_time = System.currentTimeMillis();
        setContentView(R.layout.activity_instruction);

        ButterKnife.bind(this, getWindow().getDecorView());

        context = this;

        // Without the extra, testsId is 0, no request is made and nothing is loaded.
        int testsId = getIntent().getIntExtra("id", 0);
        if (testsId != 0) {
            // The TreeMap is created only after this call, on the next line. This works because
            // enqueue is asynchronous and Android posts the callback to the main thread after
            // onCreate returns, so the map exists before onResponse writes to it.
            getLanguages(testsId);
        }
        languageModalFullTreeMap = new TreeMap<>();
        fm = getSupportFragmentManager();
    }

    /**
     * Unlike addFragment, this removes any fragment already in the content container.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(android.R.id.content, fragment);
        transaction.commit();
    }

    /**
     * Shows the progress bar; InstructionResponseCallback hides it on every outcome.
     */
    private void getAllTestDataRetrofit(int testsId) {
        progressBar.setVisibility(View.VISIBLE);

        ApiClient api_client = ApiClient.getInstance();
        ApiInterface apiInterface = api_client.getClient(false).create(ApiInterface.class);
        Call<String> call = apiInterface.getAllTestData(testsId);
        call.enqueue(new InstructionResponseCallback(this));
    }

    /**
     * Expects a JSON object keyed by numeric id strings, each holding "fullname" and "lang_code".
     * For example {"1":{"fullname":"English","lang_code":"en"}} stores entry 1. A null body, a
     * non-numeric key, a missing field or an empty object (names() returns null) falls into the
     * catch, which toasts and finishes.
     */
    private void getLanguages(final int id) {
        progressBar.setVisibility(View.VISIBLE);
        ApiClient api_client = ApiClient.getInstance();
        ApiInterface apiInterface = api_client.getClient(false).create(ApiInterface.class);
        Call<String> call = apiInterface.getLanguages();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> responseObj) {
                progressBar.setVisibility(View.INVISIBLE);
                try {
                    JSONObject object = new JSONObject(responseObj.body());
                    for (int i = 0; i < object.names().length(); i++) {
                        String key = object.names().getString(i);
                        JSONObject langDetails = object.getJSONObject(key);

                        LanguageModalFull languageModalFull = new LanguageModalFull();
                        languageModalFull.setFull_name(langDetails.getString("fullname"));
                        languageModalFull.setLang_code(langDetails.getString("lang_code"));
                        languageModalFull.setId(Integer.parseInt(key));

                        languageModalFullTreeMap.put(Integer.parseInt(key), languageModalFull);
                    }
                    // The test data is requested only after every language has been stored, so the
                    // map is complete when the callback attaches it.
                    getAllTestDataRetrofit(id);
                } catch (Exception e) {
                    Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    finish();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Timber.e("Error state: %s", t.getLocalizedMessage());
                finish();
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * "Yes" dismisses the dialog and finishes the activity; "No" only dismisses it, through
     * dismissDialog and closeDialog.
     */
    private void showExitConfirmDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        alertDialog.setTitle(getString(R.string.text_confirm));
        alertDialog.setMessage(getString(R.string.do_you_really_want_to_exit));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.text_yes),
                (dialog, which) -> {
                    dialog.dismiss();
                    InstructionActivity.this.finish();
                });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.text_no),
                InstructionActivity::dismissDialog);

        alertDialog.show();
    }

    private static void closeDialog(DialogInterface dialogInterface, int whichButton) {
        dialogInterface.dismiss();
    }

    /**
     * Public static so its signature fits DialogInterface.OnClickListener as a method reference.
     */
    public static void dismissDialog(DialogInterface dialogInterface, int whichButton) {
        closeDialog(dialogInterface, whichButton);
    }

    @Override
    public void onBackPressed() {
        showExitConfirmDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setUpInstructionView() {
        // Requires allTestData to be set first, which InstructionResponseCallback does before
        // calling this. A null body shows nothing and leaves the progress bar
        // visible.
        // A failure hides the bar, shows the network message and closes the screen.
        ApiInterface apiInterface = ApiServiceFactory.createService(false, ApiInterface.class);
        apiInterface.instructionJson().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> request, Response<String> data) {
                String jsonData = data.body();
                Gson gson = new Gson();
                InstructionModal instructionModal;
                if (jsonData != null) {
                    try {
                        instructionModal = gson.fromJson(jsonData, InstructionModal.class);
                        GeneralInstructionDialog generalInstructionDialog;
                        generalInstructionDialog = new GeneralInstructionDialog(context, allTestData, false, instructionModal);
                        generalInstructionDialog.show();
                        // The progress bar is hidden only after the dialog has been shown. A parse
                        // exception hides it in the catch, which shows the network message and closes.
                        progressBar.setVisibility(View.GONE);
                    } catch (Exception e) {
                        // body() is known to be non-null here because of the check above, so
                        // logging its class name cannot throw a second time.
                        Timber.d("*****data %s %s", e, data.body().getClass().getName());
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
