/*
 * Wires the views of an AllExamsPopularExamsForNewDesign screen into its fields and later clears
 * them, under ButterKnife's Unbinder contract. The two-argument constructor finds each view by
 * resource id inside the given root and casts it to the field's type. The one-argument form uses
 * the activity window's decor view as that root. unbind may run only once: it leaves every bound
 * field null, and a second call throws.
 */
package com.app.education.Views;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.education.R;
import com.google.android.material.tabs.TabLayout;

public class AllExamsPopularExamsForNewDesign_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as cleared.
   */
  private AllExamsPopularExamsForNewDesign target;

  public AllExamsPopularExamsForNewDesign_ViewBinding(AllExamsPopularExamsForNewDesign target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, and castView throws if the view
    // found is not of the given class. The quoted field name appears in those error messages. So a
    // layout change that drops or retypes any of these ids fails here, at bind time, not later
    // when the field is used.
    target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tab_layout_courses, "field 'tabLayout'"), R.id.tab_layout_courses, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.choose_your_exam = Utils.castView(Utils.findRequiredView(source, R.id.choose_your_exam, "field 'choose_your_exam'"), R.id.choose_your_exam, "field 'choose_your_exam'", TextView.class);
    target.searchView_exam = Utils.castView(Utils.findRequiredView(source, R.id.sv_search_exam, "field 'searchView_exam'"), R.id.sv_search_exam, "field 'searchView_exam'", SearchView.class);
    target.rv_Exam_Search = Utils.castView(Utils.findRequiredView(source, R.id.rv_exams_search, "field 'rv_Exam_Search'"), R.id.rv_exams_search, "field 'rv_Exam_Search'", RecyclerView.class);
    target.constraintLayout_exam_search = Utils.castView(Utils.findRequiredView(source, R.id.cl_search_exam, "field 'constraintLayout_exam_search'"), R.id.cl_search_exam, "field 'constraintLayout_exam_search'", ConstraintLayout.class);
    target.textView = Utils.castView(Utils.findRequiredView(source, R.id.tv_text_view, "field 'textView'"), R.id.tv_text_view, "field 'textView'", TextView.class);
    target.linearLayout_exam_search = Utils.castView(Utils.findRequiredView(source, R.id.ll_search_exam, "field 'linearLayout_exam_search'"), R.id.ll_search_exam, "field 'linearLayout_exam_search'", LinearLayout.class);
    target.btn_search_start_preparing = Utils.castView(Utils.findRequiredView(source, R.id.start_preparing_btn_search, "field 'btn_search_start_preparing'"), R.id.start_preparing_btn_search, "field 'btn_search_start_preparing'", Button.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  public AllExamsPopularExamsForNewDesign_ViewBinding(AllExamsPopularExamsForNewDesign target) {
    // Looks up views in the whole window's decor view, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    AllExamsPopularExamsForNewDesign target = this.target;
    // Guards against a double unbind: the first call nulls this.target, so any later call reaches
    // this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so they are not reachable
    // through it after unbinding.
    target.tabLayout = null;
    target.viewPager = null;
    target.choose_your_exam = null;
    target.searchView_exam = null;
    target.rv_Exam_Search = null;
    target.constraintLayout_exam_search = null;
    target.textView = null;
    target.linearLayout_exam_search = null;
    target.btn_search_start_preparing = null;
    target.toolbar = null;
  }
}
