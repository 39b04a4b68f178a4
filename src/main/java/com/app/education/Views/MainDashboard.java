package com.app.education.Views;

import android.os.Bundle;

import com.app.education.R;

public class MainDashboard extends EduGorillaBaseAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_dashboard);
    }
}
