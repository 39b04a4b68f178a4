/*
 * Looks up the four views of a video sub-section row by id and assigns them to the holder's
 * fields. unbind nulls them again. One instance binds one holder, and it may be unbound only once.
 */
package com.app.education.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.education.R;

public class VideoSubSectionAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. After that, null marks the binding as cleared.
     */
    private VideoSubSectionAdapter.ViewHolder target;

    public VideoSubSectionAdapter$ViewHolder_ViewBinding(VideoSubSectionAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from source, and castView throws if the
        // view is not of the given class. The quoted field name appears only in those error
        // messages.
        target.video_parent_title = Utils.castView(Utils.findRequiredView(source, R.id.tv_video_parent_title, "field 'video_parent_title'"), R.id.tv_video_parent_title, "field 'video_parent_title'", TextView.class);
        target.cv_video_subsection = Utils.castView(Utils.findRequiredView(source, R.id.cv_video_subsection, "field 'cv_video_subsection'"), R.id.cv_video_subsection, "field 'cv_video_subsection'", CardView.class);
        target.tv_total_videos = Utils.castView(Utils.findRequiredView(source, R.id.tv_total_videos, "field 'tv_total_videos'"), R.id.tv_total_videos, "field 'tv_total_videos'", TextView.class);
        target.select_video_package = Utils.castView(Utils.findRequiredView(source, R.id.select_video_package, "field 'select_video_package'"), R.id.select_video_package, "field 'select_video_package'", ImageView.class);
    }

    public void unbind() {
        VideoSubSectionAdapter.ViewHolder target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.video_parent_title = null;
        target.cv_video_subsection = null;
        target.tv_total_videos = null;
        target.select_video_package = null;
    }
}
