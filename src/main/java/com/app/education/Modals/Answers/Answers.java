/*
 * Serializable root holding the per-section answer lists. The list is final and starts empty, so
 * callers fill it in place.
 */
package com.app.education.Modals.Answers;

import java.io.Serializable;
import java.util.ArrayList;

public class Answers implements Serializable {
    private final ArrayList<Section> sectionList = new ArrayList<>();

    public ArrayList<Section> getSectionList() {
        return sectionList;
    }
}
