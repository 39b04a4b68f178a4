/*
 * Names one child entry with its list of sub-child strings, the lower level beneath
 * BuyPackageParentModal; the list is stored and returned by reference and is null until set.
 */
package com.app.education.Modals.TestModals;

import java.util.ArrayList;

public class BuyPackageChildModal {
    private String name;
    private ArrayList<String> subChild;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<String> getSubChild() {
        return subChild;
    }

    public void setSubChild(ArrayList<String> subChild) {
        this.subChild = subChild;
    }
}
