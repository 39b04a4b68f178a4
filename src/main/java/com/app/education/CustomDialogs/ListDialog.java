package com.app.education.CustomDialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import java.util.ArrayList;

/**
 * Lets the user pick one entry of a list (a state, a city ...) and hands it to the listener.
 */
public class ListDialog {
    public interface ContactsAdapterListener2 {
        void onContactSelected(String value);
    }

    private final ArrayList<String> items;
    private final Activity activity;
    private final ContactsAdapterListener2 listener;

    public ListDialog(ArrayList<String> items, Activity activity, ContactsAdapterListener2 listener) {
        this.items = items;
        this.activity = activity;
        this.listener = listener;
    }

    public void popUp(View anchor) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setItems(items.toArray(new String[0]), (dialog, which) -> {
                    listener.onContactSelected(items.get(which));
                    dialog.dismiss();
                })
                .show();
    }
}
