/*
 * Keeps a raw Gson payload and turns it into a string on demand.
 */
package com.app.education.Modals;

import com.google.gson.JsonElement;

public class Result {
    private JsonElement data;

    /**
     * Missing or JSON-null data yields the text "null"; a JSON string yields its unquoted content;
     * anything else, e.g. 5 or {"a":1}, yields its JSON text.
     */
    public String getData() {
        if (data == null || data.isJsonNull()) {
            return "null";
        }
        if (data.isJsonPrimitive() && data.getAsJsonPrimitive().isString()) {
            return data.getAsString();
        }
        return data.toString();
    }
}
