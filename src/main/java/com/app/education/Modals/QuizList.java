/*
 * Describes one quiz list entry with name, question count, marks, duration, language, id and
 * report id, each set separately; lang has a setter but no getter.
 */
package com.app.education.Modals;

public class QuizList {
    private String name;
    private int q_count;
    private int marks;
    private int duration;
    private String lang;
    private int id;
    /**
     * Boxed, so it can stay null while the int fields fall back to 0; callers must check
     * getReport_id() for null before unboxing it.
     */
    private Integer report_id;

    public void setName(String name) {
        this.name = name;
    }

    public void setQ_count(int q_count) {
        this.q_count = q_count;
    }

    public void setMarks(int marks) {
        this.marks = marks;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReport_id(Integer report_id) {
        this.report_id = report_id;
    }

    public String getName() {
        return name;
    }

    public int getQ_count() {
        return q_count;
    }

    public int getMarks() {
        return marks;
    }

    public int getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public Integer getReport_id() {
        return report_id;
    }
}
