/*
 * Fetches an e-book course from the server as a form post, merges each listed e-book with any
 * finished download stored in the local database, and fills the given RecyclerView and header
 * image. getEbooksData shows either progress_layout or, when that is null, progress_dialog, and
 * both callbacks first undo that same choice through hideProgress. The course card stays hidden
 * for the whole request and reappears only after the reply parses.
 */
package com.app.education.Helpers;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.Adapter.EbookAdapter;
import com.app.education.EduGorillaDatabase.EduGorillaDatabase;
import com.app.education.Fragments.EbookFragment;
import com.app.education.Modals.Response;
import com.app.education.Modals.TestModals.EbookCourseModal;
import com.app.education.Modals.TestModals.EbookModal;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.Callback;
import timber.log.Timber;

/**
 * Holds only static helpers; the private constructor keeps it from being instantiated.
 */
public final class EbookHelperClass {
    private EbookHelperClass() {
    }

    /**
     * Loads the e-books of an e-book course (the one EbookFragment was opened for when
     * ebook_course_id is null) with the state of their downloads; the header image is
     * course_image_url, or the course's image when that is null.
     */
    public static void getEbooksData(String ebook_course_id, LinearLayout progress_layout, SwipeRefreshLayout swipe_refresh_layout, Context context,
                                     MaterialCardView ebook_courses_image_card, RecyclerView ebook_recycler_view, ImageView course_image,
                                     ProgressDialog progress_dialog, boolean is_online, String course_image_url) {
        // When progress_layout is null, progress_dialog must be non-null, since it is shown here
        // and dismissed later.
        if (progress_layout != null) {
            progress_layout.setVisibility(View.VISIBLE);
        } else {
            progress_dialog.show();
        }
        // Stops the pull-to-refresh spinner at once, so only the progress view or dialog marks the
        // load.
        swipe_refresh_layout.setRefreshing(false);
        ebook_courses_image_card.setVisibility(View.GONE);
        MultipartBody request = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("action", "get_ebooks_of_ebook_course")
                .addFormDataPart("ebook_course_id", ebook_course_id != null ? ebook_course_id : String.valueOf(EbookFragment.ebook_course_id))
                .build();
        ApiServiceFactory.createService(false, ApiInterface.class).androidGenericHandler(request).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull retrofit2.Response<String> response) {
                // Progress is cleared before any check, so it goes away on every exit path,
                // including the early returns below.
                hideProgress(progress_layout, progress_dialog);
                Response response_modal = ApiClient.getResponseModal(response.body());
                // A false status shows the server's message and leaves the list and card
                // untouched.
                if (!response_modal.getStatus()) {
                    Toast.makeText(context, response_modal.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<EbookModal> ebooks = new ArrayList<>();
                EbookCourseModal course;
                try {
                    // The data is a positional array: index 0 is the course id, 1 and 2 are
                    // strings, and 3 holds one array per e-book.
                    JSONArray data = new JSONArray(response_modal.getResult().getData());
                    JSONArray rows = data.getJSONArray(3);
                    course = new EbookCourseModal(data.getInt(0), data.getString(1), data.getString(2), rows.length());
                    HashMap<String, EbookModal> downloaded = new HashMap<>();
                    // Builds a lookup from e-book id to saved row, limited to rows with status
                    // C.KEY_VIDEO_DOWNLOAD_FINISHED; if two rows share an id, the later one wins.
                    for (EbookModal ebook : EduGorillaDatabase.getDBInstance(context).dao().getEbookDetails(course.getId(), C.KEY_VIDEO_DOWNLOAD_FINISHED)) {
                        downloaded.put(ebook.getEbookId(), ebook);
                    }
                    for (int i = 0; i < rows.length(); i++) {
                        JSONArray row = rows.getJSONArray(i);
                        // For example, a row whose id "7" is in the map keeps that saved status
                        // and URI; any other row gets C.KEY_VIDEO_DOWNLOAD_NOT_STARTED and a null
                        // URI.
                        EbookModal saved = downloaded.get(row.getString(0));
                        ebooks.add(new EbookModal(row.getString(0), row.getString(1), course.getId(), saved != null ? saved.getOfflineDownloadStatus()
                                : C.KEY_VIDEO_DOWNLOAD_NOT_STARTED, saved != null ? saved.getEbookUri() : null, row.getBoolean(2)));
                    }
                } catch (JSONException e) {
                    // A parse error is only logged: no toast is shown, the adapter is not
                    // replaced, and the card stays hidden.
                    Timber.e("Error ebooks: %s", e.getMessage());
                    return;
                }
                ebook_recycler_view.setLayoutManager(new LinearLayoutManager(context));
                ebook_recycler_view.setAdapter(new EbookAdapter(context, ebooks, course, is_online));
                ebook_courses_image_card.setVisibility(View.VISIBLE);
                // For example, online with image "/img/a.png", Glide loads getBaseUrl() +
                // "/img/a.png"; offline, the value is loaded as it is.
                String image = course_image_url != null ? course_image_url : course.getImageUrl();
                Glide.with(context).load(is_online ? CommonMethods.getBaseUrl() + image : image).into(course_image);
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                hideProgress(progress_layout, progress_dialog);
                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Mirrors the choice made when progress was shown: the layout is hidden when present,
     * otherwise the dialog is dismissed.
     */
    private static void hideProgress(LinearLayout progress_layout, ProgressDialog progress_dialog) {
        if (progress_layout != null) {
            progress_layout.setVisibility(View.GONE);
        } else {
            progress_dialog.dismiss();
        }
    }
}
