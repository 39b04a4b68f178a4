/*
 * ButterKnife binding for ExamListForNewDesign. The constructor finds each of the six annotated
 * ids in the source view, casts it to its field type and stores it on the target; unbind clears
 * them again. findRequiredView fails if an id is missing from the layout, and castView fails if
 * the view has a different type.
 */
package com.app.education.Views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.education.R;

/** @noinspection FieldCanBeLocal, FieldCanBeLocal, UnusedDeclaration */
public class ExamListForNewDesign_ViewBinding implements Unbinder {
  private ExamListForNewDesign target;

  public ExamListForNewDesign_ViewBinding(ExamListForNewDesign target) {
    // Uses the window's decor view as the source, which is the same root the activity passes to
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ExamListForNewDesign_ViewBinding(ExamListForNewDesign target, View source) {
    this.target = target;

    target.rv_exams1 = Utils.castView(Utils.findRequiredView(source, R.id.rv_exams1, "field 'rv_exams1'"), R.id.rv_exams1, "field 'rv_exams1'", RecyclerView.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.castView(Utils.findRequiredView(source, R.id.title_page, "field 'tv_title'"), R.id.title_page, "field 'tv_title'", TextView.class);
    target.iv_close = Utils.castView(Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close'"), R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_add_sub_exams = Utils.castView(Utils.findRequiredView(source, R.id.add_sub_exams, "field 'tv_add_sub_exams'"), R.id.add_sub_exams, "field 'tv_add_sub_exams'", TextView.class);
    target.button_rl = Utils.castView(Utils.findRequiredView(source, R.id.add_sub_exam_btn, "field 'button_rl'"), R.id.add_sub_exam_btn, "field 'button_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExamListForNewDesign target = this.target;
    // Unbinding works only once: target is cleared first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_exams1 = null;
    target.toolbar = null;
    target.tv_title = null;
    target.iv_close = null;
    target.tv_add_sub_exams = null;
    target.button_rl = null;
  }
}
