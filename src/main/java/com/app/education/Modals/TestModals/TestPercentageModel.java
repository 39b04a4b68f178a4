/*
 * Immutable pair of a done count and a total. Nothing here divides them, so a caller that computes
 * a percentage must handle a total of 0.
 */
package com.app.education.Modals.TestModals;

public class TestPercentageModel {
    private final int done;
    private final int total;

    public TestPercentageModel(int done, int total) {
        this.done = done;
        this.total = total;
    }

    public int getDone() {
        return done;
    }

    public int getTotal() {
        return total;
    }
}
