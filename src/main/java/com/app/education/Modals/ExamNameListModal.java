/*
 * Holds a display text and its list of sub-exam names. The list is stored by reference and stays
 * null until setSubExamList runs.
 */
package com.app.education.Modals;

import java.util.ArrayList;

public class ExamNameListModal {
    private String text;
    private ArrayList<String> subExamList;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ArrayList<String> getSubExamList() {
        return subExamList;
    }

    public void setSubExamList(ArrayList<String> subExamList) {
        this.subExamList = subExamList;
    }
}
