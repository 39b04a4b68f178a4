/*
 * Mutable holder for one attempted test. It has the same seven fields, in the same order, as an
 * attempted row read by TestPercentageCalculator.
 */
package com.app.education.Modals;

public class AttemptedModal {
    private String title;
    private int question;
    private int marks;
    private int minutes;
    private String url;
    private int id;
    /**
     * The date stays a String, so no parsing or time zone applies here.
     */
    private String date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getQuestion() {
        return question;
    }

    public void setQuestion(int question) {
        this.question = question;
    }

    public int getMarks() {
        return marks;
    }

    public void setMarks(int marks) {
        this.marks = marks;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
