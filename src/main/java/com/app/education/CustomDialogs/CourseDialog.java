/*
 * Shows courses in an AlertDialog list in which parent entries are bold and child entries are
 * indented, then passes the tapped course to the listener. The list is used as given, in its own
 * order, so any grouping of children under parents has to come from the caller.
 */
package com.app.education.CustomDialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.app.education.Modals.CourseModal;
import com.app.education.R;

import java.util.ArrayList;

public class CourseDialog {

    public interface CourseListener {
        void onCourseSelected(CourseModal modal);
    }

    private final ArrayList<CourseModal> courses;
    private final Context context;
    private final CourseListener listener;

    public CourseDialog(ArrayList<CourseModal> courses, Context context, CourseListener listener) {
        // A null list becomes an empty one, so the adapter and the click lookup below never get
        // null.
        this.courses = courses == null ? new ArrayList<>() : courses;
        this.context = context;
        this.listener = listener;
    }

    public void popUp() {
        ArrayAdapter<CourseModal> adapter = new ArrayAdapter<CourseModal>(context, android.R.layout.simple_list_item_1, courses) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                CourseModal modal = getItem(position);
                // Child rows get four leading spaces and parents none, so children look nested
                // under the parent row above them.
                view.setText(isParent(modal) ? modal.getName() : "    " + modal.getName());
                view.setTypeface(null, isParent(modal) ? Typeface.BOLD : Typeface.NORMAL);
                return view;
            }
        };
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.select_course))
                .setAdapter(adapter, (dialog, which) -> {
                    // which indexes the same list the adapter was built on, so it picks exactly
                    // the row that was tapped.
                    listener.onCourseSelected(courses.get(which));
                    dialog.dismiss();
                })
                .setNegativeButton(context.getString(R.string.text_cancel), (dialog, which) -> dialog.dismiss())
                .show();
    }

    private static boolean isParent(CourseModal modal) {
        // The constant is on the left, so a course with a null type counts as a child instead of
        // throwing.
        return "parent".equals(modal.getType());
    }
}
