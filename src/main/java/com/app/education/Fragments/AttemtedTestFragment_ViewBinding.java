/*
 * Binds the pager and tabs fields of an AttemtedTestFragment to the views with those ids under the
 * given root, and sets both to null on unbind. A missing or mistyped view throws during binding. A
 * second unbind throws because the stored target is already null.
 */
package com.app.education.Fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.app.education.R;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

public class AttemtedTestFragment_ViewBinding implements Unbinder {
  private AttemtedTestFragment target;

  public AttemtedTestFragment_ViewBinding(AttemtedTestFragment target, View source) {
    this.target = target;

    target.pager = Utils.castView(Utils.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.castView(Utils.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    AttemtedTestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabs = null;
  }
}
