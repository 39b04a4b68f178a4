/*
 * Wraps the given HTML fragment in a minimal page and loads it into the WebView.
 */
package com.app.education.Helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class EdugorillaWebViewAdvanced extends WebView {
    public EdugorillaWebViewAdvanced(Context context) {
        super(context);
    }

    public EdugorillaWebViewAdvanced(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadHtml(String html) {
        // A null fragment becomes an empty body; the null base URL gives the page no origin for
        // relative links.
        loadDataWithBaseURL(null, "<html><body>" + (html == null ? "" : html) + "</body></html>", "text/html", "utf-8", null);
    }
}
