/*
 * First page of the test instructions shown inside InstructionActivity. It reads the test's
 * AllTestData from its arguments and shows the total duration in whole minutes. For tests with
 * sectional timing it adds an extra warning in red. Next replaces it with
 * FragmentOtherIinstruction carrying the same arguments, while the close icon asks for
 * confirmation before finishing the host activity. Meanwhile it fetches the user's profile card
 * and stores it on the host activity.
 */
package com.app.education.Fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.Modals.ProfileCardModal;
import com.app.education.Modals.Response;
import com.app.education.Modals.TestModals.AllTestData;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.app.education.Views.InstructionActivity;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;

import timber.log.Timber;

public class FragmentGeneralInstructions extends Fragment {
    /**
     * Test duration in whole minutes, kept as text for the first instruction line.
     */
    private String min;
    /**
     * Read from the test data; decides whether the red fourth instruction is shown.
     */
    private boolean isSecTiming;


    private ImageView close;
    private TextView title_page;

    private Bundle bundle;
    private Context context;

    public FragmentGeneralInstructions() {

    }


    /**
     * The bundle is expected to hold an AllTestData under "all_data"; onCreateView reads it back
     * and forwards it unchanged to the next page.
     */
    public static FragmentGeneralInstructions getInstance(Bundle bundle) {
        FragmentGeneralInstructions fragment = new FragmentGeneralInstructions();
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_general_instruction, container, false);
        // This context is later cast to Activity and to InstructionActivity, so the fragment must
        // be hosted by InstructionActivity.
        context = getContext();
        close = view.findViewById(R.id.iv_close);
        title_page = view.findViewById(R.id.title_page);
        title_page.setText(context.getString(R.string.text_instruction));

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog alert_diag = new AlertDialog.Builder(context).create();
                alert_diag.setTitle(getString(R.string.text_confirm));
                alert_diag.setMessage(getString(R.string.do_you_really_want_to_exit));

                alert_diag.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.text_yes), (dialog, which) -> {
                    // Finishing the host activity leaves the whole instruction flow, not just this
                    // page.
                    dialog.dismiss();
                    ((Activity) context).finish();
                });

                alert_diag.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.text_no), (dialog, which) -> {
                    dialog.dismiss();

                });
                alert_diag.show();
            }
        });

        context = getContext();

        bundle = getArguments();
        // Fired whether or not arguments were supplied.
        getProfileCard();
        if (bundle != null) {
            AllTestData all_data = (AllTestData) bundle.getSerializable("all_data");

            //get Total Duration from Bundle
            isSecTiming = all_data.getArrayItemOne().isSec_timing();
            // test_time holds seconds as text. Integer.parseInt throws on non-numeric text, and
            // integer division truncates, so 5400 gives "90" and 150 gives "2".
            int testTimeInSeconds = Integer.parseInt(all_data.getArrayItemOne().getTest_time());
            min = String.valueOf(testTimeInSeconds / 60);
            ButterKnife.bind(this, view);
            setTextInViews(view);
        }

        // Next is wired even without arguments, in which case a null bundle is forwarded.
        view.findViewById(R.id.button_next).setOnClickListener(
                v -> openOtherInstructions(view));

        return view;
    }


    private void getProfileCard() {
        ApiInterface apiInterface = ApiServiceFactory.create(false,ApiInterface.class
        );
        apiInterface.getProfileCard().enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull retrofit2.Response<String> response) {
                // The body is parsed without a success check; the result's data string is then
                // mapped to ProfileCardModal with Gson.
                Response responseModal = ApiClient.getResponseModal(response.body());
                String resultData = responseModal.getResult().getData();
                final Gson gson = new Gson();
                final ProfileCardModal profileCardModal = gson.fromJson(resultData, ProfileCardModal.class);
                // The context is touched only while the fragment is attached; the model lands in
                // the activity's public profileCardModal field for later pages to read.
                if (isAdded()) {
                    ((InstructionActivity) context).profileCardModal = profileCardModal;
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, Throwable t) {
                // A failed request is only logged, leaving profileCardModal unset.
                Timber.e("Error profilecard: %s",t.getLocalizedMessage());
            }
        });
    }


    //open the other instructions fragment
    public static void onNextClicked(FragmentGeneralInstructions fragment, View view) {
        fragment.openOtherInstructions(view);
    }

    private void openOtherInstructions(View view) {
        // Passing the same bundle gives the next page the same test data.
        FragmentOtherIinstruction fragmentOtherIinstructions = FragmentOtherIinstruction.getInstance(bundle);
        ((InstructionActivity) getActivity()).replaceFragment(fragmentOtherIinstructions);
    }

    //set text in tvs
    private void setTextInViews(View view) {
        // Built as the total-duration label, a space, the minutes and the minute label; for
        // example, min "90" gives the label, then " 90", then the minute label.
        String tv_text1 = getString(R.string.text_total_duration) + " " + min + getString(R.string.text_minute);
        ((TextView) view.findViewById(R.id.tv_inst1)).setText(tv_text1);
        ((TextView) view.findViewById(R.id.tv_inst2)).setText(getString(R.string.instruction_2));
        ((TextView) view.findViewById(R.id.tv_inst3)).setText(getString(R.string.instruction_3));

        ((TextView) view.findViewById(R.id.tv_leg_1)).setText(getString(R.string.ans_status_1));
        ((TextView) view.findViewById(R.id.tv_leg_2)).setText(getString(R.string.ans_status_2));
        ((TextView) view.findViewById(R.id.tv_leg_3)).setText(getString(R.string.ans_status_3));
        ((TextView) view.findViewById(R.id.tv_leg_4)).setText(getString(R.string.ans_status_4));
        ((Button) view.findViewById(R.id.button_next)).setText(getString(R.string.text_next));

        TextView tv_inst4 = view.findViewById(R.id.tv_inst4);
        // With sectional timing the extra instruction is shown in red; otherwise it is removed
        // from the layout.
        if (isSecTiming) {
            tv_inst4.setText(getString(R.string.inst4));
            tv_inst4.setTextColor(context.getResources().getColor(R.color.html_red));
            tv_inst4.setVisibility(View.VISIBLE);
        } else tv_inst4.setVisibility(View.GONE);
    }

}
