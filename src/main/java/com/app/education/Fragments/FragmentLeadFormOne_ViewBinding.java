/*
 * ButterKnife view binding for FragmentLeadFormOne. The constructor finds each of the four
 * annotated views by id in the inflated layout, casts it to its declared type and assigns it to
 * the fragment's public field. unbind sets those fields back to null and may run only once per
 * binding.
 */
package com.app.education.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.education.R;

public class FragmentLeadFormOne_ViewBinding implements Unbinder {
    private FragmentLeadFormOne target;

    public FragmentLeadFormOne_ViewBinding(final FragmentLeadFormOne target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, so a layout missing any of
        // these views fails at bind time.
        view = Utils.findRequiredView(source, R.id.et_quesry, "field 'et_quesry'");
        target.et_quesry = Utils.castView(view, R.id.et_quesry, "field 'et_quesry'", EditText.class);
        view = Utils.findRequiredView(source, R.id.et_course, "field 'et_course'");
        target.et_course = Utils.castView(view, R.id.et_course, "field 'et_course'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
        target.tv_post_learning = Utils.castView(Utils.findRequiredView(source, R.id.tv_post_learning, "field 'tv_post_learning'"), R.id.tv_post_learning, "field 'tv_post_learning'", TextView.class);
    }

    @Override
    public void unbind() {
        FragmentLeadFormOne target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_quesry = null;
        target.et_course = null;
        target.btn_next = null;
        target.tv_post_learning = null;

    }
}
