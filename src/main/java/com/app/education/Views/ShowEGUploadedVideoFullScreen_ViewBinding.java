/*
 * Assigns the layout's live_class_web_view to ShowEGUploadedVideoFullScreen.web_view when
 * ButterKnife.bind runs in onCreate. findRequiredView makes a missing view fail right away, and
 * castView checks that the view is a WebView. unbind nulls the field.
 */
package com.app.education.Views;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.app.education.R;

import butterknife.internal.Utils;

public class ShowEGUploadedVideoFullScreen_ViewBinding implements Unbinder {
  private ShowEGUploadedVideoFullScreen target;

  public ShowEGUploadedVideoFullScreen_ViewBinding(ShowEGUploadedVideoFullScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowEGUploadedVideoFullScreen_ViewBinding(ShowEGUploadedVideoFullScreen target,
      View source) {
    this.target = target;

    target.web_view = Utils.castView(Utils.findRequiredView(source, R.id.live_class_web_view, "field 'web_view'"), R.id.live_class_web_view, "field 'web_view'", WebView.class);
  }

  @Override
  public void unbind() {
    ShowEGUploadedVideoFullScreen target = this.target;
    // The target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_view = null;
  }
}
