/*
 * Represents an exam whose id, name and image URL have no setters and so are filled only by
 * reflection, plus a selection flag that callers toggle.
 */
package com.app.education.Modals;

public class PopularExamModelForNewDesign {
    private int id;
    private String name;
    private String imageurl;
    private boolean isSelected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageurl() {
        return imageurl;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    /**
     * Only isSelected is mutable through the API, so selection changes never touch the exam's
     * identity.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
