/*
 * Shows a My Downloads hub with one card for downloaded videos and one for ebooks. onCreate binds
 * the views and asks the database for counts of items with the finished-download status. It
 * reveals the container and each card only when that card's count is positive, and shows the
 * empty-state layout when both counts are zero. Each card starts MyDownloadActivity with a
 * feature_name extra of video or ebook, and back always leads to MainDashboard.
 */
package com.app.education.Views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.education.Adapter.ThemeColorHelper;
import com.app.education.EduGorillaDatabase.EduGorillaDatabase;
import com.app.education.Helpers.C;
import com.app.education.Helpers.CommonMethods;
import com.app.education.R;

import prefs.PrefsHelper;

public class DownloadLiveClassOrVideos extends EduGorillaBaseAppCompatActivity {
    public TextView page_title,tv_no_downloaded_videos,tv_download_video_to_watch_later;
    public ImageView close;
    public CardView cv_videos,cv_ebooks;
    public ImageView iv_arrow_next,select_video_package;
    public LinearLayout ll_card_container;
    public ConstraintLayout no_videos_in_downloads;
    @Override
    public void onBackPressed(){
        Intent intent = new Intent(DownloadLiveClassOrVideos.this, MainDashboard.class);
        startActivity(intent);
        finish();
    }
    /**
     * Static entry points that forward a click from outside the class to the matching private
     * handler.
     */
    public static void handleBackClick(DownloadLiveClassOrVideos downloadLiveClassOrVideos, View view) {
        downloadLiveClassOrVideos.onBackClicked(view);
    }

    public static void openVideoDownloads(DownloadLiveClassOrVideos downloadLiveClassOrVideos, View view) {
        downloadLiveClassOrVideos.openVideoDownloadScreen(view);
    }

    public static void openEbookDownloads(DownloadLiveClassOrVideos downloadLiveClassOrVideos, View view) {
        downloadLiveClassOrVideos.openEbookDownloadScreen(view);
    }

    private void onBackClicked(View view){
        onBackPressed();
    }
    private void openVideoDownloadScreen(View view){
        Intent intent = new Intent(DownloadLiveClassOrVideos.this,MyDownloadActivity.class);
        intent.putExtra("feature_name","video");
        startActivity(intent);
    }
    private void openEbookDownloadScreen(View view){
        Intent intent = new Intent(DownloadLiveClassOrVideos.this,MyDownloadActivity.class);
        intent.putExtra("feature_name","ebook");
        startActivity(intent);
    }
    /**
     * Text colors are applied only when their theme keys are stored. The back arrow and both next
     * arrows are always recolored through CommonMethods.
     */
    private void setAppDynamicColor(){
        if (PrefsHelper.contains("heading_text_color")){
            ThemeColorHelper.applyTextColor("heading_text_color",page_title);
            ThemeColorHelper.applyTextColor("heading_text_color",tv_no_downloaded_videos);

        }
        if (PrefsHelper.contains("description_text_color")){
            ThemeColorHelper.applyTextColor("description_text_color",tv_download_video_to_watch_later);
        }
        CommonMethods.setImageDynamicColor(close, getDrawable(R.drawable.ic_arrow_back_black_24dp));
        CommonMethods.setImageDynamicColor(iv_arrow_next, getDrawable(R.drawable.arrow_next));
        CommonMethods.setImageDynamicColor(select_video_package, getDrawable(R.drawable.arrow_next));
    }
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_download_activity);
        page_title = findViewById(R.id.title_page);
        close = findViewById(R.id.iv_close);
        cv_videos = findViewById(R.id.cv_videos);
        iv_arrow_next = findViewById(R.id.iv_arrow_next);
        select_video_package = findViewById(R.id.select_video_package);
        cv_ebooks = findViewById(R.id.cv_ebooks);
        no_videos_in_downloads = findViewById(R.id.no_videos_in_downloads);
        ll_card_container = findViewById(R.id.ll_card_container);
        page_title.setText(getString(R.string.my_downloads));
        tv_no_downloaded_videos = findViewById(R.id.tv_no_downloaded_videos);
        tv_download_video_to_watch_later = findViewById(R.id.tv_download_video_to_watch_later);
        close.setOnClickListener(view -> onBackClicked(view));
        EduGorillaDatabase edudb = EduGorillaDatabase.getDBInstance(this);
        // Both counts filter on C.KEY_VIDEO_DOWNLOAD_FINISHED. The video count is the size of the
        // list returned by getDataForExams.
        int noOfEbookDownloaded = edudb.dao().getRecordCountEbookClasses(C.KEY_VIDEO_DOWNLOAD_FINISHED);
        int noOfVideosDownloaded = edudb.dao().getDataForExams(C.KEY_VIDEO_DOWNLOAD_FINISHED).size();
        // Either count can reveal the shared container. With 2 ebooks and 0 videos, only cv_ebooks
        // appears inside it.
        if(noOfEbookDownloaded>0){
            ll_card_container.setVisibility(View.VISIBLE);
            cv_ebooks.setVisibility(View.VISIBLE);
        }
        if(noOfVideosDownloaded > 0){
            ll_card_container.setVisibility(View.VISIBLE);
            cv_videos.setVisibility(View.VISIBLE);
        }
        // The empty-state layout appears only when both counts are zero, so it never shows
        // alongside a card.
        if(noOfEbookDownloaded == 0 && noOfVideosDownloaded == 0){
            no_videos_in_downloads.setVisibility(View.VISIBLE);
        }
        cv_videos.setOnClickListener(view->openVideoDownloadScreen(view));
        cv_ebooks.setOnClickListener(view->openEbookDownloadScreen(view));
        setAppDynamicColor();
    };
}
