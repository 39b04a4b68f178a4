/*
 * Shows one of two contents for an exam, chosen from the launching intent: a web page loaded into
 * the embedded WebView, or a stack of cards built from a serializable list of update models. The
 * header's back arrow leaves through onBackPressed, the same path as the system back key.
 */
package com.app.education.Views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.ExamupdatesModel;
import com.app.education.R;

import java.util.ArrayList;

/**
 * About the exam: the exam's detail page (extra exam_detail_url) or its update cards (extra
 * exam_updates_list).
 */
public class AboutExamActivity extends EduGorillaBaseAppCompatActivity {
    public TextView page_title;
    public ImageView close;
    public WebView about_exam_web_view;
    public LinearLayout ll_exam_updates;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_exam);
        page_title = findViewById(R.id.title_page);
        close = findViewById(R.id.iv_close);
        about_exam_web_view = findViewById(R.id.about_exam_web_view);
        ll_exam_updates = findViewById(R.id.ll_exam_updates);
        page_title.setText(getString(R.string.about_exam));
        close.setOnClickListener(view -> goBack(view));
        CommonMethods.setImageDynamicColor(close, getDrawable(R.drawable.ic_arrow_back_black_24dp));

        // The URL wins when both extras are present; with neither, both containers stay as the
        // layout left them.
        String exam_detail_url = getIntent().getStringExtra("exam_detail_url");
        ArrayList<ExamupdatesModel> exam_updates = (ArrayList<ExamupdatesModel>) getIntent().getSerializableExtra("exam_updates_list");
        if (exam_detail_url != null) {
            about_exam_web_view.setVisibility(View.VISIBLE);
            // JavaScript is enabled, and a plain WebViewClient keeps followed links loading inside
            // this WebView instead of handing them to another app.
            about_exam_web_view.getSettings().setJavaScriptEnabled(true);
            about_exam_web_view.setWebViewClient(new WebViewClient());
            about_exam_web_view.loadUrl(exam_detail_url);
        } else if (exam_updates != null) {
            for (ExamupdatesModel exam_update : exam_updates) {
                // Inflating with the container as parent but attachToRoot false gives the card
                // that container's layout params; the card is added explicitly once its title and
                // description are filled.
                View card = LayoutInflater.from(this).inflate(R.layout.exam_update_item, ll_exam_updates, false);
                ((TextView) card.findViewById(R.id.tv_exam_update_title)).setText(exam_update.getTitle());
                ((TextView) card.findViewById(R.id.tv_exam_update_description)).setText(exam_update.getDescription());
                ll_exam_updates.addView(card);
            }
        }
    }

    public static void onBackClick(AboutExamActivity aboutExamActivity, View view) {
        aboutExamActivity.goBack(view);
    }

    private void goBack(View view) {
        onBackPressed();
    }
}
