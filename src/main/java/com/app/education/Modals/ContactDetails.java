/*
 * Read-only holder for a contact number and a contact email, with getters only.
 */
package com.app.education.Modals;

public class ContactDetails {
    private String contact_no;
    private String contact_email;

    public String getContact_no() {
        return contact_no;
    }

    public String getContact_email() {
        return contact_email;
    }
}
