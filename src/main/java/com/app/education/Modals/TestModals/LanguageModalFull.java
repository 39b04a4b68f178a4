/*
 * Mutable language record with a full name, a language code and a numeric id, filled through
 * setters. It is Serializable, so a whole instance can pass through Java serialization with all
 * three fields kept.
 */
package com.app.education.Modals.TestModals;

import java.io.Serializable;

public class LanguageModalFull implements Serializable {
    private String full_name;
    private String lang_code;
    private int id;

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getLang_code() {
        return lang_code;
    }

    public void setLang_code(String lang_code) {
        this.lang_code = lang_code;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
