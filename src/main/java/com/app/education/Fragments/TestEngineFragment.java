/*
 * Shows the questions of one test section one at a time inside MainTestEngine. Questions come from
 * the activity's allTestData, and answer state lives in the activity's answers for the same
 * section index. current is the 0-based question on screen, while setQuestionOnView takes a
 * 1-based number. Leaving a question stamps its end time and opening one stamps its start time.
 * Option changes, marking, clearing and save-and-next each update the status. Save-and-next on the
 * last question hands over to the activity's nextSection. rendering silences the check listener
 * whenever the fragment sets or clears checks itself.
 */
package com.app.education.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.education.CustomDialogs.ReportQuestionDialog;
import com.app.education.Modals.Answers.Section;
import com.app.education.Modals.Answers.SingleQuestion;
import com.app.education.Modals.QuestionGridModal;
import com.app.education.Modals.TestModals.QuestionModal;
import com.app.education.Modals.TestModals.Sections;
import com.app.education.R;
import com.app.education.Views.MainTestEngine;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import java.util.ArrayList;

public class TestEngineFragment extends Fragment {
    private static final String ARG_INDEX = "index";
    /**
     * Indexed by answer status, so every status must lie between 0 and 4. The chosen value is
     * passed to QuestionGridModal as it is.
     */
    private static final int[] GRID_TYPE = {3, 2, 4, 5, 6};
    private MainTestEngine engine;
    private Sections section;
    private Section answerSection;
    /**
     * -1 means no question has been shown. onCreateView then opens question 1; otherwise it shows
     * the current question again after the view is rebuilt.
     */
    private int current = -1;
    /**
     * True while the code itself changes checks, so onOptionChecked does not record those changes
     * as answers.
     */
    private boolean rendering;
    public TextView tv_question_number;
    public HtmlTextView question_view;
    public RadioGroup rg_options;
    public Button btn_mark_review;
    public Button btn_clear;
    public Button btn_save_next;
    public ImageView iv_report_question;

