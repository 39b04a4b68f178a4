/*
 * A single View.OnClickListener class that passes each click, with its view, to a static handler
 * on a stored screen object; the integer given at construction picks both the handler and the
 * class the object is cast to.
 */
package com.app.education.CustomViews;

import android.view.View;

import com.app.education.Fragments.FragmentLeadFormOne;
import com.app.education.Fragments.QuizFragment;
import com.app.education.Fragments.VideoCourseFragment;
import com.app.education.TestseriesDescriptionDialog;

// Routes a click to one of several handlers, chosen by type.
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Cases 0 to 4 each cast target to their own class, so a target of another class throws
        // ClassCastException; any other type value leaves the click ignored.
        switch (type) {
            case 0:
                ContactUsBottomSheet.checkSupportOnClick((ContactUsBottomSheet) target, view);
                return;
            case 1:
                FragmentLeadFormOne.onQueryClicked((FragmentLeadFormOne) target, view);
                return;
            case 2:
                QuizFragment.onNextSectionClicked((QuizFragment) target, view);
                return;
            case 3:
                VideoCourseFragment.onExpandClick((VideoCourseFragment) target, view);
                return;
            case 4:
                TestseriesDescriptionDialog.onCloseClicked((TestseriesDescriptionDialog) target, view);
                return;
        }
    }
}
