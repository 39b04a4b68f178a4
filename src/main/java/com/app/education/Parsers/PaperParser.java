/*
 * Static helper shared by both paper parsers. It copies the paper-level settings onto
 * ArrayItemOne, then walks each section and each question once, building two parallel structures:
 * Sections holding QuestionModals for display, and an answer Section holding SingleQuestion
 * entries with any saved answers. Both structures are appended in the same order, so index i in
 * the sections list and in the answers list refers to the same section, and the same holds for the
 * questions inside them.
 */
package com.app.education.Parsers;

import com.app.education.Modals.Answers.Answers;
import com.app.education.Modals.Answers.Section;
import com.app.education.Modals.Answers.SingleQuestion;
import com.app.education.Modals.TestModals.ArrayItemOne;
import com.app.education.Modals.TestModals.QuestionModal;
import com.app.education.Modals.TestModals.Sections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The class is final and its constructor private, so it serves only as a holder for the static
 * method.
 */
final class PaperParser {
    private PaperParser() {
    }

    static void parseDetails(JSONObject details, ArrayItemOne itemOne, Answers answers) throws JSONException {
        // test_time and sec_timing are required and get* throws when either is absent, while
        // optional_sec and shuffle use opt* and fall back to false.
        itemOne.setTest_time(details.getString("test_time"));
        itemOne.setSec_timing(details.getBoolean("sec_timing"));
        itemOne.setOptional_sec(details.optBoolean("optional_sec"));
        itemOne.setShuffle(details.optBoolean("shuffle"));
        JSONArray sections = details.getJSONArray("sections");
        for (int i = 0; i < sections.length(); i++) {
            JSONObject object = sections.getJSONObject(i);
            Sections section = new Sections(object.getString("section_id"), object.getInt("sec_time"));
            JSONObject names = object.getJSONObject("section_name");
            // Copies every language key of section_name into the section's name map; an empty
            // object leaves the map empty.
            for (Iterator<String> keys = names.keys(); keys.hasNext(); ) {
                String key = keys.next();
                section.getSection_name().getSectionName().put(key, names.getString(key));
            }
            // The answer-side section takes the same id, which links it to its display section.
            Section answerSection = new Section(section.getSection_id());
            JSONArray questions = object.getJSONArray("questions");
            for (int j = 0; j < questions.length(); j++) {
                JSONObject q = questions.getJSONObject(j);
                QuestionModal question = new QuestionModal(q.getString("qid"), q.getString("qtmpl"));
                JSONObject text = q.getJSONObject("text");
                JSONObject options = q.getJSONObject("options");
                // Languages are taken from the text object. Each key found there must also be an
                // array under options, or getJSONArray throws and the whole parse stops. Option
                // keys that are absent from text are ignored.
                for (Iterator<String> keys = text.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    question.getText().put(key, text.getString(key));
                    ArrayList<String> list = new ArrayList<>();
                    JSONArray array = options.getJSONArray(key);
                    for (int k = 0; k < array.length(); k++) {
                        list.add(array.getString(k));
                    }
                    question.getOptions().put(key, list);
                }
                section.getSectionQuestions().add(question);
                // Built from the question's own id and template with a null third argument; its
                // answer list receives any saved entries below.
                SingleQuestion answer = new SingleQuestion(question.getQid(), question.getQtmpl(), null);
                // your_answer is optional. When it is absent or not an array, optJSONArray returns
                // null and the loop body never runs.
                JSONArray saved = q.optJSONArray("your_answer");
                for (int k = 0; saved != null && k < saved.length(); k++) {
                    answer.getAnswer_list().add(saved.getString(k));
                    // Runs once per saved entry, so any non-empty your_answer marks the question
                    // ANSWERED, while an empty array leaves the status as constructed.
                    answer.setStatus(SingleQuestion.ANSWERED);
                }
                answerSection.getAnswers_list().add(answer);
            }
            // Sections are appended only after all their questions are read, so a JSONException
            // mid-section adds no part of that section, though earlier sections and settings stay
            // in place.
            itemOne.getSectionDetails().getSectionsList().add(section);
            answers.getSectionList().add(answerSection);
        }
    }
}
