/*
 * Binds each purchase row. The title comes from the first non-null name field, and the details
 * line depends on whether the purchase is a test series or a set of sessions. For a test series,
 * every bind fetches that package's tests and adds one start button per test to the row's
 * container. Sessions are counted from a shared list whose entries point back to a row index. The
 * static click handlers only dismiss dialogs or open the instruction screen for a test id.
 */
package com.app.education.Adapter;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.education.Modals.MiSessionDetailModal;
import com.app.education.Modals.Response;
import com.app.education.Modals.TestModals.BoughtModal;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.app.education.Views.InstructionActivity;
import com.app.education.Views.MyPackageActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import timber.log.Timber;

/**
 * One row per purchase: what was bought, its validity, price, date and transaction id; a test
 * series also lists its tests to start.
 */
public class BoughtAdapter extends RecyclerView.Adapter<BoughtAdapter.BoughtViewHolder> {
    private final ArrayList<BoughtModal> list;
    /**
     * Each entry's package index is matched against the adapter position, so these indices must
     * follow the order of list.
     */
    private final ArrayList<MiSessionDetailModal> sessions;
    private final MyPackageActivity activity;

    public BoughtAdapter(ArrayList<BoughtModal> list, ArrayList<MiSessionDetailModal> sessions, MyPackageActivity activity) {
        this.list = list;
        this.sessions = sessions;
        this.activity = activity;
    }

    @Override
    public BoughtViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BoughtViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bought_package, parent, false));
    }

    @Override
    public void onBindViewHolder(BoughtViewHolder holder, int position) {
        BoughtModal bought = list.get(position);
        holder.tv_title.setText(titleOf(bought));
        if (bought.getTsPackId() != null) {
            holder.tv_details.setText(activity.getString(R.string.bought_test_series_details, bought.getTotalTests(), bought.getValidity()));
        } else if (bought.getMiId() != null) {
            // Counts the sessions pointing at this row. For example, three sessions with package
            // index 2 give row 2 a count of 3, shown against getTotalNumberOfMi.
            int scheduled = 0;
            for (MiSessionDetailModal session : sessions) {
                if (session.getPackageIndex() == position) {
                    scheduled++;
                }
            }
            holder.tv_details.setText(activity.getString(R.string.bought_sessions_details, scheduled, bought.getTotalNumberOfMi()));
        } else {
            // Cleared so that a recycled holder does not keep another purchase's details.
            holder.tv_details.setText("");
        }
        holder.tv_price.setText(activity.getString(R.string.bought_price, bought.getTotalPrice()));
        holder.tv_date.setText(bought.getPurchasedDate());
        holder.tv_txn.setText(activity.getString(R.string.bought_txn, bought.getTxnId()));
        // Emptied before the new request, so buttons from a previous bind of this holder do not
        // pile up.
        holder.ll_tests.removeAllViews();
        if (bought.getTsPackId() != null) {
            loadTests(holder, bought.getTsPackId());
        }
    }

    /**
     * The package's tests, one button each that starts the test.
     */
    private void loadTests(BoughtViewHolder holder, String packageId) {
        ApiServiceFactory.createService(false, ApiInterface.class).makeGetRequest("/api/v1/tests?package=" + packageId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response reply = ApiClient.getResponseModal(response.body());
                try {
                    // When the status is false, an empty tests array is parsed instead, so no
                    // buttons appear.
                    JSONArray tests = new JSONObject(reply.getStatus() ? reply.getResult().getData() : "{\"tests\":[]}").getJSONArray("tests");
                    for (int i = 0; i < tests.length(); i++) {
                        Button start = new Button(activity);
                        // Each test is a two-element array: index 0 is the numeric id given to the
                        // listener, and index 1 is the button label.
                        start.setText(tests.getJSONArray(i).getString(1));
                        start.setOnClickListener(new ActionClickListener(holder, tests.getJSONArray(i).getInt(0), 1));
                        holder.ll_tests.addView(start);
                    }
                } catch (JSONException e) {
                    // A malformed entry stops the loop, and the buttons already added stay.
                    Timber.e("Package tests: %s", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure leaves the row without buttons.
                Timber.e("Package tests: %s", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Checks the name fields in a fixed order and returns the first non-null one. When all five
     * are null, the purchase is shown as a mock interview.
     */
    private String titleOf(BoughtModal bought) {
        if (bought.getPackName() != null) {
            return bought.getPackName();
        } else if (bought.getBookTitle() != null) {
            return bought.getBookTitle();
        } else if (bought.getEbookCourseTitle() != null) {
            return bought.getEbookCourseTitle();
        } else if (bought.getVideoCourseTitle() != null) {
            return bought.getVideoCourseTitle();
        } else if (bought.getLiveClassCourseName() != null) {
            return bought.getLiveClassCourseName();
        }
        return activity.getString(R.string.mock_interview);
    }

    /**
     * Only dismisses the dialog; the view is unused.
     */
    public static void onCancelClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Same as onCancelClick: only dismisses the dialog.
     */
    public static void onCloseClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class BoughtViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv_title;
        public final TextView tv_details;
        public final TextView tv_price;
        public final TextView tv_date;
        public final TextView tv_txn;
        public final LinearLayout ll_tests;

        public BoughtViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_details = itemView.findViewById(R.id.tv_details);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_txn = itemView.findViewById(R.id.tv_txn);
            ll_tests = itemView.findViewById(R.id.ll_tests);
        }

        /**
         * Opens InstructionActivity with the test id under the "id" extra; holder is unused.
         */
        public static void onStartTestClick(BoughtViewHolder holder, Integer testId, View view) {
            view.getContext().startActivity(new Intent(view.getContext(), InstructionActivity.class).putExtra("id", testId));
        }
    }
}
