package com.app.education.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.education.DAO.EG_DAO_MMA;
import com.app.education.EduGorillaDatabase.EduGorillaDatabase;
import com.app.education.Modals.LocalDataModals.CartItemDetails;
import com.app.education.R;
import com.app.education.Views.CartActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import prefs.PrefsHelper;

/**
 * The tab of a bundle that joins several packages: what it holds and its one price. Paying puts the
 * bundle into the local cart and opens the cart.
 */
public class MultipleBundles extends Fragment {
    private JSONObject bundle;
    private String name;

    public static MultipleBundles newInstance(JSONObject data, String name) {
        MultipleBundles fragment = new MultipleBundles();
        fragment.bundle = data.optJSONObject("new_multi_type_bundle");
        fragment.name = name;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multiple_bundles, container, false);
        ((TextView) view.findViewById(R.id.tv_package_name)).setText(name);
        ((TextView) view.findViewById(R.id.tv_price)).setText(getString(R.string.plan_price, bundle.optInt("price")));
        ((TextView) view.findViewById(R.id.tv_days)).setText(getString(R.string.plan_days, bundle.optInt("days")));
        LinearLayout ll_includes = view.findViewById(R.id.ll_includes);
        JSONArray includes = bundle.optJSONArray("includes");
        for (int i = 0; includes != null && i < includes.length(); i++) {
            TextView row = new TextView(getContext());
            row.setText(includes.optString(i));
            ll_includes.addView(row);
        }
        view.findViewById(R.id.btn_pay_now).setOnClickListener(this::onPayNowClick);
        return view;
    }

    private void onPayNowClick(View view) {
        int pack_id = bundle.optInt("ts_package_bundle_id");
        String user_id = String.valueOf(PrefsHelper.getInt("user_id"));
        EG_DAO_MMA dao = EduGorillaDatabase.getDBInstance(getContext()).dao();
        if (dao.checkRecordExist(user_id)) {
            dao.updateCartItemField(user_id, "test_series", pack_id);
        } else {
            dao.insertCartItemDetails(new CartItemDetails(user_id, null, null, pack_id, null, null, null));
        }
        startActivity(new Intent(getContext(), CartActivity.class).putExtra("pack_id", String.valueOf(pack_id)));
    }
}
