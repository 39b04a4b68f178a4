/*
 * Hosts the attempted-tests list. After the layout is set and the views are bound, it puts an
 * AttemtedTestFragment into the attempterd_test_fragment container, sets a fixed title and colours
 * the header. The close icon runs the normal back action, so it behaves like the system back key.
 */
package com.app.education.Views;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.education.Adapter.ThemeColorHelper;
import com.app.education.Fragments.AttemtedTestFragment;
import com.app.education.Helpers.CommonMethods;
import com.app.education.R;

import prefs.PrefsHelper;

public class Attmpted_test_activty extends EduGorillaBaseAppCompatActivity {

    @BindView(R.id.title_page)
    public TextView page_title;

    @BindView(R.id.iv_close)
    public ImageView close;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attmpted_test_activty);

        ButterKnife.bind(this,getWindow().getDecorView());

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // replace takes out whatever fragment the container already holds before adding the new
        // one.
        ft.replace(R.id.attempterd_test_fragment, new AttemtedTestFragment());
        ft.commit();

        // Views are usable here only because ButterKnife.bind ran above.
        page_title.setText(R.string.attemted_test);

        close.setOnClickListener(v -> navigateBack(v));

        // The saved heading colour is applied only when one exists; otherwise the layout's default
        // remains.
        if(PrefsHelper.contains("heading_text_color")){
            ThemeColorHelper.applyTextColor("heading_text_color",page_title);
        }


        Drawable backArrow = getDrawable(R.drawable.ic_arrow_back_black_24dp);
        CommonMethods.setImageDynamicColor(close,backArrow);

    }

    private void navigateBack(View v) {
        this.onBackPressed();
    }

    /**
     * Static entry point that lets outside code trigger the same back action as the close icon.
     */
    public static void onBackClick(Attmpted_test_activty activity, View v) {
        activity.navigateBack(v);
    }

}
