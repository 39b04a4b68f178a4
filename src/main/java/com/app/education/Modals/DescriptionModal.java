/*
 * Pairs a description with a list of ExamNameListModal entries. The list is stored by reference,
 * and getList returns null until setList runs.
 */
package com.app.education.Modals;

import java.util.ArrayList;

public class DescriptionModal {
    private String description;
    private ArrayList<ExamNameListModal> list;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<ExamNameListModal> getList() {
        return list;
    }

    public void setList(ArrayList<ExamNameListModal> list) {
        this.list = list;
    }
}
