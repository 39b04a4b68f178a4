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
import com.app.education.Adapter.EbookCourseAdapter;
import com.app.education.Modals.Response;
import com.app.education.Modals.TestModals.EbookCourseModal;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.Callback;
import timber.log.Timber;

public final class EbookHelperClass {
    private EbookHelperClass() {
    }

    /**
     * Loads the e-book courses of an exam (the current one when l2_id is null) into the list; the
     * header image is course_image_url, or the first course's image when that is null.
     */
    public static void getEbooksData(String l2_id, LinearLayout progress_layout, SwipeRefreshLayout swipe_refresh_layout, Context context,
                                     MaterialCardView ebook_courses_image_card, RecyclerView ebook_recycler_view, ImageView course_image,
                                     ProgressDialog progress_dialog, boolean is_online, String course_image_url) {
        if (progress_layout != null) {
            progress_layout.setVisibility(View.VISIBLE);
        } else {
            progress_dialog.show();
        }
        swipe_refresh_layout.setRefreshing(false);
        ebook_courses_image_card.setVisibility(View.GONE);
        MultipartBody request = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("action", "get_ebook_courses_with_l2_id")
                .addFormDataPart("l2_id", l2_id != null ? l2_id : String.valueOf(CommonMethods.getExamId(context)))
                .build();
        ApiServiceFactory.createService(false, ApiInterface.class).androidGenericHandler(request).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull retrofit2.Response<String> response) {
                hideProgress(progress_layout, progress_dialog);
                Response response_modal = ApiClient.getResponseModal(response.body());
                if (!response_modal.getStatus()) {
                    Toast.makeText(context, response_modal.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<EbookCourseModal> ebook_courses = new ArrayList<>();
                try {
                    JSONArray rows = new JSONArray(response_modal.getResult().getData());
                    for (int i = 0; i < rows.length(); i++) {
                        JSONArray row = rows.getJSONArray(i);
                        ebook_courses.add(new EbookCourseModal(row.getInt(0), row.getString(1), row.getString(2), row.getInt(3)));
                    }
                } catch (JSONException e) {
                    Timber.e("Error ebooks: %s", e.getMessage());
                }
                ebook_recycler_view.setLayoutManager(new LinearLayoutManager(context));
                ebook_recycler_view.setAdapter(new EbookCourseAdapter(context, ebook_courses, is_online));
                if (!ebook_courses.isEmpty()) {
                    ebook_courses_image_card.setVisibility(View.VISIBLE);
                    String image = course_image_url != null ? course_image_url : ebook_courses.get(0).getImageUrl();
                    Glide.with(context).load(is_online ? CommonMethods.getBaseUrl() + image : image).into(course_image);
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                hideProgress(progress_layout, progress_dialog);
                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static void hideProgress(LinearLayout progress_layout, ProgressDialog progress_dialog) {
        if (progress_layout != null) {
            progress_layout.setVisibility(View.GONE);
        } else {
            progress_dialog.dismiss();
        }
    }
}
