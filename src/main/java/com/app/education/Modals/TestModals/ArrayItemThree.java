/*
 * Wraps one string list that starts empty and changes only through the list returned by
 * getArrayItemThreeList.
 */
package com.app.education.Modals.TestModals;

import java.io.Serializable;
import java.util.ArrayList;

public class ArrayItemThree implements Serializable {
    private final ArrayList<String> arrayItemThreeList = new ArrayList<>();

    public ArrayList<String> getArrayItemThreeList() {
        return arrayItemThreeList;
    }
}
