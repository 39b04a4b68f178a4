/*
 * Serializable answer record for one question: two ids, a language, the chosen answers, a status
 * code and start and end times. The status is one of the five int constants and starts as
 * NOT_VISITED.
 */
package com.app.education.Modals.Answers;

import java.io.Serializable;
import java.util.ArrayList;

public class SingleQuestion implements Serializable {
    public static final int NOT_VISITED = 0;
    public static final int ANSWERED = 1;
    public static final int NOT_ANSWERED = 2;
    public static final int MARKED = 3;
    public static final int ANSWERED_MARKED = 4;

    private final String qid;
    private final String qtmpl;
    /**
     * Only the language can change after construction; both ids are final.
     */
    private String lang_code;
    /**
     * This final list is filled in place, and Section treats it as attempted when non-empty,
     * whatever the status.
     */
    private final ArrayList<String> answer_list = new ArrayList<>();
    private int status = NOT_VISITED;
    /**
     * The times are plain longs set from outside, and they stay zero until set.
     */
    private long startTime;
    private long endTime;

    public SingleQuestion(String qid, String qtmpl, String lang_code) {
        this.qid = qid;
        this.qtmpl = qtmpl;
        this.lang_code = lang_code;
    }

    public String getQid() {
        return qid;
    }

    public String getQtmpl() {
        return qtmpl;
    }

    public String getLang_code() {
        return lang_code;
    }

    public void setLang_code(String lang_code) {
        this.lang_code = lang_code;
    }

    public ArrayList<String> getAnswer_list() {
        return answer_list;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
