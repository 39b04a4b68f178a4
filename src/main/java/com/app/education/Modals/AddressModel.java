/*
 * Mutable holder for a postal address and its contact details, with one getter and setter per
 * field. Every field is a String and stays null until it is set.
 */
package com.app.education.Modals;

public class AddressModel {
    private String name;
    private String city;
    private String state;
    private String address;
    private String country;
    /**
     * Kept as a String, so leading zeros survive and no numeric range applies.
     */
    private String pincode;
    private String email;
    private String landmark;
    /**
     * The phone numbers are Strings too, so formatting such as spaces or a plus sign is kept
     * unchanged.
     */
    private String phone;
    /**
     * This optional second number is never checked against phone.
     */
    private String alternate_phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAlternate_phone() {
        return alternate_phone;
    }

    /**
     * Setters store the value as given, with no checks or trimming.
     */
    public void setAlternate_phone(String alternate_phone) {
        this.alternate_phone = alternate_phone;
    }
}
