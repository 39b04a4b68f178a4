/*
 * onCreate fills videos_list from the intent's JSON reply before it builds the adapter, so the
 * adapter and the play request see the whole folder. readFolderVideos first collects the video ids
 * listed under the chosen folder. It then walks the course's video array, keeps only those ids and
 * joins each with its local download status and saved position. The description is shown
 * separately, and its toggle link appears only once layout shows the text runs past five lines. An
 * error while reading the JSON is logged and stops the parse.
 */
package com.app.education.Views;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.education.Adapter.VideoCourseAdapter;
import com.app.education.EduGorillaDatabase.EduGorillaDatabase;
import com.app.education.Helpers.C;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.TestModals.PdfViewModals;
import com.app.education.Modals.VideoAndOfflineStatusTuple;
import com.app.education.Modals.VideoCourseModal;
import com.app.education.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import prefs.PrefsHelper;
import timber.log.Timber;

/**
 * The videos of one folder of a video course (extra video_sub_section_key), taken from the course
 * reply the folder list was built from (extra video_data); the video named by extra
 * video_id_to_play, if any, plays at once.
 */
public class VideoCourse extends EduGorillaBaseAppCompatActivity {
    /**
     * Line limit of the collapsed description, and also the threshold for showing the toggle link.
     */
    private static final int COLLAPSED_LINES = 5;
    public TextView page_title, tv_course_description, tv_expandable;
    public ImageView close;
    public RecyclerView video_lecture_recycler_view;
    public ProgressDialog progress_dialog;
    public ArrayList<VideoCourseModal> videos_list = new ArrayList<>();
    /**
     * False means collapsed; toggleDescription flips it on each tap.
     */
    private boolean is_expanded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_course);
        page_title = findViewById(R.id.title_page);
        close = findViewById(R.id.iv_close);
        tv_course_description = findViewById(R.id.tv_course_description);
        tv_expandable = findViewById(R.id.tv_expandable);
        video_lecture_recycler_view = findViewById(R.id.video_lecture_recycler_view);
        progress_dialog = new ProgressDialog(this);
        progress_dialog.setMessage(getString(R.string.loading_please_wait));
        page_title.setText(getIntent().getStringExtra("video_sub_section_title"));
        close.setOnClickListener(view -> onBackClicked(this, view));
        tv_expandable.setOnClickListener(view -> toggleDescription(this, view));
        CommonMethods.setImageDynamicColor(close, getDrawable(R.drawable.ic_arrow_back_black_24dp));

        // An absent folder key reads as 0, which matches only a folder whose id is 0.
        readFolderVideos(getIntent().getStringExtra("video_data"), getIntent().getIntExtra("video_sub_section_key", 0));
        video_lecture_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        VideoCourseAdapter adapter = new VideoCourseAdapter(videos_list, this, progress_dialog, true, true, video_lecture_recycler_view);
        video_lecture_recycler_view.setAdapter(adapter);
        // An absent video_id_to_play extra is passed as 0.
        VideoCourseAdapter.playListedVideo(adapter, videos_list, getIntent().getIntExtra("video_id_to_play", 0), video_lecture_recycler_view);
    }

    private void readFolderVideos(String video_data, int folder_id) {
        try {
            JSONObject reply = new JSONObject(video_data);
            JSONArray data = reply.getJSONArray("video_course_details");
            // A set keeps membership tests cheap, and an id listed twice counts once.
            Set<Integer> folder_video_ids = new HashSet<>();
            JSONArray folders = reply.getJSONArray("folder_details");
            for (int i = 0; i < folders.length(); i++) {
                // Each folder row holds its id at index 0 and its video id array at index 2. Every
                // matching row adds to the set, so two rows with the same id give the union of
                // their videos.
                if (folders.getJSONArray(i).getInt(0) == folder_id) {
                    JSONArray ids = folders.getJSONArray(i).getJSONArray(2);
                    for (int j = 0; j < ids.length(); j++) {
                        folder_video_ids.add(ids.getInt(j));
                    }
                }
            }
            // A missing index 9 yields null, and the check below also rejects the literal text
            // "null".
            String highlights = data.optString(9, null);
            // This runs before the video loop, so a highlights value that is not a JSON object
            // throws and leaves videos_list empty.
            if (highlights != null && !highlights.equals("null") && new JSONObject(highlights).has("about")) {
                tv_course_description.setVisibility(View.VISIBLE);
                tv_course_description.setText(new JSONObject(highlights).getString("about"));
                // Posting delays the line count until the new text has been laid out.
                tv_course_description.post(() -> checkDescriptionOverflow(this));
            }

            int video_course_id = data.getInt(0);
            // Local rows for this course, keyed by video id, so each video below finds its
            // download state in one lookup.
            HashMap<Integer, VideoAndOfflineStatusTuple> local_status = new HashMap<>();
            for (VideoAndOfflineStatusTuple tuple : EduGorillaDatabase.getDBInstance(this).dao().getVideoAndOfflineStatusFromVideoDetails(video_course_id)) {
                local_status.put(tuple.video_id, tuple);
            }
            JSONArray videos = data.getJSONArray(6);
            // Videos keep the order of the course array, not the order of the folder's id list.
            for (int i = 0; i < videos.length(); i++) {
                JSONArray video = videos.getJSONArray(i);
                int video_id = video.getInt(0);
                if (!folder_video_ids.contains(video_id)) {
                    continue;
                }
                ArrayList<PdfViewModals> pdfs = new ArrayList<>();
                if (!video.isNull(5)) {
                    JSONArray pdf_info = video.getJSONArray(5);
                    for (int j = 0; j < pdf_info.length(); j++) {
                        // Each pdf row supplies two strings, and PdfViewModals receives index 1
                        // first, then index 0.
                        pdfs.add(new PdfViewModals(pdf_info.getJSONArray(j).getString(1), pdf_info.getJSONArray(j).getString(0), video_id,
                                video_course_id, data.getString(3), data.getString(1)));
                    }
                }
                VideoAndOfflineStatusTuple status = local_status.get(video_id);
                // The position defaults to -1 when none has been saved for this course and video.
                float start_time = PrefsHelper.getPreferences().getFloat(CommonMethods.generateVideoLectureKeyForSharedPreferences(video_course_id, video_id), -1f);
                // A video with no local row gets KEY_VIDEO_DOWNLOAD_NOT_STARTED and a null size
                // and uri.
                videos_list.add(new VideoCourseModal(video_id, video.getString(1), start_time, (float) video.getDouble(2), video_course_id,
                        video.getBoolean(4), video.getString(3), data.getBoolean(7), pdfs, !pdfs.isEmpty(), data.getString(1), data.getString(3),
                        status != null ? status.offline_download_status : C.KEY_VIDEO_DOWNLOAD_NOT_STARTED,
                        status != null ? status.video_file_size_kb : null, status != null ? status.video_uri : null));
            }
        } catch (JSONException e) {
            // Videos added before the error stay in the list, so the screen can show part of a
            // folder.
            Timber.e("Error video folder: %s", e.getMessage());
        }
    }

    public static void onBackClicked(VideoCourse videoCourse, View view) {
        videoCourse.onBackPressed();
    }

    public static void toggleDescription(VideoCourse videoCourse, View view) {
        videoCourse.is_expanded = !videoCourse.is_expanded;
        // Example: an 8-line description shows 5 lines when collapsed and all 8 when expanded.
        videoCourse.tv_course_description.setMaxLines(videoCourse.is_expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        videoCourse.tv_expandable.setText(videoCourse.getString(videoCourse.is_expanded ? R.string.see_less : R.string.see_more));
    }

    public static void checkDescriptionOverflow(VideoCourse videoCourse) {
        // Example: 8 lines is over the limit, so the link shows; 5 lines or fewer hides it.
        videoCourse.tv_expandable.setVisibility(videoCourse.tv_course_description.getLineCount() > COLLAPSED_LINES ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing here keeps the progress dialog from staying attached to an activity that is
        // no longer visible.
        progress_dialog.dismiss();
    }
}
