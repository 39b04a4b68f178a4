/*
 * Immutable pair of a total question count and total marks, both fixed at construction;
 * total_marks is a double, so a fractional total such as 62.5 fits.
 */
package com.app.education.Modals.TestModals;

import java.io.Serializable;

public class ArrayItemTwo implements Serializable {
    private final int total_questions;
    private final double total_marks;

    public ArrayItemTwo(int total_questions, double total_marks) {
        this.total_questions = total_questions;
        this.total_marks = total_marks;
    }

    public int getTotal_questions() {
        return total_questions;
    }

    public double getTotal_marks() {
        return total_marks;
    }
}
