/*
 * Builds a blocking multi-choice dialog of fixed query topics and hands the ticked ones to the
 * listener as one comma-separated string when OK is pressed.
 */
package com.app.education.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.Arrays;
import java.util.List;

public class QueryDialog {

    public interface QueryListner {
        void onQuerySelected(String selectedQueries);
    }

    private Context context;
    private QueryListner queryListner;

    public QueryDialog(Context context, QueryListner queryListner) {
        this.context = context;
        this.queryListner = queryListner;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        String querry_list[] = new String[]{"Want to know about Institute", "Looking for Test Series", "Looking for Education Loan", "Looking for Career Counselling", "Want to know about Course", "Want to know about Fees", "Looking for Certifications", "Others", "Looking for Study Material"};
        // Created fresh on each show, so no ticks carry over between dialogs; its length must
        // match querry_list.
        boolean[] checkedItems = {false, false, false, false, false, false, false, false, false};
        List<String> queryItems = Arrays.asList(querry_list);

        builder.setMultiChoiceItems(querry_list, checkedItems, (dialog, which, isChecked) -> checkedItems[which] = isChecked);

        // Back and outside taps cannot close it; only OK or Cancel does.
        builder.setCancelable(false);
        builder.setTitle("Select your query");
        builder.setPositiveButton("OK", (dialog, which) ->  {

            StringBuilder queries = new StringBuilder();
            for (int i = 0; i < checkedItems.length; i++) {

                if (checkedItems[i] == true) {

                    // Ticking the first and third items yields "Want to know about
                    // Institute,Looking for Education Loan," before the last comma is trimmed.
                    queries.append(queryItems.get(i) + ",");

                }
            }

                // With nothing ticked the listener is not called at all.
                if (!queries.toString().equals("")) {

                    queryListner.onQuerySelected(queries.toString().substring(0, queries.toString().length() - 1));

                }

        });

        builder.setNegativeButton("Cancel", (DialogInterface dialog, int which) -> dialog.dismiss());

        AlertDialog dialog = builder.create();
        dialog.show();
    }


}
