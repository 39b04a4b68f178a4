/*
 * Binds the five view fields of an AssessmentFragment to the views with matching ids under a given
 * root, and sets them to null again on unbind. ButterKnife's findRequiredView and castView throw
 * when an id is absent or holds another view type. unbind works once only, because it drops the
 * stored target and throws on a second call.
 */
package com.app.education.Fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.app.education.CustomViews.CustomRecyclerView;
import com.app.education.R;

import butterknife.internal.Utils;

public class AssessmentFragment_ViewBinding implements Unbinder {
  private AssessmentFragment target;

  public AssessmentFragment_ViewBinding(AssessmentFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.ll_progress_layout, "field 'progressBar'"), R.id.ll_progress_layout, "field 'progressBar'", LinearLayout.class);
    // The recyclerview id must hold a CustomRecyclerView, which the fragment sets up as its paged
    // list.
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'"), R.id.recyclerview, "field 'recyclerView'", CustomRecyclerView.class);
    target.empty = Utils.castView(Utils.findRequiredView(source, R.id.tv_empty, "field 'empty'"), R.id.tv_empty, "field 'empty'", TextView.class);
    target.car_view = Utils.castView(Utils.findRequiredView(source, R.id.car_view, "field 'car_view'"), R.id.car_view, "field 'car_view'", CardView.class);
    target.tv1 = Utils.castView(Utils.findRequiredView(source, R.id.tv1, "field 'tv1'"), R.id.tv1, "field 'tv1'", TextView.class);
  }

  @Override
  public void unbind() {
    AssessmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.recyclerView = null;
    target.empty = null;
    target.car_view = null;
    target.tv1 = null;
  }
}
