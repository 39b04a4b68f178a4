/*
 * Renders one quiz section as a list: each question's text followed by a radio group of its
 * options. Questions and quiz data come from the arguments, while the answers live in
 * QuizActivity's answers for the section at index. This fragment only changes those SingleQuestion
 * objects; the activity owns them. The caller's Bundle must already hold section_questions,
 * quiz_data and language before newInstance adds index.
 */
package com.app.education.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.education.Modals.Answers.Section;
import com.app.education.Modals.Answers.SingleQuestion;
import com.app.education.Modals.TestModals.AllQuizData;
import com.app.education.Modals.TestModals.LanguageModalFull;
import com.app.education.Modals.TestModals.QuestionModal;
import com.app.education.R;
import com.app.education.Views.QuizActivity;

import java.util.ArrayList;

public class QuizFragment extends Fragment {
    public LinearLayout ll_questions;
    public Button btn_next_section;

    public static QuizFragment newInstance(int index, Bundle bundle) {
        QuizFragment fragment = new QuizFragment();
        // putInt writes into the caller's Bundle itself, so each section needs its own Bundle, or
        // every fragment would read the last index.
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Moves QuizActivity to its next tab; the fragment must be attached to a QuizActivity.
     */
    public static void onQuizViewClick(QuizFragment fragment, View view) {
        ((QuizActivity) fragment.getActivity()).changeTab();
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz, container, false);
        ll_questions = view.findViewById(R.id.ll_questions);
        btn_next_section = view.findViewById(R.id.btn_next_section);
        QuizActivity activity = (QuizActivity) getActivity();
        Bundle args = getArguments();
        ArrayList<QuestionModal> questions = (ArrayList<QuestionModal>) args.getSerializable("section_questions");
        AllQuizData quizData = (AllQuizData) args.getSerializable("quiz_data");
        String chosen = String.valueOf(args.getInt("language"));
        // The chosen language is kept when the first question has text in it, else that question's
        // first language key is used. With no questions the choice stays as it is. Example:
        // language 2 chosen, first question keyed only by "1", gives "1".
        String lang = questions.isEmpty() || questions.get(0).getText().containsKey(chosen) ? chosen
                : questions.get(0).getText().keySet().iterator().next();
        // This is null when quiz_data has no entry for the id, and the listener then stores lang
        // itself as the code.
        LanguageModalFull language = quizData.getLanguageModalFullTreeMap().get(Integer.parseInt(lang));
        Section section = activity.answers.getSectionList().get(args.getInt("index"));
        for (int i = 0; i < questions.size(); i++) {
            QuestionModal question = questions.get(i);
            // Answers are matched to questions by position, so the section's answer list must be
            // at least as long as the question list.
            SingleQuestion answer = section.getAnswers_list().get(i);
            // Only unvisited answers change status and get a start time, so returning to the tab
            // keeps the earlier status and time.
            if (answer.getStatus() == SingleQuestion.NOT_VISITED) {
                answer.setStatus(SingleQuestion.NOT_ANSWERED);
                answer.setStartTime(System.currentTimeMillis());
            }
            TextView text = new TextView(getContext());
            text.setText((i + 1) + ". " + question.getText().get(lang));
            ll_questions.addView(text);
            RadioGroup group = new RadioGroup(getContext());
            ArrayList<String> options = question.getOptions().get(lang);
            for (int j = 0; j < options.size(); j++) {
                RadioButton option = new RadioButton(getContext());
                // Each option needs its own id for the group's single choice and for the
                // listener's findViewById.
                option.setId(View.generateViewId());
                option.setText(options.get(j));
                // The tag is the 1-based option number as text, so the third option stores "3".
                option.setTag(String.valueOf(j + 1));
                group.addView(option);
            }
            group.setOnCheckedChangeListener((g, checkedId) -> {
                // Clearing before adding keeps a single answer per question.
                answer.getAnswer_list().clear();
                answer.getAnswer_list().add((String) g.findViewById(checkedId).getTag());
                answer.setLang_code(language == null ? lang : language.getLang_code());
                answer.setStatus(SingleQuestion.ANSWERED);
                answer.setEndTime(System.currentTimeMillis());
            });
            ll_questions.addView(group);
        }
        // The next-section button asks the activity for the next tab, like the static helpers
        // below.
        btn_next_section.setOnClickListener(v -> activity.changeTab());
        return view;
    }

    /**
     * Same as onQuizViewClick: advances QuizActivity to its next tab.
     */
    public static void onNextSectionClicked(QuizFragment fragment, View view) {
        ((QuizActivity) fragment.getActivity()).changeTab();
    }
}
