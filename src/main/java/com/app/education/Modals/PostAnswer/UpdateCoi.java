/*
 * Wraps a single list of integer coi values, set by reference, with no getter.
 */
package com.app.education.Modals.PostAnswer;

import java.util.ArrayList;

public class UpdateCoi {
    private ArrayList<Integer> coi;

    public void setCoi(ArrayList<Integer> coi) {
        this.coi = coi;
    }
}
