/*
 * Binds AppWebView's title, close icon, WebView and progress bar by finding each id inside a root
 * view and casting it to the field's type. It nulls all four on unbind. A missing id or a view of
 * the wrong class throws during construction, and a second unbind throws IllegalStateException.
 */
package com.app.education.Views;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.education.R;

public class AppWebView_ViewBinding implements Unbinder {
  private AppWebView target;

  public AppWebView_ViewBinding(AppWebView target, View source) {
    this.target = target;

    target.page_title = Utils.castView(Utils.findRequiredView(source, R.id.title_page, "field 'page_title'"), R.id.title_page, "field 'page_title'", TextView.class);
    target.close = Utils.castView(Utils.findRequiredView(source, R.id.iv_close, "field 'close'"), R.id.iv_close, "field 'close'", ImageView.class);
    target.webView = Utils.castView(Utils.findRequiredView(source, R.id.webview, "field 'webView'"), R.id.webview, "field 'webView'", WebView.class);
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBar7, "field 'progressBar'"), R.id.progressBar7, "field 'progressBar'", ProgressBar.class);
  }

  public AppWebView_ViewBinding(AppWebView target) {
    // Uses the window's decor view as root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    AppWebView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind hits the check above.
    this.target = null;

    target.page_title = null;
    target.close = null;
    target.webView = null;
    target.progressBar = null;
  }
}
