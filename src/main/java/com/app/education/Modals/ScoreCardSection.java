package com.app.education.Modals;

import java.io.Serializable;

public class ScoreCardSection implements Serializable {
    private final String sid;
    private final double score;
    private final int correct;
    private final int wrong;
    private final int unattempted;

    public ScoreCardSection(String sid, double score, int correct, int wrong, int unattempted) {
        this.sid = sid;
        this.score = score;
        this.correct = correct;
        this.wrong = wrong;
        this.unattempted = unattempted;
    }

    public String getSid() {
        return sid;
    }

    public double getScore() {
        return score;
    }

    public int getCorrect() {
        return correct;
    }

    public int getWrong() {
        return wrong;
    }

    public int getUnattempted() {
        return unattempted;
    }
}
