/*
 * Shows a list of L1 items for an id passed in the intent. onCreate binds the views, reads the
 * "title" and "id" extras, prepares the RecyclerView and calls setUpList1. setUpList1 records "l1"
 * under "pos" in shared preferences, requests the list, and on success turns the JSON array into
 * L1 objects shown through an L1Adapter. The back arrow gets its listener in onResume and goes
 * through handleBackClick to onBackPressed. The bottom button only shows a toast asking the user
 * to choose an exam.
 */
package com.app.education.Views;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.education.Adapter.L1Adapter;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.L1;
import com.app.education.Modals.Response;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import com.app.education.Adapter.ThemeColorHelper;
import prefs.PrefsHelper;

public class ExamListForNewDesign extends EduGorillaBaseAppCompatActivity {

    /**
     * Created in onCreate and tied to the cl_mk_loader layout, so setUpList1 works only after
     * onCreate has set it.
     */
    private ApiClient api_client;
    /**
     * Taken from the "id" extra; getInt gives 0 when the extra is absent.
     */
    private int id;
    private L1Adapter l1Adapter;
    public ProgressDialog progressDialog;
    @BindView(R.id.rv_exams1)
    public RecyclerView rv_exams1;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.title_page)
    public TextView tv_title;

    @BindView(R.id.iv_close)
    public ImageView iv_close;

    @BindView(R.id.add_sub_exams)
    public TextView tv_add_sub_exams;

    @BindView(R.id.add_sub_exam_btn)
    public RelativeLayout button_rl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_list_test);
        // Has to follow setContentView, because the @BindView fields are looked up in the inflated
        // layout and stay null until this call.
        ButterKnife.bind(this, getWindow().getDecorView());

        // The cast requires cl_mk_loader to be a ConstraintLayout in activity_exam_list_test.
        api_client = ApiClient.getNewInstance((ConstraintLayout) findViewById(R.id.cl_mk_loader));
        setSupportActionBar(toolbar);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_please_wait));
        progressDialog.setCancelable(false);
        // getExtras() returns null when the intent carries no extras, so callers must supply both
        // "title" and "id" or this line throws.
        final String title = getIntent().getExtras().getString("title");
        id = getIntent().getExtras().getInt("id");
        tv_title.setText(title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ExamListForNewDesign.this);
        rv_exams1.setLayoutManager(layoutManager);
        rv_exams1.setHasFixedSize(true);
        setUpList1(id);

        setAppDynamicColor();

        // The button only shows a hint toast; choosing happens elsewhere.
        button_rl.setOnClickListener(view -> Toast.makeText(ExamListForNewDesign.this,getResources().getString(R.string.choose_exam_proceed),Toast.LENGTH_SHORT).show());
    }

    private void navigateBack(View view){
        onBackPressed();
    }

    private void setAppDynamicColor(){
        // The heading colour is applied only when the preference exists, but the back icon is
        // tinted every time.
        if(PrefsHelper.contains("heading_text_color")){
            ThemeColorHelper.applyTextColor("heading_text_color", tv_title);
        }
        CommonMethods.setImageDynamicColor(iv_close, getDrawable(R.drawable.ic_arrow_back_black_24dp));
    }

    /**
     * Both getters return the bound views, which are null until ButterKnife.bind runs.
     */
    public RelativeLayout getSelectExamRelativeLayoutButton(){
        return button_rl;
    }

    public TextView getSelectExamTextViewButton(){
        return tv_add_sub_exams;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is set again on every resume; each call replaces the previous one, so only
        // one is ever active.
        iv_close.setOnClickListener(view -> handleBackClick(this, view));
    }

    /**
     * The call object is built before the preference write, but nothing is sent until enqueue.
     * Retrofit on Android delivers onResponse and onFailure on the main thread, so the callbacks
     * can touch views directly. Each call makes a new adapter that replaces the old one.
     */
    public void setUpList1(int id) {
        Call<String> call = api_client.getClient(false).create(ApiInterface.class).getL1(id);
        // Remember that the user is currently on the L1 list.
        SharedPreferences shp = getSharedPreferences("pos", MODE_PRIVATE);
        SharedPreferences.Editor editor = shp.edit();
        editor.putString("pos", "l1");
        editor.apply();

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> responseObj) {

                Response responseModal = ApiClient.getResponseModal(responseObj.body());
                // A false status shows "No Items Found!" and leaves whatever adapter is already
                // set.
                if (responseModal.getStatus()) {
                    Gson gson = new Gson();
                    ArrayList<L1> l1ArrayList = new ArrayList<>();
                    try {
                        // The data string must be a JSON array. Each element is written back to
                        // text and parsed by Gson, so "[{…},{…}]" becomes two L1 items. A
                        // malformed array is logged and the list is left unchanged.
                        JSONArray jsonArray = new JSONArray(responseModal.getResult().getData());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            L1 l1 = gson.fromJson(jsonArray.getString(i), L1.class);
                            l1ArrayList.add(l1);
                        }
                        l1Adapter = new L1Adapter(ExamListForNewDesign.this, l1ArrayList);
                        rv_exams1.setAdapter(l1Adapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Items Found!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure shows a long toast and does not retry.
                Toast.makeText(ExamListForNewDesign.this, getResources().getString(R.string.network_fail_message_one), Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Static bridge that lets the onResume lambda reach the private navigateBack.
     */
    public static void handleBackClick(ExamListForNewDesign activity, View view) {
        activity.navigateBack(view);
    }
}
