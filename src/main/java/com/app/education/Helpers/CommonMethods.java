package com.app.education.Helpers;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.education.Adapter.VideoSubSectionAdapter;
import com.app.education.Application.AppController;
import com.app.education.Modals.SliderModal;
import com.app.education.Modals.VideoSubSectionModal;
import com.app.education.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import prefs.PrefsHelper;
import timber.log.Timber;

public final class CommonMethods {
    private CommonMethods() {
    }

    public static void setImageDynamicColor(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
        if (PrefsHelper.contains("heading_text_color")) {
            imageView.setImageTintList(ColorStateList.valueOf(Color.parseColor(PrefsHelper.getString("heading_text_color"))));
        }
    }

    public static String getBaseUrl() {
        String url = PrefsHelper.getString("base_url", AppController.getInstance().getString(R.string.base_url));
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static int getExamId(Context context) {
        return PrefsHelper.getInt("exam_id", Integer.parseInt(context.getString(R.string.Exam_id)));
    }

    public static String convertDateIntoOtherFormat(String date) {
        try {
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    public static String generateVideoLectureKeyForSharedPreferences(int video_course_id, int video_id) {
        return "video_lecture_" + video_course_id + "_" + video_id;
    }

    public static void setDynamicCourseHighlightViews(JSONArray highlights, Context context, LinearLayout layout) {
        layout.removeAllViews();
        for (int i = 0; i < highlights.length(); i++) {
            TextView highlight = new TextView(context);
            highlight.setText("\u2022 " + highlights.optString(i));
            layout.addView(highlight);
        }
    }

    /**
     * folder_details rows are [folder id, folder title, [video ids]]; each folder becomes one row
     * that opens VideoCourse with the whole reply.
     */
    public static void populateVideoSubSectionData(String video_data, RecyclerView recyclerView, Context context) {
        ArrayList<VideoSubSectionModal> folders = new ArrayList<>();
        try {
            JSONArray folder_details = new JSONObject(video_data).getJSONArray("folder_details");
            for (int i = 0; i < folder_details.length(); i++) {
                JSONArray folder = folder_details.getJSONArray(i);
                folders.add(new VideoSubSectionModal(folder.getInt(0), folder.getString(1), folder.getJSONArray(2).length()));
            }
        } catch (JSONException e) {
            Timber.e("Error folder_details: %s", e.getMessage());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new VideoSubSectionAdapter(context, folders, video_data));
    }

    /**
     * An offer with a target URL opens it; any other offer opens the cart with its package and
     * coupon.
     */
    public static void homeSliderClickListener(SliderModal sliderModal, Context context) {
        if (sliderModal.getTarget_url() != null && !sliderModal.getTarget_url().isEmpty()) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sliderModal.getTarget_url())));
            return;
        }
        Intent cart = new Intent().setClassName(context, "com.app.education.Views.CartActivity");
        if (sliderModal.getPackageId() != null) {
            cart.putExtra("pack_id", String.valueOf(sliderModal.getPackageId()));
        }
        if (sliderModal.getCoupan_code() != null) {
            cart.putExtra("coupon", sliderModal.getCoupan_code());
        }
        context.startActivity(cart);
    }
}
