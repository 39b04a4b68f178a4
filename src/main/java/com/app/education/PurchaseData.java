/*
 * Gson target for one stored purchase record, with fields filled from JSON by name. Gson matches
 * names case-sensitively, so order_id and ORDER_ID in the JSON land in separate fields.
 */
package com.app.education;

public class PurchaseData {
    private String txnid;
    private String order_id;
    private String ORDER_ID;
    private String product_id;

    public String getTxnId() {
        return txnid;
    }

    public String get_order_id() {
        return order_id;
    }

    public String get_ORDER_ID() {
        return ORDER_ID;
    }

    public String getProduct_id() {
        return product_id;
    }
}
