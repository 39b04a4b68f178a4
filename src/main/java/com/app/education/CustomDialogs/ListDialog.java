/*
 * Builds a search-and-pick dialog over a list of strings and reports the chosen string to the
 * listener. popUp takes its snapshot of the items when it is called, leaving out any that already
 * exist as chips. While the dialog is open, typing refilters the adapter from that snapshot.
 */
package com.app.education.CustomDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.app.education.R;
import com.doodle.android.chips.ChipsView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Pick-one list with a search field. The list is read when the dialog opens, so names the caller
 * adds to or removes from it meanwhile are taken into account.
 */
public class ListDialog {
    public interface ContactsAdapterListener2 {
        void onContactSelected(String clicked_item);
    }

    private final ArrayList<String> items;
    private final Activity activity;
    private final ContactsAdapterListener2 listener;

    public ListDialog(ArrayList<String> items, Activity activity, ContactsAdapterListener2 listener) {
        this.items = items;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * With a chips view, names that are already chips are left out.
     */
    public void popUp(ChipsView chipsView) {
        // Entries are filtered against the chips view when the dialog opens, and a null chips view
        // shows every item.
        ArrayList<String> shown = new ArrayList<>();
        for (String item : items) {
            if (chipsView == null || !chipsView.hasChip(item)) {
                shown.add(item);
            }
        }
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.list_dialog);
        EditText search = dialog.findViewById(R.id.et_search);
        ListView list = dialog.findViewById(R.id.lv_items);
        // The adapter gets a copy because adapter.clear empties the list the adapter holds.
        // Sharing shown would wipe out the source that filtering rebuilds from.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>(shown));
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog is dismissed before the callback, so the listener can open another dialog
            // without this one still on screen.
            dialog.dismiss();
            // The position is read from the filtered adapter, so it names the row as shown after
            // the search.
            listener.onContactSelected(adapter.getItem(position));
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matching ignores case and surrounding spaces, and an empty query matches every
                // item.
                String query = s.toString().trim().toLowerCase(Locale.ROOT);
                adapter.clear();
                for (String item : shown) {
                    // This is a substring test, so "mat" matches "Mathematics" and "Format".
                    if (item.toLowerCase(Locale.ROOT).contains(query)) {
                        adapter.add(item);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        Dialogs.showDialogWithExceptionHandling(dialog);
    }
}
