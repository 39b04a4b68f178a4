/*
 * Test counterpart of AllQuizData, with the same fixed id and name, ArrayItemOne, Answers and
 * language TreeMap, plus an ArrayItemTwo and an ArrayItemThree. ArrayItemOne, ArrayItemThree and
 * Answers exist from construction and are filled through their getters. ArrayItemTwo starts null
 * because its totals are fixed in its constructor, so it is built once the totals are known and
 * attached with setArrayItemTwo.
 */
package com.app.education.Modals.TestModals;

import com.app.education.Modals.Answers.Answers;

import java.io.Serializable;
import java.util.TreeMap;

public class AllTestData implements Serializable {
    private final int testId;
    private final String testName;
    private final ArrayItemOne arrayItemOne = new ArrayItemOne();
    private ArrayItemTwo arrayItemTwo;
    private final ArrayItemThree arrayItemThree = new ArrayItemThree();
    private final Answers answers = new Answers();
    private TreeMap<Integer, LanguageModalFull> languageModalFullTreeMap = new TreeMap<>();

    public AllTestData(int testId, String testName) {
        this.testId = testId;
        this.testName = testName;
    }

    public int getTestId() {
        return testId;
    }

    public String getTestName() {
        return testName;
    }

    public ArrayItemOne getArrayItemOne() {
        return arrayItemOne;
    }

    /**
     * Returns null until setArrayItemTwo has run, so readers must check for null or run after it.
     */
    public ArrayItemTwo getArrayItemTwo() {
        return arrayItemTwo;
    }

    public void setArrayItemTwo(ArrayItemTwo arrayItemTwo) {
        this.arrayItemTwo = arrayItemTwo;
    }

    public ArrayItemThree getArrayItemThree() {
        return arrayItemThree;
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
