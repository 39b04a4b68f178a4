/*
 * Binds the quiz screen's title, countdown text, pager and submit button to QuizActivity fields,
 * and clears them again on unbind. Each lookup uses findRequiredViewAsType, which finds and casts
 * in one call. It throws, naming the field, if the view is missing or is of another type.
 */
package com.app.education.Views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.education.R;

public class QuizActivity_ViewBinding implements Unbinder {
  private QuizActivity target;

  public QuizActivity_ViewBinding(QuizActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuizActivity_ViewBinding(QuizActivity target, View source) {
    this.target = target;

    target.tv_quiz_title = Utils.findRequiredViewAsType(source, R.id.tv_quiz_title, "field 'tv_quiz_title'", TextView.class);
    target.countdown_timer = Utils.findRequiredViewAsType(source, R.id.countdown_timer, "field 'countdown_timer'", TextView.class);
    // The field name and the id differ here and on the next line; the description string uses the
    // field name, so errors point at viewPager and submit_quiz.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_quiz, "field 'viewPager'", ViewPager.class);
    target.submit_quiz = Utils.findRequiredViewAsType(source, R.id.btn_submit_quiz, "field 'submit_quiz'", Button.class);
  }

  @Override
  public void unbind() {
    QuizActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_quiz_title = null;
    target.countdown_timer = null;
    target.viewPager = null;
    target.submit_quiz = null;
  }
}
