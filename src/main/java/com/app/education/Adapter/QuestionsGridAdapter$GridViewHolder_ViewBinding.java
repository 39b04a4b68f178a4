/*
 * Looks up the three views of a question-grid row by id and stores them in the holder's fields,
 * and clears them again on unbind. findRequiredView fails with an exception when an id is missing
 * from the row, naming the field given in its text. A second unbind throws, since target is
 * already null.
 */
package com.app.education.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.education.R;

public class QuestionsGridAdapter$GridViewHolder_ViewBinding implements Unbinder {
  private QuestionsGridAdapter.GridViewHolder target;

  public QuestionsGridAdapter$GridViewHolder_ViewBinding(QuestionsGridAdapter.GridViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.list_item_textview, "field 'textView'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.current_question, "field 'view'");
    target.tick_image = Utils.findRequiredViewAsType(source, R.id.tick_image, "field 'tick_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuestionsGridAdapter.GridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.view = null;
    target.tick_image = null;
  }
}
