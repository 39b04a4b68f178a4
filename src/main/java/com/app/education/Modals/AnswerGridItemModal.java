/*
 * Immutable grid cell holding a question number and a type code, plus a callback interface that
 * passes back the cell that was tapped.
 */
package com.app.education.Modals;

public class AnswerGridItemModal {
    public interface OnItemClickListener {
        void onItemClick(AnswerGridItemModal item);
    }

    private final int number;
    private final int type;

    public AnswerGridItemModal(int number, int type) {
        this.number = number;
        this.type = type;
    }

    public int getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }
}
