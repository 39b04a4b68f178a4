/*
 * Wraps a private preference file that holds the pending purchases as one JSON array of
 * PurchaseData under a single key. Reads always return a mutable list, which is empty when nothing
 * is stored or the stored JSON fails to parse. Writes replace the whole array, and addPurchaseData
 * reads, appends and writes back in that order.
 */
package com.app.education;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the Google in-app orders that were started but not yet confirmed by the server, as JSON in
 * the app's own preference file, so a second purchase of the same product is held back.
 */
public class SharedPreferences {
    private static final String FILE = "pending_purchases";
    private static final String KEY = "purchase_data";
    private final android.content.SharedPreferences preferences;

    private SharedPreferences(Context context) {
        // Uses the application context, so a kept wrapper does not hold on to the caller's
        // Activity.
        preferences = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Returns a new wrapper on every call, but all wrappers read and write the same named file.
     */
    public static SharedPreferences getsharedPrefInstance(Context context) {
        return new SharedPreferences(context);
    }

    public List<PurchaseData> getPurchaseData() {
        String json = preferences.getString(KEY, null);
        if (json == null) {
            return new ArrayList<>();
        }
        try {
            List<PurchaseData> list = new Gson().fromJson(json, new TypeToken<ArrayList<PurchaseData>>() {
            }.getType());
            // Gson returns null for JSON that holds no value, hence the fallback to an empty list.
            return list == null ? new ArrayList<>() : list;
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }

    public void setPurchaseData(List<PurchaseData> purchaseData) {
        // apply() writes to disk in the background but updates the in-memory values at once, so a
        // following getPurchaseData sees the change.
        preferences.edit().putString(KEY, new Gson().toJson(purchaseData)).apply();
    }

    public void addPurchaseData(String json) {
        List<PurchaseData> list = getPurchaseData();
        // The argument must be one JSON object for PurchaseData. Malformed input throws
        // JsonParseException here, before anything is saved.
        list.add(new Gson().fromJson(json, PurchaseData.class));
        setPurchaseData(list);
    }
}
