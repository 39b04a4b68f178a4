/*
 * Read-only view of a user profile: id, name, contact details, address, image, qualification and a
 * coi string list. With getters only, the fields are filled by reflection. getUserId returns a
 * boxed Integer that may be null, so unboxing it into an int would throw.
 */
package com.app.education.Modals;

import java.io.Serializable;
import java.util.ArrayList;

public class ProfileCardModal implements Serializable {
    private Integer user_id;
    private String name;
    private String email;
    private String phone_no;
    private String address;
    private String profile_image;
    private String qualification;
    private ArrayList<String> coi;

    public Integer getUserId() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNo() {
        return phone_no;
    }

    public String getAddress() {
        return address;
    }

    public String getProfileImage() {
        return profile_image;
    }

    public String getQualification() {
        return qualification;
    }

    /**
     * Returns the internal list itself, so a caller that modifies it changes this profile.
     */
    public ArrayList<String> getCoi() {
        return coi;
    }
}
