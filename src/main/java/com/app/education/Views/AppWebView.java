/*
 * Shows a web page inside the app. The launching intent supplies a "url" and an optional "title",
 * and the page loads in the activity's WebView with JavaScript on. Every link followed stays in
 * that same view. A progress bar shows when a link is followed and hides when a page finishes. The
 * back key steps back through the WebView's history before it leaves, and the close icon finishes
 * the activity.
 */
package com.app.education.Views;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.education.Helpers.CommonMethods;
import com.app.education.R;
import com.app.education.Adapter.ThemeColorHelper;
import prefs.PrefsHelper;

public class AppWebView extends EduGorillaBaseAppCompatActivity {


    @BindView(R.id.title_page)
    public TextView page_title;

    @BindView(R.id.iv_close)
    public ImageView close;

    @BindView(R.id.webview)
    public WebView webView;

    @BindView(R.id.progressBar7)
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_web_view);

        // Binding must follow setContentView because views are looked up in the window's decor
        // view; the fields stay null until this runs.
        ButterKnife.bind(this,getWindow().getDecorView());

        getAppDynamicColor();

        // Either extra may be missing; each is null-checked below, so a missing url leaves the
        // view empty and a missing title keeps the layout's text.
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");

        // Set before loadUrl, so the first load and every later link go through myWebClient.
        webView.setWebViewClient(new myWebClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUserAgentString("my-user-agent");
        if(title != null) {
            page_title.setText(title);
        }

        if(url != null) {
            webView.loadUrl(url);
        }

        close.setOnClickListener(v -> closeActivity(v));
    }

    private void getAppDynamicColor() {

        // The heading colour is applied only when a saved value exists; otherwise the layout's own
        // colour stays.
        if(PrefsHelper.contains("heading_text_color")){
            ThemeColorHelper.applyTextColor("heading_text_color",page_title);
        }

        Drawable mDrawablenotification = getDrawable(R.drawable.ic_arrow_back_black_24dp);
        CommonMethods.setImageDynamicColor(close, mDrawablenotification);

    }

    /**
     * Static hook that lets outside code take the same close path as the close icon.
     */
    public static void onCloseClick(AppWebView appWebView, View view) {
        appWebView.closeActivity(view);
    }

    private void closeActivity(View v) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first; only when the WebView has no earlier page does the
        // key fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Loading the url in this same view and returning true keeps navigation inside the
            // app. The spinner shown here is hidden again in onPageFinished.
            progressBar.setVisibility(View.VISIBLE);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            progressBar.setVisibility(View.GONE);
        }
    }

}
