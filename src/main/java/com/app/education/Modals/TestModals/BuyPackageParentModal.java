/*
 * Top level of a two-level package listing: a parent with a name and an int id holds a list of
 * BuyPackageChildModal entries, each with its own sub-child strings.
 */
package com.app.education.Modals.TestModals;

import java.util.ArrayList;

public class BuyPackageParentModal {
    private String name;
    private int id;
    /**
     * Null until setBuyPackageChildModalArrayList runs and shared by reference with the caller, so
     * check for null before iterating.
     */
    private ArrayList<BuyPackageChildModal> buyPackageChildModalArrayList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<BuyPackageChildModal> getBuyPackageChildModalArrayList() {
        return buyPackageChildModalArrayList;
    }

    public void setBuyPackageChildModalArrayList(ArrayList<BuyPackageChildModal> buyPackageChildModalArrayList) {
        this.buyPackageChildModalArrayList = buyPackageChildModalArrayList;
    }
}
