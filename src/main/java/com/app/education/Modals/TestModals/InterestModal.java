/*
 * Mutable id and name pair for one interest, filled through setters after the default constructor.
 */
package com.app.education.Modals.TestModals;

public class InterestModal {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
