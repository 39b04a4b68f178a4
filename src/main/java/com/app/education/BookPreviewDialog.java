/*
 * Builds a dialog that stacks one ImageView per page URL inside a LinearLayout and loads each page
 * with Glide. setDialog does the building, and showDialog builds the dialog on first use and then
 * reuses the same instance. The image list is read only when the dialog is built, so changes made
 * to it later are not shown.
 */
package com.app.education;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.education.Helpers.CommonMethods;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shows the pages of a book (cover, second front page, back page, copyright page) one under the
 * other, so the buyer can look inside before paying.
 */
public class BookPreviewDialog {
    private final ArrayList<String> images;
    private final Context context;
    private Dialog dialog;

    public BookPreviewDialog(ArrayList<String> images, Context context) {
        this.images = images;
        this.context = context;
    }

    /**
     * Builds the dialog on each call and replaces any earlier instance, so showDialog calls this
     * only while the field is still null.
     */
    public void setDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_book_preview);
        LinearLayout pages = dialog.findViewById(R.id.ll_book_pages);
        for (String image : images) {
            // Skips null and empty entries and also the literal text "null", so a missing field
            // that came through as text adds no blank page.
            if (image == null || image.isEmpty() || image.equals("null")) {
                continue;
            }
            ImageView page = new ImageView(context);
            page.setAdjustViewBounds(true);
            pages.addView(page, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // A path that is not absolute gets the base URL and a slash in front, so "books/c.jpg"
            // becomes base + "/books/c.jpg". Anything starting with "http", https included, is
            // loaded as it is.
            Glide.with(context).load(image.startsWith("http") ? image : CommonMethods.getBaseUrl() + "/" + image).into(page);
        }
        dialog.findViewById(R.id.iv_close).setOnClickListener((View v) -> dialog.dismiss());
        if (dialog.getWindow() != null) {
            // Stretches the window to full width so that pages with adjustViewBounds keep their
            // aspect ratio at screen width.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void showDialog() {
        // Builds the dialog once and shows that same instance on every later call.
        if (dialog == null) {
            setDialog();
        }
        dialog.show();
    }
}
