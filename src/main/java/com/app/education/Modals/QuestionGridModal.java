/*
 * Immutable grid cell holding a text, an int type and whether it is the current question, all
 * fixed at construction.
 */
package com.app.education.Modals;

public class QuestionGridModal {
    private final String text;
    /**
     * type is a bare int code with no range check, so any value is accepted.
     */
    private final int type;
    private final boolean currentQuestion;

    public QuestionGridModal(String text, int type, boolean currentQuestion) {
        this.text = text;
        this.type = type;
        this.currentQuestion = currentQuestion;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public boolean isCurrentQuestion() {
        return currentQuestion;
    }
}
