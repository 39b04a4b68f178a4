/*
 * Serializable wrapper around a paper's ordered list of Sections; the getter returns the live list
 * so callers can append to it.
 */
package com.app.education.Modals.TestModals;

import java.io.Serializable;
import java.util.ArrayList;

public class SectionDetails implements Serializable {
    private final ArrayList<Sections> sectionsList = new ArrayList<>();

    public ArrayList<Sections> getSectionsList() {
        return sectionsList;
    }
}
