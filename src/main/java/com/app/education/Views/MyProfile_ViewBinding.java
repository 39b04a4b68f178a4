/*
 * Binds the MyProfile screen's views to its fields using ButterKnife's lookup helpers, and
 * releases them later. The constructor that takes only the activity searches the window's decor
 * view, so it must run after the layout is set or the required lookups fail. Each lookup finds a
 * view by id and then casts it to the field's declared type. The quoted description names the
 * field in the exception thrown when the id is missing or the type does not match. unbind reverses
 * the binding once: it nulls every field and clears the stored target, and a second call throws.
 */
package com.app.education.Views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.education.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class MyProfile_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private MyProfile target;

  public MyProfile_ViewBinding(MyProfile target, View source) {
    this.target = target;

    // Every field below is required, and the lookups run in order, so one missing id stops the
    // binding with an exception and leaves the later fields unassigned.
    target.recyclerview = Utils.castView(Utils.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_mobile = Utils.castView(Utils.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'"), R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.education = Utils.castView(Utils.findRequiredView(source, R.id.education, "field 'education'"), R.id.education, "field 'education'", TextView.class);
    target.tv_email = Utils.castView(Utils.findRequiredView(source, R.id.tv_email, "field 'tv_email'"), R.id.tv_email, "field 'tv_email'", TextView.class);
    target.address = Utils.castView(Utils.findRequiredView(source, R.id.address, "field 'address'"), R.id.address, "field 'address'", TextView.class);
    target.close = Utils.castView(Utils.findRequiredView(source, R.id.close, "field 'close'"), R.id.close, "field 'close'", ImageView.class);
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
    target.page_title = Utils.castView(Utils.findRequiredView(source, R.id.page_title, "field 'page_title'"), R.id.page_title, "field 'page_title'", TextView.class);
    // Cast to CircleImageView, so the layout must hold that class or a subclass at this id.
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", CircleImageView.class);
    target.edit_profile = Utils.castView(Utils.findRequiredView(source, R.id.edit_profile, "field 'edit_profile'"), R.id.edit_profile, "field 'edit_profile'", Button.class);
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  public MyProfile_ViewBinding(MyProfile target) {
    // Passing the decor view lets ids anywhere in the activity window be found, not only those
    // inside one container.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    MyProfile target = this.target;
    // The target is read into a local first, so the fields can still be cleared after this.target
    // is nulled while any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tv_mobile = null;
    target.education = null;
    target.tv_email = null;
    target.address = null;
    target.close = null;
    target.name = null;
    target.page_title = null;
    target.image = null;
    target.edit_profile = null;
    target.progressBar = null;
  }
}
