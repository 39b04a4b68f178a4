/*
 * Fills and clears the six @BindView fields of ActivationKeyActivity. The constructor finds each
 * view by id under a source view and casts it to its field's type, and unbind sets the fields back
 * to null and releases the target.
 */
package com.app.education.Views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.education.R;

public class ActivationKeyActivity_ViewBinding implements Unbinder {
  private ActivationKeyActivity target;

  public ActivationKeyActivity_ViewBinding(ActivationKeyActivity target) {
    // The one-argument form uses the window's decor view, the same root that the activity's
    // ButterKnife.bind call passes.
    this(target, target.getWindow().getDecorView());
  }

  public ActivationKeyActivity_ViewBinding(ActivationKeyActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing under source, and castView throws if the view
    // is not of the given class; the quoted string names the field in that error.
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.recyclerview = Utils.castView(Utils.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.activate_this_package = Utils.castView(Utils.findRequiredView(source, R.id.activate_this_package, "field 'activate_this_package'"), R.id.activate_this_package, "field 'activate_this_package'", Button.class);
    target.iv_close = Utils.castView(Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close'"), R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.parent_layout = Utils.castView(Utils.findRequiredView(source, R.id.activation_key_layout, "field 'parent_layout'"), R.id.activation_key_layout, "field 'parent_layout'", LinearLayout.class);
    target.title_page = Utils.castView(Utils.findRequiredView(source, R.id.title_page, "field 'title_page'"), R.id.title_page, "field 'title_page'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivationKeyActivity target = this.target;
    // target also serves as the bound flag, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.recyclerview = null;
    target.activate_this_package = null;
    target.iv_close = null;
    target.parent_layout = null;
    target.title_page = null;
  }
}
