/*
 * Holds a city's id, name and state_id. Only the name can be read back; the id and state_id have
 * setters alone.
 */
package com.app.education.Modals;

public class CityModal {
    private String id;
    private String name;
    private String state_id;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState_id(String state_id) {
        this.state_id = state_id;
    }
}
