/*
 * Wires SettingsActivity's @BindView fields. The constructor looks up each required view by ID in
 * the given root, casts it to the field's type and assigns it; unbind sets those fields back to
 * null. ButterKnife.bind in SettingsActivity.onCreate creates this binding with the window's decor
 * view as the root. A view missing from the layout, or of the wrong type, makes the lookup throw
 * at bind time instead of leaving a null field.
 */
package com.app.education.Views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.education.R;
import com.suke.widget.SwitchButton;

public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private SettingsActivity target;

    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        // The string passed with each ID names the field in the exception message when the lookup
        // or cast fails. Some IDs differ from their fields: R.id.title_page fills page_title,
        // R.id.switch_button fills mode and R.id.iv_close fills close.
        target.ll_language = Utils.castView(Utils.findRequiredView(source, R.id.ll_language, "field 'll_language'"), R.id.ll_language, "field 'll_language'", LinearLayout.class);
        target.current_language = Utils.castView(Utils.findRequiredView(source, R.id.current_language, "field 'current_language'"), R.id.current_language, "field 'current_language'", TextView.class);
        target.page_title = Utils.castView(Utils.findRequiredView(source, R.id.title_page, "field 'page_title'"), R.id.title_page, "field 'page_title'", TextView.class);
        target.close = Utils.castView(Utils.findRequiredView(source, R.id.iv_close, "field 'close'"), R.id.iv_close, "field 'close'", ImageView.class);
        target.mode = Utils.castView(Utils.findRequiredView(source, R.id.switch_button, "field 'mode'"), R.id.switch_button, "field 'mode'", SwitchButton.class);
        target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", ConstraintLayout.class);
        target.tv_logout = Utils.castView(Utils.findRequiredView(source, R.id.tv_logout, "field 'tv_logout'"), R.id.tv_logout, "field 'tv_logout'", RelativeLayout.class);
        target.tv_change_password = Utils.castView(Utils.findRequiredView(source, R.id.tv_change_password, "field 'tv_change_password'"), R.id.tv_change_password, "field 'tv_change_password'", RelativeLayout.class);
        target.tv_toggle_notification = Utils.castView(Utils.findRequiredView(source, R.id.tv_toggle_notification, "field 'tv_toggle_notification'"), R.id.tv_toggle_notification, "field 'tv_toggle_notification'", RelativeLayout.class);
        target.rl_daily_quiz = Utils.castView(Utils.findRequiredView(source, R.id.rl_daily_quiz, "field 'rl_daily_quiz'"), R.id.rl_daily_quiz, "field 'rl_daily_quiz'", RelativeLayout.class);
        target.rl_progress_test = Utils.castView(Utils.findRequiredView(source, R.id.rl_progress_test, "field 'rl_progress_test'"), R.id.rl_progress_test, "field 'rl_progress_test'", RelativeLayout.class);
        target.notification_switch = Utils.castView(Utils.findRequiredView(source, R.id.notification_switch, "field 'notification_switch'"), R.id.notification_switch, "field 'notification_switch'", androidx.appcompat.widget.SwitchCompat.class);
        // The two sub-switch fields come from IDs prefixed with notification_switch_, so they are
        // kept apart from the master notification_switch.
        target.switchDailyQuiz = Utils.castView(Utils.findRequiredView(source, R.id.notification_switch_daily_quiz, "field 'switchDailyQuiz'"), R.id.notification_switch_daily_quiz, "field 'switchDailyQuiz'", androidx.appcompat.widget.SwitchCompat.class);
        target.switchProgressTest = Utils.castView(Utils.findRequiredView(source, R.id.notification_switch_progress_test, "field 'switchProgressTest'"), R.id.notification_switch_progress_test, "field 'switchProgressTest'", androidx.appcompat.widget.SwitchCompat.class);
        target.iv_info = Utils.castView(Utils.findRequiredView(source, R.id.iv_info, "field 'iv_info'"), R.id.iv_info, "field 'iv_info'", ImageView.class);
    }

    /**
     * Binds against the activity's whole window content as the root.
     */
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        final SettingsActivity target = this.target;
        // A second unbind call fails immediately instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the check above stops any later call.
        this.target = null;

        // Drops each view reference; SettingsActivity code that reads these fields after unbind
        // gets null.
        target.ll_language = null;
        target.current_language = null;
        target.page_title = null;
        target.close = null;
        target.mode = null;
        target.back = null;
        target.tv_logout = null;
        target.tv_change_password = null;
        target.tv_toggle_notification = null;
        target.rl_daily_quiz = null;
        target.rl_progress_test = null;
        target.notification_switch = null;
        target.switchDailyQuiz = null;
        target.switchProgressTest = null;
        target.iv_info = null;
    }
}
