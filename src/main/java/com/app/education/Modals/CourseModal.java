/*
 * Serializable, mutable holder for a course's name, type and parent, all Strings. Being
 * Serializable lets it be placed in a Bundle.
 */
package com.app.education.Modals;

import java.io.Serializable;

public class CourseModal implements Serializable {
    private String name;
    private String type;
    private String parent;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }
}
