package com.app.education.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.education.Modals.MiSessionDetailModal;
import com.app.education.Modals.TestModals.BoughtModal;
import com.app.education.R;
import com.app.education.Views.MyPackageActivity;

import java.util.ArrayList;

/**
 * One row per purchase: what was bought, its validity, price, date and transaction id.
 */
public class BoughtAdapter extends RecyclerView.Adapter<BoughtAdapter.BoughtViewHolder> {
    private final ArrayList<BoughtModal> list;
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
            int scheduled = 0;
            for (MiSessionDetailModal session : sessions) {
                if (session.getPackageIndex() == position) {
                    scheduled++;
                }
            }
            holder.tv_details.setText(activity.getString(R.string.bought_sessions_details, scheduled, bought.getTotalNumberOfMi()));
        } else {
            holder.tv_details.setText("");
        }
        holder.tv_price.setText(activity.getString(R.string.bought_price, bought.getTotalPrice()));
        holder.tv_date.setText(bought.getPurchasedDate());
        holder.tv_txn.setText(activity.getString(R.string.bought_txn, bought.getTxnId()));
    }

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

        public BoughtViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_details = itemView.findViewById(R.id.tv_details);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_txn = itemView.findViewById(R.id.tv_txn);
        }
    }
}
