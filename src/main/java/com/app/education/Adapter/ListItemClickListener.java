package com.app.education.Adapter;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;

import com.app.education.CustomDialogs.PlayStoreRatingDialog;
import com.app.education.CustomViews.ContactUsBottomSheet;
import com.app.education.Modals.MultipleVideoCoursesModal;
import com.app.education.Modals.QuizList;
import com.app.education.Modals.VideoSubSectionModal;
import com.app.education.Views.ReferAndEarnActivity;
import com.app.education.Views.ReferAndEarnActivity$showCouponCodes$1$1;
import com.app.education.databinding.ActivityReferAndEarnBinding;

/**
 * kind fixes the owner and payload types together. For example, kind 2 needs a
 * VideoSubSectionAdapter with a VideoSubSectionModal. Any value outside 0 to 4 goes to the
 * ReferAndEarnActivity coupon copy handler with its binding.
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
            case 3: PlayStoreRatingDialog.onRateClick((PlayStoreRatingDialog) owner, (Dialog) payload, view); break;
            case 4: ContactUsBottomSheet.onSendMessageClick((ContactUsBottomSheet) owner, (Dialog) payload, view); break;
            default: ReferAndEarnActivity$showCouponCodes$1$1.onGeneratedCouponCopyClick((ReferAndEarnActivity) owner, (ActivityReferAndEarnBinding) payload, view); break;
        }
    }
}