    public static TestEngineFragment newInstance(int sectionIndex) {
        TestEngineFragment fragment = new TestEngineFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INDEX, sectionIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_engine, container, false);
        engine = (MainTestEngine) getActivity();
        int index = getArguments().getInt(ARG_INDEX);
        section = engine.allTestData.getArrayItemOne().getSectionDetails().getSectionsList().get(index);
        answerSection = engine.answers.getSectionList().get(index);
        tv_question_number = view.findViewById(R.id.tv_question_number);
        question_view = view.findViewById(R.id.question_view);
        rg_options = view.findViewById(R.id.rg_options);
        btn_mark_review = view.findViewById(R.id.btn_mark_review);
        btn_clear = view.findViewById(R.id.btn_clear);
        btn_save_next = view.findViewById(R.id.btn_save_next);
        iv_report_question = view.findViewById(R.id.iv_report_question);
        // Both long-click handlers return true, which consumes long presses on the question and
        // its options.
        question_view.setOnLongClickListener(TestEngineFragment::onAnswerLongClick);
        rg_options.setOnCheckedChangeListener((group, checkedId) -> onOptionChecked(checkedId));
        btn_mark_review.setOnClickListener(v -> markForReview());
        btn_clear.setOnClickListener(v -> clearAnswer());
        btn_save_next.setOnClickListener(v -> saveAndNext());
        iv_report_question.setOnClickListener(v -> reportQuestion());
        // Converts the 0-based current back to a number: current 4 reopens question 5.
        setQuestionOnView(current < 0 ? 1 : current + 1);
        return view;
    }

    public void setQuestionOnView(int number) {
        long now = System.currentTimeMillis();
        // The answer being left gets its end time. Reopening the question already shown ends and
        // restarts its timing at the same instant.
        if (current >= 0) {
            answerSection.getAnswers_list().get(current).setEndTime(now);
        }
        current = number - 1;
        SingleQuestion answer = answerSection.getAnswers_list().get(current);
        if (answer.getStatus() == SingleQuestion.NOT_VISITED) {
            answer.setStatus(SingleQuestion.NOT_ANSWERED);
        }
        // The start time resets on every visit, unlike QuizFragment, which sets it once.
        answer.setStartTime(now);
        if (getView() == null && question_view == null) {
            return;
        }
        QuestionModal question = section.getSectionQuestions().get(current);
        // The activity's language is used when the question has text in it, else the question's
        // first language.
        String lang = question.getText().containsKey(engine.langId) ? engine.langId : question.getText().keySet().iterator().next();
        tv_question_number.setText(getString(R.string.question_number, number, section.getSectionQuestions().size()));
        question_view.setHtml(question.getText().get(lang));
        // Options are rebuilt under rendering, so restoring a saved choice with setChecked does
        // not overwrite the status or language code.
        rendering = true;
        rg_options.removeAllViews();
        ArrayList<String> options = question.getOptions().get(lang);
        for (int i = 0; i < options.size(); i++) {
            RadioButton option = new RadioButton(getContext());
            option.setId(View.generateViewId());
            option.setText(options.get(i));
            option.setTag(String.valueOf(i + 1));
            option.setOnLongClickListener(TestEngineFragment::onAnswerSelectLongClick);
            rg_options.addView(option);
            // A saved answer is restored by matching its 1-based tag number.
            if (answer.getAnswer_list().contains(String.valueOf(i + 1))) {
                option.setChecked(true);
            }
        }
        rendering = false;
    }

    private SingleQuestion currentAnswer() {
        return answerSection.getAnswers_list().get(current);
    }

    private void onOptionChecked(int checkedId) {
        // clearCheck reports NO_ID, and rendering covers the fragment's own changes, so only real
        // user choices get past this check.
        if (rendering || checkedId == View.NO_ID) {
            return;
        }
        SingleQuestion answer = currentAnswer();
        answer.getAnswer_list().clear();
        answer.getAnswer_list().add((String) rg_options.findViewById(checkedId).getTag());
        answer.setLang_code(engine.langCode());
        // A marked question stays marked once answered: MARKED or ANSWERED_MARKED becomes
        // ANSWERED_MARKED, and any other status becomes ANSWERED.
        boolean marked = answer.getStatus() == SingleQuestion.MARKED || answer.getStatus() == SingleQuestion.ANSWERED_MARKED;
        answer.setStatus(marked ? SingleQuestion.ANSWERED_MARKED : SingleQuestion.ANSWERED);
    }

    private void markForReview() {
        SingleQuestion answer = currentAnswer();
        // With no answer the question is MARKED, with one it is ANSWERED_MARKED; either way the
        // next question opens.
        answer.setStatus(answer.getAnswer_list().isEmpty() ? SingleQuestion.MARKED : SingleQuestion.ANSWERED_MARKED);
        goNext();
    }

    private void clearAnswer() {
        currentAnswer().getAnswer_list().clear();
        // The status becomes NOT_ANSWERED even for a marked question, so clearing also drops the
        // mark.
        currentAnswer().setStatus(SingleQuestion.NOT_ANSWERED);
        rendering = true;
        // clearCheck runs under rendering, but the answer list and status were already reset just
        // above.
        rg_options.clearCheck();
        rendering = false;
    }

    private void saveAndNext() {
        SingleQuestion answer = currentAnswer();
        // Saving drops the mark from an answered question, while a MARKED question without an
        // answer keeps it.
        if (answer.getStatus() == SingleQuestion.ANSWERED_MARKED) {
            answer.setStatus(SingleQuestion.ANSWERED);
        }
        goNext();
    }

    private void goNext() {
        // number = current + 2 is the next question in 1-based form. With 10 questions, current 8
        // opens question 10, and current 9 ends the section.
        if (current < section.getSectionQuestions().size() - 1) {
            setQuestionOnView(current + 2);
        } else {
            // setQuestionOnView is not called on the last question, so its end time is stamped
            // here before the activity moves on.
            currentAnswer().setEndTime(System.currentTimeMillis());
            engine.nextSection();
        }
    }

    private void reportQuestion() {
        // The section name is taken in the activity's language.
        String name = section.getSection_name().getSectionName().get(engine.langId);
        // The question is reported by its id and its 1-based position in the section.
        new ReportQuestionDialog(getContext(), "test_engine", engine.allTestData.getTestName())
                .show(currentAnswer().getQid(), engine.allTestData.getTestId(), section.getSection_id(), name, current + 1, engine.langCode());
    }

    public ArrayList<QuestionGridModal> getGridItems() {
        ArrayList<QuestionGridModal> items = new ArrayList<>();
        for (int i = 0; i < answerSection.getAnswers_list().size(); i++) {
            // Numbers run from 1, and i == current flags the question on screen.
            items.add(new QuestionGridModal(String.valueOf(i + 1), GRID_TYPE[answerSection.getAnswers_list().get(i).getStatus()], i == current));
        }
        return items;
    }

    /**
     * Runs the same save-and-next step as the button, for the given fragment.
     */
    public static void onSaveAndNextClick(TestEngineFragment fragment, View view) {
        fragment.saveAndNext();
    }

    /**
     * Returning true consumes the long press, so nothing else handles it.
     */
    public static boolean onAnswerLongClick(View view) {
        return true;
    }

    public static boolean onAnswerSelectLongClick(View view) {
        return true;
    }
}
