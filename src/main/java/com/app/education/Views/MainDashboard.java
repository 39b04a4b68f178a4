package com.app.education.Views;

import android.os.Bundle;
import android.widget.TextView;

import com.app.education.R;

/**
 * The home screen, first form: the screen a finished purchase returns to. Its tabs come with the
 * dashboard's own work.
 */
public class MainDashboard extends EduGorillaBaseAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.app_name);
        setContentView(title);
    }
}
