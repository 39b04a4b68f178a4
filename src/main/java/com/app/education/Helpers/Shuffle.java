/*
 * Reorders each section's questions and its answer entries with one shared random permutation, so
 * the question and answer at the same index stay paired. Tests whose shuffle flag is off are
 * returned untouched.
 */
package com.app.education.Helpers;

import com.app.education.Modals.Answers.SingleQuestion;
import com.app.education.Modals.TestModals.AllTestData;
import com.app.education.Modals.TestModals.QuestionModal;
import com.app.education.Modals.TestModals.Sections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Shuffle {
    public AllTestData startTestDataShuffle(AllTestData allTestData) {
        if (!allTestData.getArrayItemOne().isShuffle()) {
            return allTestData;
        }
        List<Sections> sections = allTestData.getArrayItemOne().getSectionDetails().getSectionsList();
        for (int i = 0; i < sections.size(); i++) {
            ArrayList<QuestionModal> questions = sections.get(i).getSectionQuestions();
            // Answer sections match question sections by index. Each must hold at least as many
            // entries as its questions, or get throws.
            ArrayList<SingleQuestion> answers = allTestData.getAnswers().getSectionList().get(i).getAnswers_list();
            List<Integer> order = new ArrayList<>();
            for (int j = 0; j < questions.size(); j++) {
                order.add(j);
            }
            Collections.shuffle(order);
            // The permuted items are collected first because the order refers to positions in the
            // lists before they are cleared.
            ArrayList<QuestionModal> shuffledQuestions = new ArrayList<>();
            ArrayList<SingleQuestion> shuffledAnswers = new ArrayList<>();
            for (int j : order) {
                shuffledQuestions.add(questions.get(j));
                shuffledAnswers.add(answers.get(j));
            }
            // The lists are refilled in place, so anything already holding them sees the new
            // order.
            questions.clear();
            questions.addAll(shuffledQuestions);
            answers.clear();
            answers.addAll(shuffledAnswers);
        }
        return allTestData;
    }
}
