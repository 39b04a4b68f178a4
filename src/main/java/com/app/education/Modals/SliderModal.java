/*
 * Describes one slider item: an image URL, a target URL, a coupon code, an offer type and three
 * ids, each with a getter and setter. It shares its field names with Offer_Pack_Details, but here
 * packageId, bookId and piId are Integer rather than String, so moving values between the two
 * needs conversion.
 */
package com.app.education.Modals;

public class SliderModal {
    private String image_url;
    private String target_url;
    private String coupan_code;
    /**
     * All numeric fields are boxed, so any of them may be null and must be checked before unboxing
     * to int.
     */
    private Integer offer_type;
    private Integer packageId;
    private Integer bookId;
    private Integer piId;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }

    public String getCoupan_code() {
        return coupan_code;
    }

    public void setCoupan_code(String coupan_code) {
        this.coupan_code = coupan_code;
    }

    public Integer getOffer_type() {
        return offer_type;
    }

    public void setOffer_type(Integer offer_type) {
        this.offer_type = offer_type;
    }

    public Integer getPackageId() {
        return packageId;
    }

    public void setPackageId(Integer packageId) {
        this.packageId = packageId;
    }

    public Integer getBookId() {
        return bookId;
    }

    public void setBookId(Integer bookId) {
        this.bookId = bookId;
    }

    public Integer getPiId() {
        return piId;
    }

    public void setPiId(Integer piId) {
        this.piId = piId;
    }
}
