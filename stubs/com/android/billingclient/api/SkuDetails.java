// Stand-in for Play Billing's SkuDetails: the product JSON Play hands back.
package com.android.billingclient.api;

import org.json.JSONObject;

public class SkuDetails {
    public JSONObject b;

    public String a() {
        return b.optString("type");
    }

    public String b() {
        return b.optString("packageName");
    }
}
