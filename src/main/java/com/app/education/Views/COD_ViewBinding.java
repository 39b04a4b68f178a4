/*
 * Binds COD's ten fields to views found by id inside a root view: seven EditTexts, the place-order
 * Button, the MKLoader and the close ImageView. It clears them all on unbind. Each lookup throws
 * during construction if the id is missing or the view has another class, so a layout mismatch
 * shows up as soon as the screen opens. unbind may run once; afterwards the target holds no views,
 * and a second call throws.
 */
package com.app.education.Views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.education.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class COD_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as its cleared flag.
   */
  private COD target;

  public COD_ViewBinding(COD target, View source) {
    this.target = target;

    // The quoted field name is used in any error raised here, so a failure names the field as well
    // as the id.
    target.et_name = Utils.castView(Utils.findRequiredView(source, R.id.et_name, "field 'et_name'"), R.id.et_name, "field 'et_name'", EditText.class);
    target.et_city = Utils.castView(Utils.findRequiredView(source, R.id.et_city, "field 'et_city'"), R.id.et_city, "field 'et_city'", EditText.class);
    target.et_address = Utils.castView(Utils.findRequiredView(source, R.id.et_address, "field 'et_address'"), R.id.et_address, "field 'et_address'", EditText.class);
    target.et_contact = Utils.castView(Utils.findRequiredView(source, R.id.et_contact, "field 'et_contact'"), R.id.et_contact, "field 'et_contact'", EditText.class);
    target.et_postal = Utils.castView(Utils.findRequiredView(source, R.id.et_postal, "field 'et_postal'"), R.id.et_postal, "field 'et_postal'", EditText.class);
    target.et_email = Utils.castView(Utils.findRequiredView(source, R.id.et_email, "field 'et_email'"), R.id.et_email, "field 'et_email'", EditText.class);
    target.et_state = Utils.castView(Utils.findRequiredView(source, R.id.et_state, "field 'et_state'"), R.id.et_state, "field 'et_state'", EditText.class);
    target.place_order = Utils.castView(Utils.findRequiredView(source, R.id.place_order, "field 'place_order'"), R.id.place_order, "field 'place_order'", Button.class);
    target.mkLoader = Utils.castView(Utils.findRequiredView(source, R.id.mkloader, "field 'mkLoader'"), R.id.mkloader, "field 'mkLoader'", MKLoader.class);
    target.iv_close = Utils.castView(Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close'"), R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  public COD_ViewBinding(COD target) {
    // Resolves views against the decor view, so COD must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    COD target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity drops its view references here; any listener that reads these fields after
    // unbind gets null.
    target.et_name = null;
    target.et_city = null;
    target.et_address = null;
    target.et_contact = null;
    target.et_postal = null;
    target.et_email = null;
    target.et_state = null;
    target.place_order = null;
    target.mkLoader = null;
    target.iv_close = null;
  }
}
