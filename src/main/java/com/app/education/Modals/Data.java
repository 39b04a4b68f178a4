/*
 * Serializable holder of four integer counts, kept private with no accessors.
 */
package com.app.education.Modals;

import java.io.Serializable;

public class Data implements Serializable {
    private int tests_available;
    private int users_month;
    private int questions_attempted;
    private int exams_covered;
}
