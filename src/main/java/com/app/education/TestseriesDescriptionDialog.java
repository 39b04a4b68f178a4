/*
 * Builds a dialog that lists, for each name in the section array, a heading followed by one bullet
 * line per key of the matching object in the description. The dialog is built lazily on the first
 * show and then reused, so later shows display the views built the first time.
 */
package com.app.education;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Lists what a test series holds: one heading per section, with the exams of that section under it
 * (the "descendents" tree of the package description).
 */
public class TestseriesDescriptionDialog {
    private final Context context;
    private final JSONArray sectionNames;
    private final JSONObject description;
    /**
     * Null until setDialog runs; showDialog checks it so the views are built only once per
     * instance.
     */
    private Dialog dialog;

    public TestseriesDescriptionDialog(Context context, JSONArray sectionNames, JSONObject description) {
        this.context = context;
        this.sectionNames = sectionNames;
        this.description = description;
    }

    public void setDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_testseries_description);
        LinearLayout sections = dialog.findViewById(R.id.ll_sections);
        // A null section array leaves the container empty, and optString turns a non-string entry
        // into its string form, so it still gets a heading.
        for (int i = 0; sectionNames != null && i < sectionNames.length(); i++) {
            String name = sectionNames.optString(i);
            TextView heading = new TextView(context);
            heading.setText(name);
            heading.setTextSize(16);
            sections.addView(heading);
            // Only the keys of the section's object are shown and their values are ignored; the
            // order follows the object's key iteration, not any sorting. A section with no object
            // keeps its heading with nothing under it.
            JSONObject exams = description.optJSONObject(name);
            if (exams != null) {
                for (Iterator<String> keys = exams.keys(); keys.hasNext(); ) {
                    TextView exam = new TextView(context);
                    exam.setText("• " + keys.next());
                    sections.addView(exam);
                }
            }
        }
        dialog.findViewById(R.id.iv_close).setOnClickListener((View v) -> dialog.dismiss());
        if (dialog.getWindow() != null) {
            // Stretches the window to full width with height fitted to content; skipped when the
            // dialog has no window.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public static void onCloseClicked(TestseriesDescriptionDialog descriptionDialog, View view) {
        descriptionDialog.dialog.dismiss();
    }

    public void showDialog() {
        if (dialog == null) {
            setDialog();
        }
        dialog.show();
    }
}
