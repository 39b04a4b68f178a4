/*
 * Lists L2 exam entries that have finished downloads of one kind, video or ebook, chosen by the
 * feature_name extra. getL2List runs on each onResume and queries the dao method that matches the
 * kind. It then either fills the list through an L2ExamCourseAdapter or shows the empty-downloads
 * layout. Back is overridden to open DownloadLiveClassOrVideos and finish this activity instead of
 * returning to the previous screen, and the close path through goBack leads there too.
 */
package com.app.education.Views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.education.Adapter.L2ExamCourseAdapter;
import com.app.education.Adapter.ThemeColorHelper;
import com.app.education.EduGorillaDatabase.EduGorillaDatabase;
import com.app.education.Helpers.C;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.L2ExamInfo;
import com.app.education.R;

import java.util.ArrayList;
import java.util.List;

import prefs.PrefsHelper;

//created for open L2 exams for my downloads
public class MyDownloadActivity extends EduGorillaBaseAppCompatActivity {

    public List<L2ExamInfo> l2_exam_list = new ArrayList<>();
    public L2ExamCourseAdapter l2_exam_adapter;
    public RecyclerView rv_l2_exam;
    public TextView page_title,no_download_video,download_video_watch_later;
    public ImageView close;
    public ConstraintLayout no_videos_in_downloads;
    /**
     * Read once in onCreate from feature_name. getL2List acts only on "video" or "ebook", and a
     * switch on a null string throws NullPointerException, so the extra must be set.
     */
    public String feature;

    /*****************************************************************
     *METHOD NAME:onCreate
     * PURPOSE:used for initialization of variables and UI configuration like colors
     *****************************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_download_activity);
        rv_l2_exam=findViewById(R.id.rv_l2_exam);
        page_title=findViewById(R.id.title_page);
        close=findViewById(R.id.iv_close);
        no_videos_in_downloads=findViewById(R.id.no_videos_in_downloads);
        page_title.setText(getString(R.string.my_downloads));
        // The close click goes to a MultiViewClickListener built around this activity.
        close.setOnClickListener(new MultiViewClickListener(this,7));
        no_download_video=findViewById(R.id.tv_no_downloaded_videos);
        download_video_watch_later=findViewById(R.id.tv_download_video_to_watch_later);
        feature = getIntent().getStringExtra("feature_name");
        setAppDynamicColor();
    }

    private void setAppDynamicColor() {
        // The heading color covers both the title and the empty-state heading. The empty-state
        // description uses its own key, so each color is applied only when its key is saved.
        if (PrefsHelper.contains("heading_text_color")) {
            ThemeColorHelper.applyTextColor("heading_text_color", page_title);
            ThemeColorHelper.applyTextColor("heading_text_color", no_download_video);

        }
        if (PrefsHelper.contains("description_text_color"))
        {
            ThemeColorHelper.applyTextColor("description_text_color", download_video_watch_later);
        }
        CommonMethods.setImageDynamicColor(close, getDrawable(R.drawable.ic_arrow_back_black_24dp));
    }

    private void goBack(View view) {
       onBackPressed();
    }

    // Called from the close button's click listener.
    public static void onCloseClicked(MyDownloadActivity myDownloadActivity, View view) {
        myDownloadActivity.goBack(view);
    }

    /********************************************************************
     *METHOD NAME : OnBackPressed
     * PURPOSE : Used for redirect to the downloads screen
     *******************************************************************/
    @Override
    public void onBackPressed() {
        // Opens DownloadLiveClassOrVideos as a new activity and finishes this one, so back never
        // returns to whatever opened this screen.
        startActivity(new Intent(MyDownloadActivity.this, DownloadLiveClassOrVideos.class));
        finish();
    }

    /*****************************************************************
     *METHOD NAME:onResume
     * PURPOSE:used to load the downloaded exams
     *****************************************************************/
    @Override
    public void onResume() {
        super.onResume();
         // Reloading on every resume keeps the list current after downloads change on other
         // screens.
         getL2List();
    }


    /***************************************************************************
     *METHOD NAME:getL2List
     * PURPOSE:Used to get the list of Exams from the database
     ****************************************************************************/
    private void getL2List(){

        // Clears the previous result first. For an unknown feature the method returns right after
        // this, leaving the list empty but the views as they were.
        l2_exam_list.clear();
        EduGorillaDatabase db = EduGorillaDatabase.getDBInstance(this);
        switch (feature) {
            case "video":
                l2_exam_list = db.dao().getDataForExams(C.KEY_VIDEO_DOWNLOAD_FINISHED);
                break;

            case "ebook":
                // Ebook entries are filtered with the same finished-status constant used for
                // videos.
                l2_exam_list = db.dao().getCoursesNameForPdf(C.KEY_VIDEO_DOWNLOAD_FINISHED);
                break;

            default:
                return;
        }

        // An empty result hides the list and shows the no-downloads layout; for example, zero
        // finished video downloads leave only the empty-state message on screen.
        if(l2_exam_list.size() == 0){
            rv_l2_exam.setVisibility(View.GONE);
            no_videos_in_downloads.setVisibility(View.VISIBLE);
        }else{
            rv_l2_exam.setVisibility(View.VISIBLE);
            no_videos_in_downloads.setVisibility(View.GONE);
            // A new adapter is built on each non-empty load and receives feature as well as the
            // list.
            l2_exam_adapter = new L2ExamCourseAdapter(l2_exam_list,this,feature);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyDownloadActivity.this);
            rv_l2_exam.setLayoutManager(linearLayoutManager);
            rv_l2_exam.setAdapter(l2_exam_adapter);
        }
    }


}
