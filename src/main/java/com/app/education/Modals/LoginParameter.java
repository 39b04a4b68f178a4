/*
 * Carries the username, password and country code for a login request; with setters only and no
 * getters, nothing in these classes reads the values back.
 */
package com.app.education.Modals;

public class LoginParameter {
    private String username;
    private String password;
    private String country_code;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }
}
