/*
 * Mutable pricing plan with a length in days, a normal and a discounted price, a link, a meta
 * link, a popular-ribbon flag and a selection flag. Every field starts at its Java default (0,
 * false or null) until its setter runs.
 */
package com.app.education.Modals.TestModals;

public class PlansModal {
    private int days;
    /**
     * Prices are ints, so only whole amounts fit; a value such as 99.5 cannot be held.
     */
    private int price_normal;
    private int price_discount;
    private String url;
    private boolean show_popular_ribbon;
    private String meta_url;
    /**
     * The selection state lives on each plan, so a caller switching plans must clear the old
     * plan's flag itself, because nothing here keeps only one plan selected.
     */
    private boolean selected;

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getPrice_normal() {
        return price_normal;
    }

    public void setPrice_normal(int price_normal) {
        this.price_normal = price_normal;
    }

    public int getPrice_discount() {
        return price_discount;
    }

    public void setPrice_discount(int price_discount) {
        this.price_discount = price_discount;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShow_popular_ribbon() {
        return show_popular_ribbon;
    }

    public void setShow_popular_ribbon(boolean show_popular_ribbon) {
        this.show_popular_ribbon = show_popular_ribbon;
    }

    public String getMeta_url() {
        return meta_url;
    }

    public void setMeta_url(String meta_url) {
        this.meta_url = meta_url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
