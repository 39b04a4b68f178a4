/*
 * Lists the plans of one package, chosen from all the plans passed in, and lets the user pick one.
 * Each plan becomes a row with its days, its discounted price, the normal price when that is
 * higher, and an optional popular ribbon. Tapping a row makes that plan the selected one and
 * highlights only that row. Buy-now turns the selected plan's URL into a package id, puts it in
 * the local cart and opens CartActivity with it.
 */
package com.app.education.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.EduGorillaDatabase.EduGorillaDatabase;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.ExamNameListModal;
import com.app.education.Modals.PlanMeta;
import com.app.education.Modals.TestModals.PlansModal;
import com.app.education.R;
import com.app.education.Views.CartActivity;

import java.util.ArrayList;

/**
 * One package's tab of the plan chooser: what the package holds and its plans. The chosen plan
 * goes into the local cart and the cart opens with it.
 */
public class PlansFragment extends Fragment {
    private ArrayList<PlansModal> plans;
    private PlanMeta planMeta;
    private PlansModal selected;

    public static PlansFragment newInstance(ArrayList<PlansModal> plansModals, PlanMeta planMeta) {
        PlansFragment fragment = new PlansFragment();
        fragment.plans = new ArrayList<>();
        for (PlansModal plan : plansModals) {
            // A plan belongs to this package when its meta_url equals the package title exactly;
            // the comparison is case-sensitive, and name and URL are not consulted.
            if (planMeta.getTitle().equals(plan.getMeta_url())) {
                fragment.plans.add(plan);
            }
        }
        fragment.planMeta = planMeta;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plans, container, false);
        ((TextView) view.findViewById(R.id.tv_package_name)).setText(planMeta.getName());
        ((TextView) view.findViewById(R.id.tv_total_tests)).setText(getString(R.string.plan_total_tests, planMeta.getTotal()));
        ((TextView) view.findViewById(R.id.tv_description)).setText(planMeta.getDesc().trim());
        LinearLayout ll_exam_list = view.findViewById(R.id.ll_exam_list);
        for (ExamNameListModal exam : planMeta.getDescriptionModal().getList()) {
            TextView row = new TextView(getContext());
            row.setText(exam.getText() + ": " + String.join(", ", exam.getSubExamList()));
            ll_exam_list.addView(row);
        }
        LinearLayout ll_plans = view.findViewById(R.id.ll_plans);
        for (PlansModal plan : plans) {
            View row = inflater.inflate(R.layout.item_plan, ll_plans, false);
            ((TextView) row.findViewById(R.id.tv_days)).setText(getString(R.string.plan_days, plan.getDays()));
            ((TextView) row.findViewById(R.id.tv_price_discount)).setText(getString(R.string.plan_price, plan.getPrice_discount()));
            TextView tv_price_normal = row.findViewById(R.id.tv_price_normal);
            tv_price_normal.setText(getString(R.string.plan_price, plan.getPrice_normal()));
            // The normal price shows only when it is above the discount. For 499 and 499 it hides,
            // so the same sum is not shown twice.
            tv_price_normal.setVisibility(plan.getPrice_normal() > plan.getPrice_discount() ? View.VISIBLE : View.GONE);
            row.findViewById(R.id.tv_popular).setVisibility(plan.isShow_popular_ribbon() ? View.VISIBLE : View.GONE);
            // Each row's listener captures its own row and plan, so a tap selects exactly that
            // pair.
            row.setOnClickListener(v -> selectPlan(ll_plans, row, plan));
            ll_plans.addView(row);
            // selected is null only before the first row, so the first row is always picked at
            // first. A later row flagged selected then takes over. With rows A, B (flagged) and C
            // the result is B; with B and C both flagged it is C.
            if (plan.isSelected() || selected == null) {
                selectPlan(ll_plans, row, plan);
            }
        }
        view.findViewById(R.id.btn_buy_now).setOnClickListener(this::onBuyNowClick);
        return view;
    }

    private void selectPlan(LinearLayout ll_plans, View row, PlansModal plan) {
        // Every row is cleared first, so exactly one row stays highlighted.
        for (int i = 0; i < ll_plans.getChildCount(); i++) {
            ll_plans.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
        }
        row.setBackgroundColor(getResources().getColor(R.color.plan_selected));
        selected = plan;
    }

    /**
     * Runs the buy-now action for the given fragment.
     */
    public static void onLeadRankClick(PlansFragment fragment, View view) {
        fragment.onBuyNowClick(view);
    }

    public static void onDialogCloseClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void onBuyNowClick(View view) {
        // With no matching plans nothing is selected, and the user gets a toast instead of a cart.
        if (selected == null) {
            Toast.makeText(getContext(), getString(R.string.no_plan_available), Toast.LENGTH_SHORT).show();
            return;
        }
        // The package id is the last path segment of the plan URL: a URL ending in /123 gives
        // "123". parseInt then needs that segment to be numeric.
        String pack_id = Uri.parse(selected.getUrl()).getLastPathSegment();
        CommonMethods.putPackageInCart(getContext(), Integer.parseInt(pack_id));
        // The same id string goes to the cart and the intent, so the two always agree.
        startActivity(new Intent(getContext(), CartActivity.class).putExtra("pack_id", pack_id));
    }

    /**
     * Dismisses the dialog and starts the intent through CommonMethods.
     */
    public static void onDialogConfirmClicked(PlansFragment fragment, EduGorillaDatabase database, String message, CustomAlertDialog dialog, Intent intent, View view) {
        CommonMethods.onDialogConfirmClicked(fragment.getContext(), intent, dialog, view);
    }
}
