/*
 * An ArrayAdapter whose isEnabled returns false only for position 0. The dropdown still lists that
 * entry but refuses it, and every other item behaves normally.
 */
package com.app.education.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter whose first item is the hint: it is shown but cannot be picked.
 */
public class CustomSpinnerAdapter extends ArrayAdapter<String> {
    public CustomSpinnerAdapter(Context context, int resource, List<String> items) {
        super(context, resource, items);
    }

    @Override
    public boolean isEnabled(int position) {
        return position != 0;
    }
}
