/*
 * Groups a plan's name, title, description text, a total count and a nested DescriptionModal, with
 * a getter and setter for each. desc holds plain text and descriptionModal a separate object, and
 * the class does not link or sync the two.
 */
package com.app.education.Modals;

public class PlanMeta {
    private DescriptionModal descriptionModal;
    private String desc;
    private String title;
    private String name;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int total;

    public DescriptionModal getDescriptionModal() {
        return descriptionModal;
    }

    public void setDescriptionModal(DescriptionModal descriptionModal) {
        this.descriptionModal = descriptionModal;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
