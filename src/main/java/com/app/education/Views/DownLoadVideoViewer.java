/*
 * Shows a downloaded video's HTML file from app-private storage in a WebView. onCreate reads the
 * file name from the video_html_name extra and shows a non-cancelable progress dialog.
 * videoOpenInWebView then resolves the file path and posts setUpWebView to the WebView's queue,
 * and the client's onPageFinished dismisses the dialog. The static loadUrl sends another path
 * through the same setup, which requires video_show_in_webView and progressDialog to be set
 * already.
 */
package com.app.education.Views;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.education.R;

public class DownLoadVideoViewer extends EduGorillaBaseAppCompatActivity {
    public String video_html_name;
    public WebView video_show_in_webView;
    public ProgressDialog progressDialog;

    public static void loadUrl(DownLoadVideoViewer downLoadVideoViewer, String offline_video_url) {
        downLoadVideoViewer.setUpWebView(offline_video_url);
    }

    private void setUpWebView(String offline_video_url) {
        // Enables JavaScript plus file and content access, and disables universal access from file
        // URLs. Zoom is supported by gesture, with the on-screen zoom controls hidden.
        video_show_in_webView.getSettings().setJavaScriptEnabled(true);
        video_show_in_webView.getSettings().setAllowFileAccess(true);
        video_show_in_webView.getSettings().setAllowContentAccess(true);
        video_show_in_webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        video_show_in_webView.getSettings().setSupportZoom(true);
        video_show_in_webView.getSettings().setBuiltInZoomControls(true);
        video_show_in_webView.getSettings().setDisplayZoomControls(false);

        video_show_in_webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished can fire more than once. Only a call made while the dialog is
                // still showing dismisses it.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();;
                }
            }
        });
        video_show_in_webView.loadUrl(offline_video_url);

    }

    private void videoOpenInWebView() {
        video_show_in_webView = findViewById(R.id.webView);
        // getFileStreamPath resolves the name against the app's private files directory. Its
        // absolute path string is what the WebView is told to load.
        String offline_video_html_file = getFileStreamPath(video_html_name).toString();

        // Posting defers the settings and load until the view's message queue runs the task, which
        // is after onCreate has returned.
        video_show_in_webView.post(new Runnable() {
            @Override
            public void run() {
                setUpWebView(offline_video_html_file);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_load_video_viewer);
        video_html_name = getIntent().getStringExtra("video_html_name");
        progressDialog = new ProgressDialog(DownLoadVideoViewer.this);
        progressDialog.setMessage(getResources().getString(R.string.loading_please_wait));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        videoOpenInWebView();
    }
}
