package com.app.education.Views;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.education.Helpers.CommonMethods;
import com.app.education.R;

/**
 * All quizzes of the exam.
 */
public class MainQuizEngine extends EduGorillaBaseAppCompatActivity {
    public TextView page_title;
    public ImageView close;
    public RecyclerView quiz_list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_quiz_engine);
        page_title = findViewById(R.id.title_page);
        close = findViewById(R.id.iv_close);
        quiz_list = findViewById(R.id.quiz_list);
        page_title.setText(getString(R.string.quizzes));
        close.setOnClickListener(view -> goBack(view));
        CommonMethods.setImageDynamicColor(close, getDrawable(R.drawable.ic_arrow_back_black_24dp));
        quiz_list.setLayoutManager(new LinearLayoutManager(this));
    }

    public static void onMenuClick(MainQuizEngine mainQuizEngine, View view) {
        mainQuizEngine.goBack(view);
    }

    private void goBack(View view) {
        onBackPressed();
    }
}
