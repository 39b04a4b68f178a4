/*
 * Butter Knife binding for ContactUsBottomSheet: the constructor looks up nine views in a source
 * view by resource id and stores them in the sheet's fields, and unbind clears them again. The
 * three rows are held as LinearLayout, the three icons as ImageView and the three labels as
 * TextView. Construction comes before unbind, and unbind may run only once per binding.
 */
package com.app.education.CustomViews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.education.R;

public class ContactUsBottomSheet_ViewBinding implements Unbinder {

    private ContactUsBottomSheet target;

    /**
     * Each lookup uses findRequiredView, which throws if the id is absent from source, and
     * castView, which throws if the found view is not of the named class; the quoted field names
     * appear in those error messages.
     */
    public ContactUsBottomSheet_ViewBinding(ContactUsBottomSheet target, View source) {
        this.target = target;

        target.tv_phone = Utils.castView(
                Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'"),
                R.id.tv_phone,
                "field 'tv_phone'",
                LinearLayout.class);

        target.tv_message_us = Utils.castView(
                Utils.findRequiredView(source, R.id.tv_message_us, "field 'tv_message_us'"),
                R.id.tv_message_us,
                "field 'tv_message_us'",
                LinearLayout.class);

        target.tv_feedback = Utils.castView(
                Utils.findRequiredView(source, R.id.tv_feedback, "field 'tv_feedback'"),
                R.id.tv_feedback,
                "field 'tv_feedback'",
                LinearLayout.class);

        target.iv_message = Utils.castView(
                Utils.findRequiredView(source, R.id.iv_message, "field 'iv_message'"),
                R.id.iv_message,
                "field 'iv_message'",
                ImageView.class);

        target.iv_call = Utils.castView(
                Utils.findRequiredView(source, R.id.iv_call, "field 'iv_call'"),
                R.id.iv_call,
                "field 'iv_call'",
                ImageView.class);

        target.iv_email_us = Utils.castView(
                Utils.findRequiredView(source, R.id.iv_email_us, "field 'iv_email_us'"),
                R.id.iv_email_us,
                "field 'iv_email_us'",
                ImageView.class);

        target.call_us = Utils.castView(
                Utils.findRequiredView(source, R.id.call_us, "field 'call_us'"),
                R.id.call_us,
                "field 'call_us'",
                TextView.class);

        target.email_us = Utils.castView(
                Utils.findRequiredView(source, R.id.email_us, "field 'email_us'"),
                R.id.email_us,
                "field 'email_us'",
                TextView.class);

        target.message_us = Utils.castView(
                Utils.findRequiredView(source, R.id.message_us, "field 'message_us'"),
                R.id.message_us,
                "field 'message_us'",
                TextView.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling the field before clearing the views means a
        // second unbind finds null and throws instead of clearing twice.
        ContactUsBottomSheet target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling these fields drops the sheet's references to the bound views, so it no longer
        // holds its layout after unbinding.
        target.tv_phone = null;
        target.tv_message_us = null;
        target.tv_feedback = null;
        target.iv_message = null;
        target.iv_call = null;
        target.iv_email_us = null;
        target.call_us = null;
        target.email_us = null;
        target.message_us = null;
    }
}
