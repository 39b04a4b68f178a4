// Stand-in for the MathView library (not served): a WebView that shows a formula text as HTML.
package io.github.kexanie.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MathView extends WebView {
    private String text = "";

    public MathView(Context context) {
        super(context);
    }

    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub puts the text into the page as raw HTML with no math typesetting, unlike the
     * library, which renders TeX through a script.
     */
    public void setText(String text) {
        this.text = text == null ? "" : text;
        loadDataWithBaseURL(null, "<html><body>" + this.text + "</body></html>", "text/html", "utf-8", null);
    }

    public String getText() {
        return text;
    }
}
