/*
 * Shows one multi-package bundle: its name, price, days and one text row per entry of its includes
 * array. The bundle and name are plain fields that only newInstance sets, and onCreateView needs
 * the bundle to be non-null. The pay button stores the bundle's package id in the local cart and
 * opens CartActivity with the same id as a String extra.
 */
package com.app.education.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.Helpers.CommonMethods;
import com.app.education.R;
import com.app.education.Views.CartActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The tab of a bundle that joins several packages: what it holds and its one price. Paying puts the
 * bundle into the local cart and opens the cart.
 */
public class MultipleBundles extends Fragment {
    private JSONObject bundle;
    private String name;

    public static MultipleBundles newInstance(JSONObject data, String name) {
        MultipleBundles fragment = new MultipleBundles();
        // data must hold new_multi_type_bundle as a JSON object; optJSONObject gives null for a
        // missing key or a non-object value.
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
        // The null check sits in the loop condition, so a bundle without includes just shows an
        // empty list.
        for (int i = 0; includes != null && i < includes.length(); i++) {
            TextView row = new TextView(getContext());
            row.setText(includes.optString(i));
            ll_includes.addView(row);
        }
        // Refers to the private onPayNowClick(View) overload, not the static one below.
        view.findViewById(R.id.btn_pay_now).setOnClickListener(this::onPayNowClick);
        return view;
    }

    /**
     * Lets a caller outside the instance trigger the same pay action for a given fragment.
     */
    public static void onPayNowClick(MultipleBundles fragment, View view) {
        fragment.onPayNowClick(view);
    }

    private void onPayNowClick(View view) {
        // optInt gives 0 when the id is missing, and that 0 then goes into both the cart and the
        // intent.
        int pack_id = bundle.optInt("ts_package_bundle_id");
        CommonMethods.putPackageInCart(getContext(), pack_id);
        // The id goes as a String extra, the same form PlansFragment and homeSliderClickListener
        // use for pack_id.
        startActivity(new Intent(getContext(), CartActivity.class).putExtra("pack_id", String.valueOf(pack_id)));
    }

    public static void onDialogConfirmClicked(MultipleBundles fragment, Intent intent, CustomAlertDialog dialog, View view) {
        CommonMethods.onDialogConfirmClicked(fragment.getContext(), intent, dialog, view);
    }
}
