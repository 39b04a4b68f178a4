package com.app.education.Adapter;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;

import com.app.education.CustomViews.ContactUsBottomSheet;
import com.app.education.Modals.MultipleVideoCoursesModal;
import com.app.education.Modals.QuizList;
import com.app.education.Modals.VideoSubSectionModal;

/**
 * kind fixes the owner and payload types together. For example, kind 2 needs a
 * VideoSubSectionAdapter with a VideoSubSectionModal. Kind 3 (a store-rating dialog) and values
 * outside 0 to 4 (the referral coupon copy button, wired in ReferAndEarnActivity itself) have no
 * handler here.
 */
public final class ListItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ListItemClickListener(@NonNull Object owner, @NonNull Object payload, int id) {
        kind = id;

        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: ImageSliderAdapter.onCourseClick((ImageSliderAdapter) owner, (MultipleVideoCoursesModal) payload, view); break;
            case 1: QuizListAdapter.onQuizClick((QuizListAdapter) owner, (QuizList) payload, view); break;
            case 2: VideoSubSectionAdapter.openVideoCourse((VideoSubSectionAdapter) owner, (VideoSubSectionModal) payload, view); break;
            case 4: ContactUsBottomSheet.onSendMessageClick((ContactUsBottomSheet) owner, (Dialog) payload, view); break;
        }
    }
}
