/*
 * Lists the videos of one video package that have finished downloading. onCreate reads the package
 * id, image URI, name and expiry from the intent, binds the header views and calls
 * getVideoLecturesData. That method queries the database and turns each DownloadedVideoCourseModal
 * into a VideoCourseModal for a VideoCourseAdapter. onResume reloads the same data, and onStop
 * dismisses the progress dialog that was handed to the adapter. The header shows the total count,
 * a zero-padded count of videos whose start time is 0, and a validity date when an expiry was
 * supplied.
 */
package com.app.education.Views;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.education.Adapter.ThemeColorHelper;
import com.app.education.Adapter.VideoCourseAdapter;
import com.app.education.EduGorillaDatabase.EduGorillaDatabase;
import com.app.education.Helpers.C;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.DownloadedVideoCourseModal;
import com.app.education.Modals.VideoCourseModal;
import com.app.education.R;
import com.bumptech.glide.Glide;

import prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class DownloadedVideos extends EduGorillaBaseAppCompatActivity {
    public LinearLayout progress_layout;
    public String video_course_image_uri,video_package_name,video_expiry;
    public CardView custom_image_card;

    public VideoCourseAdapter video_course_adapter;
    public ProgressDialog progress_dialog;
    public SwipeRefreshLayout swipe_refresh_layout;
    public Toolbar toolbar_video_course;
    public LinearLayout ll_video_validity,ll_module_completed;
    public int video_package_id;
    public RecyclerView video_lecture_recycler_view;
    public TextView tv_course_heading,tv_validity,tv_completed_classes,tv_total_video_heading,total_classes;

    /**
     * videos_list holds the database rows. downloaded_videos_list holds the adapter items built
     * from them and is cleared on every load.
     */
    public List<DownloadedVideoCourseModal> videos_list;
    public ArrayList<VideoCourseModal> downloaded_videos_list;
    public ImageView close_video_lectures;
    private void getVideoLecturesData(int video_package_id){

        // The progress layout is null-checked on every use. It shows during the query and is
        // hidden again whether or not any rows come back.
        if(progress_layout != null)
            progress_layout.setVisibility(View.VISIBLE);

        video_lecture_recycler_view.setVisibility(View.GONE);

        // Clearing first matters because the method runs from both onCreate and onResume. Without
        // it, each resume would append the same videos again.
        downloaded_videos_list.clear();
        video_lecture_recycler_view.setVisibility(View.GONE);
       EduGorillaDatabase edudb  = EduGorillaDatabase.getDBInstance(this);
        // Returns only rows for this package id that have the finished-download status.
        videos_list = edudb.dao().getVideoDetails(video_package_id, C.KEY_VIDEO_DOWNLOAD_FINISHED);

            if(videos_list.size() != 0){
                if(progress_layout != null)
                    progress_layout.setVisibility(View.GONE);
                // These views are looked up locally. The local total_classes shadows the field,
                // which onCreate assigns only after its first call to this method.
                TextView total_classes = findViewById(R.id.total_classes);
                ImageView iv_custom = findViewById(R.id.iv_custom);
                CardView custom_image_card = findViewById(R.id.custom_image_card);
                total_classes.setText(String.valueOf(videos_list.size()));
                Glide.with(getApplicationContext()).load(video_course_image_uri).into(iv_custom);
                int count=0;
                if(videos_list.size() != 0) {
                    for (int i = 0; i < videos_list.size(); i++) {
                        // A video adds to the completed count when its start time is exactly 0, so
                        // start times 0, 12.5 and 0 give a count of 2.
                        float class_len = videos_list.get(i).getVideoStartTime();
                        if(class_len!=-1 && class_len == 0) {
                            count++;
                        }
                        // Each row becomes a VideoCourseModal that carries the package name and
                        // image URI from the intent, plus the row's own offline status, file size
                        // and local URI. The remaining flags are fixed values.
                        downloaded_videos_list.add(new VideoCourseModal(videos_list.get(i).getVideoId(),videos_list.get(i).getVideoTitle(), videos_list.get(i).getVideoStartTime(), videos_list.get(i).getVideoDuration(),
                                videos_list.get(i).getVideoPackageId(), true, videos_list.get(i).getVideoThumbnailUrl(), true, null, false, video_package_name, video_course_image_uri,videos_list.get(i).getOfflineVideoStatus(), videos_list.get(i).getVideoFileSizeKb(), videos_list.get(i).getVideoUri()));
                    }

                    // The adapter shares progress_dialog with this activity, which is why onStop
                    // dismisses that dialog.
                    video_course_adapter = new VideoCourseAdapter(downloaded_videos_list,DownloadedVideos.this,progress_dialog,true,false,video_lecture_recycler_view);
                    LinearLayoutManager manager = new LinearLayoutManager(DownloadedVideos.this);
                    video_lecture_recycler_view.setLayoutManager(manager);
                    video_lecture_recycler_view.setAdapter(video_course_adapter);
                    custom_image_card.setVisibility(View.VISIBLE);
                    video_lecture_recycler_view.setVisibility(View.VISIBLE);
                    ll_module_completed.setVisibility(View.VISIBLE);

                    // Pads single digits with a leading zero: 3 becomes "03", while 12 stays "12".
                    tv_completed_classes.setText((count)<10?("0"+(count)):String.valueOf(count));
                    // Exactly one video uses the singular heading resource; any other count uses
                    // the plural one.
                    if(videos_list.size() == 1){
                        tv_total_video_heading.setText(" : "+getApplicationContext().getResources().getString(R.string.module_completed_video));
                    }else{
                        tv_total_video_heading.setText(" : "+getApplicationContext().getResources().getString(R.string.videos_module_completed));
                    }

                }
            }
            else if(progress_layout != null)
                progress_layout.setVisibility(View.GONE);

        }

    public static void handleBackClick(DownloadedVideos downloadedVideos, View view) {
        downloadedVideos.onBackClicked(view);
    }

    private void onBackClicked(View view){
        onBackPressed();
    }

    private void setAppDynamicColor(){
        if(PrefsHelper.contains("heading_text_color")){
            ThemeColorHelper.applyTextColor("heading_text_color",tv_course_heading);
        }
        CommonMethods.setImageDynamicColor(close_video_lectures, getDrawable(R.drawable.ic_arrow_back_black_24dp));
        // The same heading color goes to the total count and the validity text, and only when the
        // key is stored. The total_classes field is set by the time onCreate calls this.
        if(PrefsHelper.contains("heading_text_color")){
            ThemeColorHelper.applyTextColor("heading_text_color",total_classes);
            ThemeColorHelper.applyTextColor("heading_text_color",tv_validity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_courses);
        video_lecture_recycler_view = findViewById(R.id.video_lecture_recycler_view);
        custom_image_card = findViewById(R.id.custom_image_card);
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        progress_dialog = new ProgressDialog(DownloadedVideos.this);
        progress_dialog.setMessage(getString(R.string.loading_please_wait));
        progress_layout = findViewById(R.id.ll_progress_layout);
        tv_validity = findViewById(R.id.tv_validity_heading);
        toolbar_video_course = findViewById(R.id.toolbar_video_course);
        tv_course_heading = findViewById(R.id.video_course_name);
        close_video_lectures = findViewById(R.id.close_video_lectures);
        close_video_lectures.setOnClickListener(view -> onBackClicked(view));
        videos_list = new ArrayList<>();
        downloaded_videos_list = new ArrayList<>();
        // A missing package id defaults to 0, which is passed to the query unchanged.
        video_package_id= getIntent().getIntExtra("video_package_id",0);
        video_course_image_uri = getIntent().getStringExtra("video_course_image_uri");
        video_package_name = getIntent().getStringExtra("video_package_name");
        video_expiry = getIntent().getStringExtra("video_expiry");
        ll_video_validity = findViewById(R.id.ll_video_validity);
        tv_completed_classes = findViewById(R.id.tv_videos_completed);
        ll_module_completed = findViewById(R.id.ll_module_completed);
        tv_total_video_heading = findViewById(R.id.tv_total_video_heading);

        // This layout manager is replaced by a new one inside getVideoLecturesData whenever rows
        // exist.
        video_lecture_recycler_view.setLayoutManager(new LinearLayoutManager(DownloadedVideos.this));
        getVideoLecturesData(video_package_id);
        total_classes = findViewById(R.id.total_classes);
        ll_video_validity.setVisibility(View.VISIBLE);
        tv_course_heading.setText(video_package_name);
        // The expiry string is reformatted by CommonMethods.convertDateIntoOtherFormat and placed
        // after the valid_till text. Without an expiry extra, the validity text is hidden.
        if(video_expiry != null) {
            tv_validity.setText(getResources().getString(R.string.valid_till) + " " + CommonMethods.convertDateIntoOtherFormat(video_expiry));
        }else{
            tv_validity.setVisibility(View.GONE);
        }
        setAppDynamicColor();
    }
    @Override
    public void onResume(){
        super.onResume();
        // Reloads on every return to the screen. On first launch this runs right after the call in
        // onCreate, so the query happens twice.
        getVideoLecturesData(video_package_id);
    }
    @Override
    public void onStop(){
        super.onStop();
        // Dismisses the dialog shared with the adapter so it does not stay open after the screen
        // stops.
        progress_dialog.dismiss();
    }

}
