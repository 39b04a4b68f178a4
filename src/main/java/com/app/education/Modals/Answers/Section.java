/*
 * Serializable answer state for one section: its id, its ordered SingleQuestion entries and four
 * counts derived from them.
 */
package com.app.education.Modals.Answers;

import java.io.Serializable;
import java.util.ArrayList;

public class Section implements Serializable {
    private final String section_id;
    private final ArrayList<SingleQuestion> answers_list = new ArrayList<>();
    private int count_total;
    private int count_attempted;
    private int count_unanswered;
    private int count_not_attempted;

    public Section(String section_id) {
        this.section_id = section_id;
    }

    public String getSection_id() {
        return section_id;
    }

    public ArrayList<SingleQuestion> getAnswers_list() {
        return answers_list;
    }

    /**
     * The counts are recomputed only here, so the getters return stale values until this runs
     * after answers change. A question with any answer counts as attempted whatever its status.
     * Failing that, NOT_VISITED counts as not attempted, and the rest are unanswered. Ten
     * questions, six answered and three unvisited, give one unanswered.
     */
    public void setAllcount() {
        count_total = answers_list.size();
        count_attempted = 0;
        count_not_attempted = 0;
        for (SingleQuestion question : answers_list) {
            if (!question.getAnswer_list().isEmpty()) {
                count_attempted++;
            } else if (question.getStatus() == SingleQuestion.NOT_VISITED) {
                count_not_attempted++;
            }
        }
        count_unanswered = count_total - count_attempted - count_not_attempted;
    }

    public int getCount_total() {
        return count_total;
    }

    public int getCount_attempted() {
        return count_attempted;
    }

    public int getCount_unanswered() {
        return count_unanswered;
    }

    public int getCount_not_attempted() {
        return count_not_attempted;
    }
}
