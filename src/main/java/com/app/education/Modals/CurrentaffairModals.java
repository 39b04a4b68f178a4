/*
 * Mutable holder for one current-affairs item: a numeric id, a title, content and a date. The date
 * is kept as a plain String, so nothing is parsed here.
 */
package com.app.education.Modals;

public class CurrentaffairModals {
    private int id;
    private String title;
    private String content;
    private String date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
