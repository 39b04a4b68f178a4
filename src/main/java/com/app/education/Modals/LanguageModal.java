/*
 * Immutable language entry: a numeric id, a code and a display name, fixed at construction and
 * exposed through getters.
 */
package com.app.education.Modals;

public class LanguageModal {
    private final int id;
    private final String code;
    private final String name;

    public LanguageModal(int id, String code, String name) {
        this.id = id;
        this.code = code;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
