/*
 * Immutable pair of a section id string and its double score, made Serializable so it can be
 * stored inside ScoreCard.
 */
package com.app.education.Modals;

import java.io.Serializable;

public class ScoreCardSection implements Serializable {
    private final String sid;
    private final double score;

    public ScoreCardSection(String sid, double score) {
        this.sid = sid;
        this.score = score;
    }

    public String getSid() {
        return sid;
    }

    public double getScore() {
        return score;
    }
}
