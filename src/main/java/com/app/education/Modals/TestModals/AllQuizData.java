/*
 * Aggregates one quiz: its fixed id and name, an ArrayItemOne with timing and section settings, an
 * Answers object, and a TreeMap of LanguageModalFull keyed by integer. ArrayItemOne and Answers
 * are created with the object and cannot be replaced, so callers fill them through their getters;
 * only the TreeMap can be swapped.
 */
package com.app.education.Modals.TestModals;

import com.app.education.Modals.Answers.Answers;

import java.io.Serializable;
import java.util.TreeMap;

public class AllQuizData implements Serializable {
    private final int quizId;
    private final String quizName;
    private final ArrayItemOne arrayItemOne = new ArrayItemOne();
    private final Answers answers = new Answers();
    /**
     * TreeMap iterates from the lowest integer key up; setting it to null makes the getter return
     * null.
     */
    private TreeMap<Integer, LanguageModalFull> languageModalFullTreeMap = new TreeMap<>();

    public AllQuizData(int quizId, String quizName) {
        this.quizId = quizId;
        this.quizName = quizName;
    }

    public int getQuizId() {
        return quizId;
    }

    public String getQuizName() {
        return quizName;
    }

    public ArrayItemOne getArrayItemOne() {
        return arrayItemOne;
    }

    public Answers getAnswers() {
        return answers;
    }

    public TreeMap<Integer, LanguageModalFull> getLanguageModalFullTreeMap() {
        return languageModalFullTreeMap;
    }

    public void setLanguageModalFullTreeMap(TreeMap<Integer, LanguageModalFull> languageModalFullTreeMap) {
        this.languageModalFullTreeMap = languageModalFullTreeMap;
    }
}
