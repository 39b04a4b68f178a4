/*
 * Holds what a sign-up form gathers: name, phone, country code, email, password and its
 * confirmation, plus a Gson JsonObject of custom fields. Each field has a getter and setter except
 * conf_pass, which can only be set. No check that password equals conf_pass is made here.
 */
package com.app.education.Modals;

import com.google.gson.JsonObject;

public class SignUpModal {
    private String full_name;
    private String phone;
    private String country_code;
    private String email;
    private String password;
    private String conf_pass;
    /**
     * A free-form JsonObject, so extra form fields of any shape fit without changing this class;
     * it stays null until setCustomFields runs, and its accessors drop the underscore.
     */
    private JsonObject custom_fields;

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConf_pass(String conf_pass) {
        this.conf_pass = conf_pass;
    }

    public JsonObject getCustomFields() {
        return custom_fields;
    }

    public void setCustomFields(JsonObject custom_fields) {
        this.custom_fields = custom_fields;
    }
}
