/*
 * An EbookCourseAdapter built with its third constructor argument always true; everything else is
 * inherited unchanged.
 */
package com.app.education.Adapter;

import android.content.Context;

import com.app.education.Modals.TestModals.EbookCourseModal;

import java.util.ArrayList;

public class ELibraryCourseCardAdapter extends EbookCourseAdapter {
    public ELibraryCourseCardAdapter(Context context, ArrayList<EbookCourseModal> ebook_courses) {
        super(context, ebook_courses, true);
    }
}
