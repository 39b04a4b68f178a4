package com.app.education.Views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.ProfileCardModal;
import com.app.education.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The screen the app lands on once the user is signed in: the current exam and the bottom tabs.
 */
public class MainDashboard extends EduGorillaBaseAppCompatActivity {
    private ProfileCardModal profileCardModal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_dashboard);
        profileCardModal = (ProfileCardModal) getIntent().getSerializableExtra("profile_card");
        TextView title = findViewById(R.id.tv_dashboard_exam);
        title.setText(CommonMethods.getExamName(this));
        TabLayout tabs = findViewById(R.id.tl_bottom_nav);
        tabs.addTab(tabs.newTab().setText(R.string.tab_home));
        tabs.addTab(tabs.newTab().setText(R.string.tab_courses));
        String tab = getIntent().getStringExtra("tab");
        if (tab != null && Integer.parseInt(tab) < tabs.getTabCount()) {
            tabs.getTabAt(Integer.parseInt(tab)).select();
        }
    }

    public static void onActionClick(MainDashboard activity, View view) {
        activity.startActivity(new Intent(activity, MyPackageActivity.class));
    }

    public static void onMenuClick(MainDashboard activity, View view) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }

    public static void onToolbarClick(MainDashboard activity, View view) {
        activity.startActivity(new Intent(activity, MyDownloadActivity.class));
    }

    public static void onNavigationClick(MainDashboard activity, View view) {
        activity.onBackPressed();
    }

    public static void onAlertDialogClick(CustomAlertDialog dialog, View view) {
        dialog.dismiss();
    }
}
