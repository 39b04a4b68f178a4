/*
 * Binds EditProfile's view fields in the ButterKnife style. The constructor looks up each id under
 * a root view, checks the view's class and stores it on the activity, and unbind sets every field
 * back to null. Binding must follow setContentView, because the lookup starts from the window's
 * decor view. Each binding can be unbound once only.
 */
package com.app.education.Views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.education.R;
import com.tuyenmonkey.mkloader.MKLoader;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the activity only between binding and unbind; a null target marks a binding that has
 * already been cleared.
 */
public class EditProfile_ViewBinding implements Unbinder {
    private EditProfile target;

    /**
     * This form searches the whole window, so every id below must exist in the activity's content
     * view.
     */
    public EditProfile_ViewBinding(EditProfile target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each line fetches a required view and casts it to the field's type. A missing id or a view
     * of another class fails here, with the field named in the message, instead of at the field's
     * first use.
     */
    public EditProfile_ViewBinding(EditProfile target, View source) {
        this.target = target;

        // btn_submit is an ImageView, while the separate submit field below is a Button; each
        // stays tied to its own id.
        target.btn_submit = Utils.castView(Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'"), R.id.btn_submit, "field 'btn_submit'", ImageView.class);
        target.change_photo = Utils.castView(Utils.findRequiredView(source, R.id.change_photo, "field 'change_photo'"), R.id.change_photo, "field 'change_photo'", ImageView.class);
        target.close = Utils.castView(Utils.findRequiredView(source, R.id.close, "field 'close'"), R.id.close, "field 'close'", ImageView.class);
        // mk_loader and mkLoader are two distinct loader views with two distinct ids.
        target.mk_loader = Utils.castView(Utils.findRequiredView(source, R.id.mk_loader, "field 'mk_loader'"), R.id.mk_loader, "field 'mk_loader'", MKLoader.class);
        target.mkLoader = Utils.castView(Utils.findRequiredView(source, R.id.mkLoader, "field 'mkLoader'"), R.id.mkLoader, "field 'mkLoader'", MKLoader.class);
        target.submit = Utils.castView(Utils.findRequiredView(source, R.id.submit, "field 'submit'"), R.id.submit, "field 'submit'", Button.class);
        target.circleImageView = Utils.castView(Utils.findRequiredView(source, R.id.circleImageView, "field 'circleImageView'"), R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
        target.full_name = Utils.castView(Utils.findRequiredView(source, R.id.full_name, "field 'full_name'"), R.id.full_name, "field 'full_name'", EditText.class);
        target.layer1 = Utils.castView(Utils.findRequiredView(source, R.id.layer1, "field 'layer1'"), R.id.layer1, "field 'layer1'", LinearLayout.class);
        target.change_password = Utils.castView(Utils.findRequiredView(source, R.id.change_password, "field 'change_password'"), R.id.change_password, "field 'change_password'", TextView.class);
        target.page_title = Utils.castView(Utils.findRequiredView(source, R.id.page_title, "field 'page_title'"), R.id.page_title, "field 'page_title'", TextView.class);
        target.course_of_interest = Utils.castView(Utils.findRequiredView(source, R.id.course_of_interest, "field 'course_of_interest'"), R.id.course_of_interest, "field 'course_of_interest'", TextView.class);
        // et_city and et_state are bound as TextView, so only TextView methods reach them through
        // these fields.
        target.et_city = Utils.castView(Utils.findRequiredView(source, R.id.et_city, "field 'et_city'"), R.id.et_city, "field 'et_city'", TextView.class);
        target.et_state = Utils.castView(Utils.findRequiredView(source, R.id.et_state, "field 'et_state'"), R.id.et_state, "field 'et_state'", TextView.class);
        target.header = Utils.castView(Utils.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'", RelativeLayout.class);
        target.tv_email = Utils.castView(Utils.findRequiredView(source, R.id.tv_email, "field 'tv_email'"), R.id.tv_email, "field 'tv_email'", TextView.class);
        target.tv_mobile_heading = Utils.castView(Utils.findRequiredView(source, R.id.tv_mobile_heading, "field 'tv_mobile_heading'"), R.id.tv_mobile_heading, "field 'tv_mobile_heading'", TextView.class);
        target.tv_phone = Utils.castView(Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'"), R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.rl_submit = Utils.castView(Utils.findRequiredView(source, R.id.rl_submit, "field 'rl_submit'"), R.id.rl_submit, "field 'rl_submit'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Takes a local copy before the field is cleared, so the nulling below still reaches the
        // activity.
        final EditProfile target = this.target;
        // A second unbind on the same binding throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views. A field added to the
        // binding needs a line here as well as in the constructor.
        target.btn_submit = null;
        target.change_photo = null;
        target.close = null;
        target.mk_loader = null;
        target.mkLoader = null;
        target.submit = null;
        target.circleImageView = null;
        target.full_name = null;
        target.layer1 = null;
        target.change_password = null;
        target.page_title = null;
        target.course_of_interest = null;
        target.et_city = null;
        target.et_state = null;
        target.header = null;
        target.tv_email = null;
        target.tv_mobile_heading = null;
        target.tv_phone = null;
        target.rl_submit = null;
    }
}
