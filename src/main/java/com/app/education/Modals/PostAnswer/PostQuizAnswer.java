/*
 * Top of a write-only quiz answer payload: PostQuizAnswer holds the quiz id, time, language and
 * user plus a list of UserInput sections, each of which holds SecData entries.
 */
package com.app.education.Modals.PostAnswer;

import java.util.ArrayList;

public class PostQuizAnswer {
    private String defaultLanguage;
    private int quizId;
    private double quizTime;
    private String egUser;
    private ArrayList<UserInput> userInput;

    public void setDefaultLanguage(String defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }

    public void setQuizId(int quizId) {
        this.quizId = quizId;
    }

    public void setQuizTime(double quizTime) {
        this.quizTime = quizTime;
    }

    public void setEgUser(String egUser) {
        this.egUser = egUser;
    }

    /**
     * The list is stored by reference with no copy, so later changes by the caller show up here.
     */
    public void setUserInput(ArrayList<UserInput> userInput) {
        this.userInput = userInput;
    }
}
