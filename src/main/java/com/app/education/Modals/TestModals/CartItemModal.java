/*
 * Holds one cart item's display and pricing data for several product kinds: a pack, a book, Pi
 * sessions, video lectures and an ebook course, each with a current and an original price, plus
 * flags for which payment gateways are offered. All prices are ints, so amounts carry no
 * fractional part and unset prices read as 0. Every field has a plain getter and setter with no
 * checks, so a current price may exceed its original price, or a count go negative, if a caller
 * sets them that way.
 */
package com.app.education.Modals.TestModals;

public class CartItemModal {
    /**
     * id and days are plain ints, and days reads 0 when never set.
     */
    private int id;
    private int days;
    /**
     * Prices come in current and original pairs that the class stores without relating; the
     * difference, e.g. original 499 minus current 399 giving 100, is left to callers.
     */
    private int tsCurrentPrice;
    private int tsOriginalPrice;
    private int currentBookPrice;
    private int originalBookPrice;
    /**
     * The Pi price pair is followed by totalSessions, and the later groups likewise pair prices
     * with a count: totalVideoLectures and totalEbooks.
     */
    private int currentPiPrice;
    private int originalPiPrice;
    private int totalSessions;
    private int currentVideoLecturePrice;
    private int originalVideoLecturePrice;
    private int totalVideoLectures;
    private int currentEbookCoursePrice;
    private int originalEbookCoursePrice;
    private int totalEbooks;
    /**
     * title and url are general item fields, while the other titles each name one product group
     * and stay null when that group is never set.
     */
    private String title;
    private String url;
    private String bookTitle;
    private String videoLectureTitle;
    /**
     * A String, unlike the int days, so it holds whatever text form it is given.
     */
    private String videoCourseValidity;
    private String ebookCourseTitle;
    /**
     * Payment gateway flags; each is false unless set, so a fresh item has every gateway off.
     */
    private boolean razorpay;
    private boolean paypal;
    private boolean paytm;
    private boolean payu;
    private boolean stripe;
    /**
     * The underscore in phone_pe carries into its accessors, isPhone_pe and setPhone_pe, unlike
     * the camel-case names around it.
     */
    private boolean phone_pe;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getTsCurrentPrice() {
        return tsCurrentPrice;
    }

    public void setTsCurrentPrice(int tsCurrentPrice) {
        this.tsCurrentPrice = tsCurrentPrice;
    }

    public int getTsOriginalPrice() {
        return tsOriginalPrice;
    }

    public void setTsOriginalPrice(int tsOriginalPrice) {
        this.tsOriginalPrice = tsOriginalPrice;
    }

    public int getCurrentBookPrice() {
        return currentBookPrice;
    }

    public void setCurrentBookPrice(int currentBookPrice) {
        this.currentBookPrice = currentBookPrice;
    }

    public int getOriginalBookPrice() {
        return originalBookPrice;
    }

    public void setOriginalBookPrice(int originalBookPrice) {
        this.originalBookPrice = originalBookPrice;
    }

    public int getCurrentPiPrice() {
        return currentPiPrice;
    }

    public void setCurrentPiPrice(int currentPiPrice) {
        this.currentPiPrice = currentPiPrice;
    }

    public int getOriginalPiPrice() {
        return originalPiPrice;
    }

    public void setOriginalPiPrice(int originalPiPrice) {
        this.originalPiPrice = originalPiPrice;
    }

    public int getTotalSessions() {
        return totalSessions;
    }

    public void setTotalSessions(int totalSessions) {
        this.totalSessions = totalSessions;
    }

    public int getCurrentVideoLecturePrice() {
        return currentVideoLecturePrice;
    }

    public void setCurrentVideoLecturePrice(int currentVideoLecturePrice) {
        this.currentVideoLecturePrice = currentVideoLecturePrice;
    }

    public int getOriginalVideoLecturePrice() {
        return originalVideoLecturePrice;
    }

    public void setOriginalVideoLecturePrice(int originalVideoLecturePrice) {
        this.originalVideoLecturePrice = originalVideoLecturePrice;
    }

    public int getTotalVideoLectures() {
        return totalVideoLectures;
    }

    public void setTotalVideoLectures(int totalVideoLectures) {
        this.totalVideoLectures = totalVideoLectures;
    }

    public int getCurrentEbookCoursePrice() {
        return currentEbookCoursePrice;
    }

    public void setCurrentEbookCoursePrice(int currentEbookCoursePrice) {
        this.currentEbookCoursePrice = currentEbookCoursePrice;
    }

    public int getOriginalEbookCoursePrice() {
        return originalEbookCoursePrice;
    }

    public void setOriginalEbookCoursePrice(int originalEbookCoursePrice) {
        this.originalEbookCoursePrice = originalEbookCoursePrice;
    }

    public int getTotalEbooks() {
        return totalEbooks;
    }

    public void setTotalEbooks(int totalEbooks) {
        this.totalEbooks = totalEbooks;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public String getVideoLectureTitle() {
        return videoLectureTitle;
    }

    public void setVideoLectureTitle(String videoLectureTitle) {
        this.videoLectureTitle = videoLectureTitle;
    }

    public String getVideoCourseValidity() {
        return videoCourseValidity;
    }

    public void setVideoCourseValidity(String videoCourseValidity) {
        this.videoCourseValidity = videoCourseValidity;
    }

    public String getEbookCourseTitle() {
        return ebookCourseTitle;
    }

    public void setEbookCourseTitle(String ebookCourseTitle) {
        this.ebookCourseTitle = ebookCourseTitle;
    }

    /**
     * Boolean getters use the is prefix, following JavaBeans naming for boolean properties.
     */
    public boolean isRazorpay() {
        return razorpay;
    }

    public void setRazorpay(boolean razorpay) {
        this.razorpay = razorpay;
    }

    public boolean isPaypal() {
        return paypal;
    }

    public void setPaypal(boolean paypal) {
        this.paypal = paypal;
    }

    public boolean isPaytm() {
        return paytm;
    }

    public void setPaytm(boolean paytm) {
        this.paytm = paytm;
    }

    public boolean isPayu() {
        return payu;
    }

    public void setPayu(boolean payu) {
        this.payu = payu;
    }

    public boolean isStripe() {
        return stripe;
    }

    public void setStripe(boolean stripe) {
        this.stripe = stripe;
    }

    public boolean isPhone_pe() {
        return phone_pe;
    }

    public void setPhone_pe(boolean phone_pe) {
        this.phone_pe = phone_pe;
    }
}
