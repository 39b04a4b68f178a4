/*
 * Binds the title TextView and close ImageView of Attmpted_test_activty by id inside a root view
 * and clears both on unbind. Construction fails if either id is missing or has the wrong type.
 * unbind may run once; a second call throws.
 */
package com.app.education.Views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.education.R;

public class Attmpted_test_activty_ViewBinding implements Unbinder {
  private Attmpted_test_activty target;

  public Attmpted_test_activty_ViewBinding(Attmpted_test_activty target, View source) {
    this.target = target;

    target.page_title = Utils.castView(Utils.findRequiredView(source, R.id.title_page, "field 'page_title'"), R.id.title_page, "field 'page_title'", TextView.class);
    target.close = Utils.castView(Utils.findRequiredView(source, R.id.iv_close, "field 'close'"), R.id.iv_close, "field 'close'", ImageView.class);
  }

  public Attmpted_test_activty_ViewBinding(Attmpted_test_activty target) {
    // The root is the activity window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    Attmpted_test_activty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns any repeat unbind into the exception above.
    this.target = null;

    target.page_title = null;
    target.close = null;
  }
}
