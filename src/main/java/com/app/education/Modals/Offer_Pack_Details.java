/*
 * Holds one offer entry: an image URL, a target URL, a coupon code, three ids and an offer type.
 * Only image_url has a getter, so the other values are set but not read back through this class.
 * Serializable works because every field is a String or an Integer, both serializable themselves.
 */
package com.app.education.Modals;

import java.io.Serializable;

public class Offer_Pack_Details implements Serializable {
    private String image_url;
    private String target_url;
    private String coupan_code;
    private String packageId;
    private String bookId;
    private String piId;
    /**
     * Integer rather than int, so an absent offer type stays null instead of 0.
     */
    private Integer offer_type;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }

    public void setCoupan_code(String coupan_code) {
        this.coupan_code = coupan_code;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setPiId(String piId) {
        this.piId = piId;
    }

    public void setOffer_type(Integer offer_type) {
        this.offer_type = offer_type;
    }
}
