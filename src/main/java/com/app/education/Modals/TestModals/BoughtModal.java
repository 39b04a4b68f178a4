/*
 * Represents one purchase record that can cover several product kinds at once: a pack with
 * tsPackId, a Mi entry, an ebook course, a video course, a live class course and a book, along
 * with buyer details, shipping details and book delivery dates. Every value except the two Mi
 * counts is a String, including prices, dates and ids, so no arithmetic or date handling happens
 * here and callers must parse them. Most fields are setter-only, and Serializable holds because
 * every field is a String or an int.
 */
package com.app.education.Modals.TestModals;

import java.io.Serializable;

public class BoughtModal implements Serializable {
    /**
     * txnId, totalPrice and purchasedDate describe the purchase as a whole rather than one product
     * group.
     */
    private String txnId;
    /**
     * Stored as text, so summing or comparing prices needs parsing, which fails on non-numeric
     * content.
     */
    private String totalPrice;
    /**
     * Stored as given, with no date format enforced.
     */
    private String purchasedDate;
    /**
     * tsPackId, packName, validity and totalTests belong together and, apart from tsPackId, are
     * readable through getters; totalTests is a String even though it holds a count.
     */
    private String tsPackId;
    private String packName;
    private String validity;
    private String totalTests;
    /**
     * miId and miPrice go with totalNumberOfMi and totalScheduledMi at the end of the class.
     */
    private String miId;
    private String miPrice;
    /**
     * Ebook course group: only the title has a getter, so the id, price and image URL are written
     * but never read through this class.
     */
    private String ebookCourseId;
    private String ebookCourseTitle;
    private String ebookCoursePrice;
    private String ebookImageUrl;
    /**
     * Video course group, which carries its own validity string separate from the pack validity
     * above; only the title is readable.
     */
    private String videoCourseId;
    private String videoCourseValidity;
    private String videoCourseTitle;
    private String videoCoursePrice;
    private String videoImageUrl;
    /**
     * Live class group; only the name can be read back.
     */
    private String liveClassCourseId;
    private String liveClassCourseName;
    private String liveClassCoursePrice;
    private String liveClassImageUrl;
    /**
     * tsPrice is declared apart from the other ts fields above and has no getter.
     */
    private String tsPrice;
    /**
     * Book group: id, title, image URL and price, with only bookTitle readable.
     */
    private String bookId;
    private String bookTitle;
    private String bookImageUrl;
    private String bookPrice;
    /**
     * Buyer contact and shipping fields, all setter-only; pincode and both phone numbers are
     * Strings, so leading zeros and plus signs are kept.
     */
    private String userName;
    private String email;
    private String phoneNumber;
    private String address;
    private String city;
    private String state;
    private String pincode;
    private String landmark;
    private String alternatePhone;
    /**
     * deliveryStatus is free text, and the six dates that follow are named for book fulfilment
     * steps; each stays null until set.
     */
    private String deliveryStatus;
    private String bookOrderProcessedDate;
    private String bookInvoiceSentDate;
    private String bookPrintedDate;
    private String bookPickedDate;
    private String bookShippedDate;
    private String bookDeliveredDate;
    /**
     * The only int fields, so they default to 0 instead of null; nothing here keeps
     * totalScheduledMi at or below totalNumberOfMi.
     */
    private int totalNumberOfMi;
    private int totalScheduledMi;

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getPurchasedDate() {
        return purchasedDate;
    }

    public void setPurchasedDate(String purchasedDate) {
        this.purchasedDate = purchasedDate;
    }

    public String getTsPackId() {
        return tsPackId;
    }

    public void setTsPackId(String tsPackId) {
        this.tsPackId = tsPackId;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getTotalTests() {
        return totalTests;
    }

    public void setTotalTests(String totalTests) {
        this.totalTests = totalTests;
    }

    /**
     * Besides getTotalNumberOfMi, this is the only Mi value that can be read back.
     */
    public String getMiId() {
        return miId;
    }

    public void setMiId(String miId) {
        this.miId = miId;
    }

    public void setMiPrice(String miPrice) {
        this.miPrice = miPrice;
    }

    public void setEbookCourseId(String ebookCourseId) {
        this.ebookCourseId = ebookCourseId;
    }

    public String getEbookCourseTitle() {
        return ebookCourseTitle;
    }

    public void setEbookCourseTitle(String ebookCourseTitle) {
        this.ebookCourseTitle = ebookCourseTitle;
    }

    public void setEbookCoursePrice(String ebookCoursePrice) {
        this.ebookCoursePrice = ebookCoursePrice;
    }

    public void setEbookImageUrl(String ebookImageUrl) {
        this.ebookImageUrl = ebookImageUrl;
    }

    public void setVideoCourseId(String videoCourseId) {
        this.videoCourseId = videoCourseId;
    }

    public void setVideoCourseValidity(String videoCourseValidity) {
        this.videoCourseValidity = videoCourseValidity;
    }

    public String getVideoCourseTitle() {
        return videoCourseTitle;
    }

    public void setVideoCourseTitle(String videoCourseTitle) {
        this.videoCourseTitle = videoCourseTitle;
    }

    public void setVideoCoursePrice(String videoCoursePrice) {
        this.videoCoursePrice = videoCoursePrice;
    }

    public void setVideoImageUrl(String videoImageUrl) {
        this.videoImageUrl = videoImageUrl;
    }

    public void setLiveClassCourseId(String liveClassCourseId) {
        this.liveClassCourseId = liveClassCourseId;
    }

    public String getLiveClassCourseName() {
        return liveClassCourseName;
    }

    public void setLiveClassCourseName(String liveClassCourseName) {
        this.liveClassCourseName = liveClassCourseName;
    }

    public void setLiveClassCoursePrice(String liveClassCoursePrice) {
        this.liveClassCoursePrice = liveClassCoursePrice;
    }

    public void setLiveClassImageUrl(String liveClassImageUrl) {
        this.liveClassImageUrl = liveClassImageUrl;
    }

    public void setTsPrice(String tsPrice) {
        this.tsPrice = tsPrice;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public void setBookImageUrl(String bookImageUrl) {
        this.bookImageUrl = bookImageUrl;
    }

    public void setBookPrice(String bookPrice) {
        this.bookPrice = bookPrice;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setAlternatePhone(String alternatePhone) {
        this.alternatePhone = alternatePhone;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public void setBookOrderProcessedDate(String bookOrderProcessedDate) {
        this.bookOrderProcessedDate = bookOrderProcessedDate;
    }

    public void setBookInvoiceSentDate(String bookInvoiceSentDate) {
        this.bookInvoiceSentDate = bookInvoiceSentDate;
    }

    public void setBookPrintedDate(String bookPrintedDate) {
        this.bookPrintedDate = bookPrintedDate;
    }

    public void setBookPickedDate(String bookPickedDate) {
        this.bookPickedDate = bookPickedDate;
    }

    public void setBookShippedDate(String bookShippedDate) {
        this.bookShippedDate = bookShippedDate;
    }

    public void setBookDeliveredDate(String bookDeliveredDate) {
        this.bookDeliveredDate = bookDeliveredDate;
    }

    /**
     * Returns 0 when never set, since the field is a primitive int.
     */
    public int getTotalNumberOfMi() {
        return totalNumberOfMi;
    }

    public void setTotalNumberOfMi(int totalNumberOfMi) {
        this.totalNumberOfMi = totalNumberOfMi;
    }

    public void setTotalScheduledMi(int totalScheduledMi) {
        this.totalScheduledMi = totalScheduledMi;
    }
}
