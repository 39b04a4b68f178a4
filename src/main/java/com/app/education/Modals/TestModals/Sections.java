/*
 * One test section: its id, a name per language, a time value and its questions in order. The id
 * is fixed at construction. The name map and the question list start empty and are filled through
 * their getters, and sec_time is the only field that can be replaced later.
 */
package com.app.education.Modals.TestModals;

import java.io.Serializable;
import java.util.ArrayList;

public class Sections implements Serializable {
    private final String section_id;
    private final SectionName section_name = new SectionName();
    private int sec_time;
    private final ArrayList<QuestionModal> sectionQuestions = new ArrayList<>();

    public Sections(String section_id, int sec_time) {
        this.section_id = section_id;
        this.sec_time = sec_time;
    }

    public String getSection_id() {
        return section_id;
    }

    public SectionName getSection_name() {
        return section_name;
    }

    public int getSec_time() {
        return sec_time;
    }

    public void setSec_time(int sec_time) {
        this.sec_time = sec_time;
    }

    public ArrayList<QuestionModal> getSectionQuestions() {
        return sectionQuestions;
    }
}
