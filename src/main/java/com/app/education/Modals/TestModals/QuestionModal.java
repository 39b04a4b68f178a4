/*
 * One test question: an id, a template tag, and two maps keyed by the same language keys, one
 * holding the question text and one holding that language's option list. PaperParser fills both
 * maps after construction.
 */
package com.app.education.Modals.TestModals;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class QuestionModal implements Serializable {
    private final String qid;
    private final String qtmpl;
    private final HashMap<String, String> text = new HashMap<>();
    private final HashMap<String, ArrayList<String>> options = new HashMap<>();

    public QuestionModal(String qid, String qtmpl) {
        this.qid = qid;
        this.qtmpl = qtmpl;
    }

    public String getQid() {
        return qid;
    }

    public String getQtmpl() {
        return qtmpl;
    }

    /**
     * Returns the map itself rather than a copy, so a caller's put changes this question directly,
     * which is how the parser fills it.
     */
    public HashMap<String, String> getText() {
        return text;
    }

    public HashMap<String, ArrayList<String>> getOptions() {
        return options;
    }
}
