/*
 * Read-only holder for an int id and a name.
 */
package com.app.education.Modals;

public class L1 {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
