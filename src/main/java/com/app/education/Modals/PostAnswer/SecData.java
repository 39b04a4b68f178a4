/*
 * Records one question's answer state inside a section: language code, qid, qtmpl, a ques_timer
 * value, an int qState and the answers as a string list, all write-only.
 */
package com.app.education.Modals.PostAnswer;

import java.util.ArrayList;

public class SecData {
    private String langCode;
    private String qid;
    private String qtmpl;
    private double ques_timer;
    private int qState;
    private ArrayList<String> ansArr;

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public void setQtmpl(String qtmpl) {
        this.qtmpl = qtmpl;
    }

    public void setQues_timer(double ques_timer) {
        this.ques_timer = ques_timer;
    }

    public void setQState(int qState) {
        this.qState = qState;
    }

    /**
     * ansArr is stored by reference, so the caller and this object share one list.
     */
    public void setAnsArr(ArrayList<String> ansArr) {
        this.ansArr = ansArr;
    }
}
