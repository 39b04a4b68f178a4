/*
 * Plays an uploaded video in a full-screen WebView page and saves where the viewer stopped.
 * onCreate reads the course id, video id, offline flag and URL from the launching Intent. It shows
 * a blocking progress dialog, then configures the WebView and loads the URL, and the WebViewClient
 * dismisses the dialog when the page finishes. The page can call back through the "Android"
 * JavaScript bridge to leave the screen. Back presses work in two steps: the first asks the page
 * for its play position, stores it in the local database (offline) or shared preferences (online),
 * deletes the cached HTML and shows a toast. A second press within 3 seconds closes the screen,
 * and the WebView state travels through the instance-state bundle across recreation.
 */
package com.app.education.Views;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.education.EduGorillaDatabase.EduGorillaDatabase;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Helpers.FileUtil;
import com.app.education.R;

import prefs.PrefsHelper;

public class ShowEGUploadedVideoFullScreen extends EduGorillaBaseAppCompatActivity {
    @BindView(R.id.live_class_web_view)
    public WebView web_view;
    private ProgressDialog progress_dialog;
    public String video_url;
    /**
     * Time in milliseconds of the last back press that triggered a save; starting at 0 makes the
     * first press always fall outside the 3000 ms window.
     */
    private long back_pressed_time = 0;
    /**
     * Both ids default to 0 when the extra is missing, and a 0 in either one skips saving the play
     * position.
     */
    public int video_course_id;
    public int video_id;
    /**
     * Assigned from getBooleanExtra in onCreate, before any back press can read it in the save
     * callback.
     */
    public Boolean is_offline;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_class_recording_web_view);

        // Must run before web_view is touched, because the generated
        // ShowEGUploadedVideoFullScreen_ViewBinding assigns that field.
        ButterKnife.bind(this, this.getWindow().getDecorView());

        this.is_offline = this.getIntent().getBooleanExtra("offline_videos", false);
        this.video_course_id = this.getIntent().getIntExtra("video_course_id", 0);
        this.video_id = this.getIntent().getIntExtra("video_id", 0);

        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The bars start visible; onWindowFocusChanged hides them once the window gains focus.
        this.showSystemUI();

        // Show a progress dialog
        this.progress_dialog = ProgressDialog.show
                (this, "", this.getApplicationContext().getResources().getString(R.string.loading_please_wait), true);
        // The user cannot dismiss the dialog; only onPageFinished closes it.
        this.progress_dialog.setCancelable(false);

        // The settings and loadUrl are posted to the view's queue, so they run after onCreate
        // returns; by then the "Android" bridge added at the end of onCreate is already registered
        // for the page load.
        this.web_view.post(() -> {

            // Get the video url from the intent
            this.video_url = this.getIntent().getStringExtra("video_url");

            this.web_view.getSettings().setJavaScriptEnabled(true); // Enable JS
            this.web_view.getSettings().setAllowFileAccess(true);
            this.web_view.getSettings().setAllowContentAccess(true);
            this.web_view.getSettings().setAllowUniversalAccessFromFileURLs(true);

            this.web_view.getSettings().setSupportZoom(true); // Enable zoom
            this.web_view.getSettings().setBuiltInZoomControls(true); // Need to show the zoom buttons for zoom functionality
            this.web_view.getSettings().setDisplayZoomControls(false); // Hide the zoom buttons

            this.web_view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

            this.web_view.getSettings().setMediaPlaybackRequiresUserGesture(false); // Allow the video to play without a user gesture

            this.web_view.setWebChromeClient(new WebChromeClient()); // For enabling js alert, prompt, confirm

            this.web_view.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // onPageFinished can fire more than once for one load, so dismiss only while
                    // the dialog is still up.
                    if (ShowEGUploadedVideoFullScreen.this.progress_dialog.isShowing()) {
                        ShowEGUploadedVideoFullScreen.this.progress_dialog.dismiss();
                    }
                }
            });

            // Load only on a fresh start; after recreation the page comes back through
            // web_view.restoreState in onRestoreInstanceState instead.
            if (savedInstanceState == null) {
                this.web_view.loadUrl(this.video_url);
            }

        });

        // Exposes the interface object to page scripts as window.Android, so the page can call
        // Android.closeVideoWebview().
        this.web_view.addJavascriptInterface(new WebViewVideoInterface(this), "Android");
    }

    /**
     * Called on every focus gain; with SYSTEM_UI_FLAG_IMMERSIVE a swipe brings the bars back until
     * focus returns.
     */
    private void hideSystemUI() {
        View decor_view = this.getWindow().getDecorView();

        decor_view.setSystemUiVisibility(
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Hide the nav bar and status bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        // Immersive mode: the bars come back on a swipe from the screen edge
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
        );
    }

    // Shows the system bars by removing all the flags
    // except for the ones that make the content appear under the system bars.
    private void showSystemUI() {
        View decor_view = this.getWindow().getDecorView();

        decor_view.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
    }

    public class WebViewVideoInterface {
        private Activity activity;

        public WebViewVideoInterface(Activity activity) {
            this.activity = activity;
        }

        /**
         * These static helpers pass the interface object on until onBackPressedFromWebview runs
         * the activity's back handling.
         */
        public static void runCloseVideoWebview(WebViewVideoInterface videoInterface) {
            closeFromWebview(videoInterface);
        }

        public static void closeFromWebview(WebViewVideoInterface videoInterface) {
            videoInterface.onBackPressedFromWebview();
        }

        @JavascriptInterface
        public void closeVideoWebview() {
            // JavascriptInterface methods are called on a WebView background thread, so the work
            // is posted onto web_view's UI-thread queue.
            ShowEGUploadedVideoFullScreen.this.web_view.post(new CartWebViewRunnable(this, 1));
        }

        private void onBackPressedFromWebview() {
            // Runs the same onBackPressed flow as the hardware key, so a close request from the
            // page saves the play position before the screen closes.
            ShowEGUploadedVideoFullScreen.this.onBackPressed();
        }
    }

    public static void cancelToast(Toast to_be_cancelled) {
        to_be_cancelled.cancel();
    }

    /*
     * First press saves the play position, a second press within 3 seconds closes the screen
     */
    @Override
    public void onBackPressed() {
        /*
         * If the user came here from an external link, clear the
         * "is_redirecting_from_external_link" key from shared preferences
         * and then show the main dashboard.
         */
        if (PrefsHelper.getBoolean("is_redirecting_from_external_link", false)) {
            // The key is removed before navigating, so the redirect to the dashboard happens only
            // once.
            PrefsHelper.remove("is_redirecting_from_external_link");

            Intent main_dashboard_intent = new Intent(this, MainDashboard.class);
            // NEW_TASK with CLEAR_TASK empties the existing task, so the dashboard becomes its
            // root and back from it does not return here.
            main_dashboard_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            CommonMethods.getCoiData(this, main_dashboard_intent);
        } else {
            long current_time = System.currentTimeMillis();

            // Example: the first press at t=10000 with back_pressed_time 0 gives 10000 > 3000 and
            // saves. A press at 11500 gives 1500 and closes the screen. A press at 14000 gives
            // 4000 and saves again.
            if (current_time - this.back_pressed_time > 3000) {
                // The timestamp is set before the asynchronous script returns, so a quick second
                // press still closes the screen.
                this.back_pressed_time = current_time;

                // The callback runs on the UI thread with the script's result as a string, and a
                // value of -1 means there is no position to keep.
                this.web_view.evaluateJavascript("javascript:getVideoPlayTimeForLaterResume();", play_time -> {
                    // Save only when both ids are known and the page returned a real position.
                    if (this.video_course_id != 0 && this.video_id != 0 && Float.parseFloat(play_time) != -1) {
                        if (this.is_offline) {
                            // Offline videos keep their resume time in the local database row for
                            // this video_id.
                            EduGorillaDatabase.getDBInstance(this).dao().updateVideoStartTime(this.video_id, Float.parseFloat(play_time));
                        } else {
                            // The key is built from both course and video id, so each lecture
                            // keeps its own saved position.
                            String video_lecture_shared_prefs_key = CommonMethods.generateVideoLectureKeyForSharedPreferences(this.video_course_id, this.video_id);
                            float video_time_float = Float.parseFloat(play_time);

                            SharedPreferences prefs = PrefsHelper.getPreferences();
                            SharedPreferences.Editor editor = prefs.edit();

                            editor.putFloat(video_lecture_shared_prefs_key, video_time_float);

                            // apply commits to memory at once and writes to disk in the
                            // background.
                            editor.apply();
                        }
                    }

                    // Delete the cached html file of this video
                    FileUtil.deleteDownloadedFile(getApplicationContext(), String.valueOf(ShowEGUploadedVideoFullScreen.this.getFileStreamPath(ShowEGUploadedVideoFullScreen.this.video_id + ".html")));

                    Toast press_back = Toast.makeText(this.getApplicationContext(), this.getResources().getString(R.string.video_lectures_press_back_again), Toast.LENGTH_SHORT);
                    press_back.show();

                    // A Handler created without a Looper uses the current thread's looper, which
                    // here is the main thread because this callback runs there.
                    new Handler().postDelayed(new ToastRunnable(press_back, 1), 1000);
                });
            } else {
                // A second press within 3 seconds falls through to the default behaviour, which
                // finishes the activity.
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the WebView history and page that onSaveInstanceState wrote into the same
        // bundle.
        this.web_view.restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.web_view.saveState(outState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The progress dialog takes focus while it is up, so the bars are hidden once it is
        // dismissed and the window regains focus.
        if (hasFocus) {
            this.hideSystemUI();
        }
    }
}
