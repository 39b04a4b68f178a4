/*
 * Serializable map from language key to a section's name; the getter returns the live map, typed
 * as Map, so callers can fill it.
 */
package com.app.education.Modals.TestModals;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SectionName implements Serializable {
    private final HashMap<String, String> sectionName = new HashMap<>();

    public Map<String, String> getSectionName() {
        return sectionName;
    }
}
