/*
 * Click listener that hides the soft keyboard for the clicked view.
 */
package com.app.education.Views;

import android.view.View;

import com.app.education.Helpers.Utils;

public final class KeyboardHideClickListener implements View.OnClickListener {
    /**
     * Shared instance that holds no per-view state, so it can be set on any number of views.
     */
    public static final KeyboardHideClickListener KEYBOARD_HIDE_A = new KeyboardHideClickListener(0);

    @Override
    public final void onClick(View view) {
        // Both branches make the same call, so KEYBOARD_HIDE_A, KEYBOARD_HIDE_B and any other
        // index behave identically.
        switch(index){
             case 0: Utils.hideSoftKeyboardView(view);
                break;
            default: Utils.hideSoftKeyboardView(view);
                break;
        }
    }

    public static final KeyboardHideClickListener KEYBOARD_HIDE_B = new KeyboardHideClickListener(1);
    public final int index;

    public KeyboardHideClickListener(int index) {
        this.index = index;
    }
}
