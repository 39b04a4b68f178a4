/*
 * ButterKnife binding for InstructionActivity. It finds progress_bar in the source view and
 * assigns it to progressBar, failing if the view is missing or is not a ProgressBar, and unbind
 * sets the field back to null.
 */
package com.app.education.Views;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.education.R;

/** @noinspection FieldCanBeLocal, FieldCanBeLocal, UnusedDeclaration */
public class InstructionActivity_ViewBinding implements Unbinder {
  private InstructionActivity target;

  public InstructionActivity_ViewBinding(InstructionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InstructionActivity_ViewBinding(InstructionActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    InstructionActivity target = this.target;
    // A second unbind throws, because the target is cleared before the field is.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
