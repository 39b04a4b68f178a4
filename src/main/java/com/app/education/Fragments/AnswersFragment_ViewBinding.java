/*
 * Binds the seventeen view fields of an AnswersFragment to views found by id under a given root
 * view, and clears them again on unbind. The constructor looks up each id with ButterKnife's
 * findRequiredView, which throws when the id is absent. It then casts the view with castView,
 * which throws when the view is of another type. unbind sets the same seventeen fields back to
 * null so the fragment no longer holds the views. unbind works once only, because its first call
 * drops the stored target.
 */
package com.app.education.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.education.Helpers.EdugorillaWebViewAdvanced;
import com.app.education.R;

import io.github.kexanie.library.MathView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import butterknife.internal.Utils;

public class AnswersFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. The first unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private AnswersFragment target;

  /**
   * The source must be the root of a layout holding every listed id. If one lookup or cast throws,
   * the fields bound before it stay set and the rest are not bound.
   */
  public AnswersFragment_ViewBinding(AnswersFragment target, View source) {
    this.target = target;

    // The quoted text, such as "field 'progressBar'", only names the field in the message of any
    // lookup or cast failure.
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.ll_progress_layout, "field 'progressBar'"), R.id.ll_progress_layout, "field 'progressBar'", LinearLayout.class);
    // Five fields share the EdugorillaWebViewAdvanced type: i_frame, passage_view, question_view,
    // tv_explanations and explanation. Each needs a view of that class at its id.
    target.i_frame = Utils.castView(Utils.findRequiredView(source, R.id.iframe_view, "field 'i_frame'"), R.id.iframe_view, "field 'i_frame'", EdugorillaWebViewAdvanced.class);
    target.passage_view = Utils.castView(Utils.findRequiredView(source, R.id.passage_view, "field 'passage_view'"), R.id.passage_view, "field 'passage_view'", EdugorillaWebViewAdvanced.class);
    target.question_view = Utils.castView(Utils.findRequiredView(source, R.id.questions_view, "field 'question_view'"), R.id.questions_view, "field 'question_view'", EdugorillaWebViewAdvanced.class);
    target.options_answer = Utils.castView(Utils.findRequiredView(source, R.id.options_answer, "field 'options_answer'"), R.id.options_answer, "field 'options_answer'", LinearLayout.class);
    target.lable_explanation = Utils.castView(Utils.findRequiredView(source, R.id.lable_explanation, "field 'lable_explanation'"), R.id.lable_explanation, "field 'lable_explanation'", TextView.class);
    target.tv_explanations = Utils.castView(Utils.findRequiredView(source, R.id.tv_explanations, "field 'tv_explanations'"), R.id.tv_explanations, "field 'tv_explanations'", EdugorillaWebViewAdvanced.class);
    target.explanation = Utils.castView(Utils.findRequiredView(source, R.id.explanation, "field 'explanation'"), R.id.explanation, "field 'explanation'", EdugorillaWebViewAdvanced.class);
    // The field names differ from their ids here and in several other lines: question_numberr uses
    // question_number, i_frame uses iframe_view, question_view uses questions_view, ll_main uses
    // ll_main_content and progressBar uses ll_progress_layout.
    target.question_numberr = Utils.castView(Utils.findRequiredView(source, R.id.question_number, "field 'question_numberr'"), R.id.question_number, "field 'question_numberr'", TextView.class);
    target.tv_answer = Utils.castView(Utils.findRequiredView(source, R.id.tv_answer, "field 'tv_answer'"), R.id.tv_answer, "field 'tv_answer'", TextView.class);
    target.question_view2 = Utils.castView(Utils.findRequiredView(source, R.id.question_view2, "field 'question_view2'"), R.id.question_view2, "field 'question_view2'", HtmlTextView.class);
    target.ll_main = Utils.castView(Utils.findRequiredView(source, R.id.ll_main_content, "field 'll_main'"), R.id.ll_main_content, "field 'll_main'", LinearLayout.class);
    target.tv_time_per_question = Utils.castView(Utils.findRequiredView(source, R.id.tv_time_per_question, "field 'tv_time_per_question'"), R.id.tv_time_per_question, "field 'tv_time_per_question'", TextView.class);
    target.iv_report_question = Utils.castView(Utils.findRequiredView(source, R.id.iv_report_question, "field 'iv_report_question'"), R.id.iv_report_question, "field 'iv_report_question'", ImageView.class);
    // Two fields, formula_webview and explnation_webview, must be MathView views from the
    // io.github.kexanie library.
    target.formula_webview = Utils.castView(Utils.findRequiredView(source, R.id.formula_webview, "field 'formula_webview'"), R.id.formula_webview, "field 'formula_webview'", MathView.class);
    target.explnation_webview = Utils.castView(Utils.findRequiredView(source, R.id.explnation_webview, "field 'explnation_webview'"), R.id.explnation_webview, "field 'explnation_webview'", MathView.class);
    target.iv_bookmark = Utils.castView(Utils.findRequiredView(source, R.id.iv_bookmark, "field 'iv_bookmark'"), R.id.iv_bookmark, "field 'iv_bookmark'", ImageView.class);
  }

  @Override
  public void unbind() {
    AnswersFragment target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the binder itself keeps no reference
    // to the fragment.
    this.target = null;

    // After this, any code in the fragment that still reads these fields sees null.
    target.progressBar = null;
    target.i_frame = null;
    target.passage_view = null;
    target.question_view = null;
    target.options_answer = null;
    target.lable_explanation = null;
    target.tv_explanations = null;
    target.explanation = null;
    target.question_numberr = null;
    target.tv_answer = null;
    target.question_view2 = null;
    target.ll_main = null;
    target.tv_time_per_question = null;
    target.iv_report_question = null;
    target.formula_webview = null;
    target.explnation_webview = null;
    target.iv_bookmark = null;
  }
}
