/*
 * Shows the e-books of one course chosen through newInstance, handing all fetching and view
 * filling to EbookHelperClass.getEbooksData. The same call, with the bound views and a
 * ProgressDialog, runs on every resume and on every pull-to-refresh, so the list reloads whenever
 * the fragment comes back into view.
 */
package com.app.education.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.education.Helpers.EbookHelperClass;
import com.app.education.R;
import com.google.android.material.card.MaterialCardView;

public class EbookFragment extends Fragment {

    public RecyclerView ebook_recycler_view;
    public SwipeRefreshLayout swipe_refresh_layout;
    public ProgressDialog progress_dialog;
    public LinearLayout progress_layout;
    public ImageView ic_course_image;
    public MaterialCardView ebook_courses_image_card;
    /**
     * The e-book course whose e-books are shown. Like VideoCourseFragment's course id it is static
     * and set by newInstance.
     */
    public static int ebook_course_id;

    public static EbookFragment newInstance(int ebook_course_id_passed) {
        // Being static, the value is shared by all instances; the latest newInstance call decides
        // the course for any of them.
        ebook_course_id = ebook_course_id_passed;
        return new EbookFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ebook, container, false);

        ebook_recycler_view = view.findViewById(R.id.ebooks_recycler_view);
        swipe_refresh_layout = view.findViewById(R.id.swipe_refresh_layout);
        // A new dialog is created for each view, handed to the helper and dismissed in onStop.
        progress_dialog = new ProgressDialog(getActivity());
        progress_layout = view.findViewById(R.id.ll_progress_layout);
        ic_course_image = view.findViewById(R.id.ic_course_image);


        ebook_courses_image_card = view.findViewById(R.id.ebook_packages_image_card);
        ebook_recycler_view = view.findViewById(R.id.ebooks_recycler_view);
        // Only the layout manager is set here; setting the adapter is left to the helper.
        ebook_recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipe_refresh_layout.setOnRefreshListener(() -> {
            refreshEbooks();
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and again on each return to the fragment, not only after
        // onCreateView.
        EbookHelperClass.getEbooksData(null, progress_layout, swipe_refresh_layout, getContext(), ebook_courses_image_card, ebook_recycler_view, ic_course_image, progress_dialog, true, null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing when the fragment stops keeps a dialog shown by the helper from staying on
        // screen after the fragment leaves view.
        progress_dialog.dismiss();

    }

    private void refreshEbooks() {
        // Same arguments as onResume, so a refresh is a full reload.
        EbookHelperClass.getEbooksData(null, progress_layout, swipe_refresh_layout, getContext(), ebook_courses_image_card, ebook_recycler_view, ic_course_image, progress_dialog, true, null);
    }


}
