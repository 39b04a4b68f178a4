/*
 * Shows one video course. On each resume or swipe refresh it requests the course details from the
 * server, merges them with download-state rows from the local database and playback values saved
 * in preferences, and rebuilds the list shown through the adapter. The header shows validity,
 * highlights, a collapsible description and a completed-videos count. A response that carries
 * folder_details is handed whole to a shared helper instead. Views are bound in onCreateView
 * before any load runs, since the callbacks write to them.
 */
package com.app.education.Fragments;

import android.animation.LayoutTransition;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.education.Adapter.VideoCourseAdapter;
import com.app.education.EduGorillaDatabase.EduGorillaDatabase;
import com.app.education.Helpers.C;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Helpers.Utils;
import com.app.education.Modals.Response;
import com.app.education.Modals.TestModals.PdfViewModals;
import com.app.education.Modals.VideoAndOfflineStatusTuple;
import com.app.education.Modals.VideoCourseModal;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

import prefs.PrefsHelper;

public class VideoCourseFragment extends Fragment {

    public TextView tv_total_classes, tv_total_video_heading, tv_completed_classes;
    public LinearLayout ll_course_highlights, ll_video_description, video_validity_layout, ll_expandable, ll_video_description_tv, ll_module_completed;
    public SwipeRefreshLayout swipe_refresh_layout;
    public ProgressDialog progress_dialog;
    public RecyclerView video_lecture_recycler_view;
    public TextView tv_video_validity_in_days, tv_validity_heading, tv_course_description, tv_about_course_see_more, tv_module_completed;
    public VideoCourseAdapter video_course_adapter;
    public LinearLayout progress_layout;
    /**
     * Passed to the adapter in onCreateView; this class only clears and refills it, never
     * reassigns it.
     */
    public ArrayList<VideoCourseModal> videos_list = new ArrayList<>();
    public ImageView iv_custom, iv_expandable_arrow;
    /**
     * Read in onCreateView from the arguments that newInstance sets, so each fragment loads its
     * own course, also once it is recreated.
     */
    public int video_course_id;
    public CardView custom_image_card;
    /**
     * Static, so one flag is shared by every instance: set true in onResume and false in onStop.
     */
    public static Boolean activity_active = false;
    /**
     * Overwritten by each video whose entry has a PDF list, so after a load it holds the last such
     * list.
     */
    public JSONArray pdf_info = new JSONArray();
    /**
     * After the first toggle, false means collapsed to five lines. While true, a reload does not
     * post a new measurement of the description.
     */
    private boolean is_expanded = false;
    public View video_description;
    /**
     * Line count measured after layout, compared with the view's max lines to decide whether the
     * see-more control shows.
     */
    public int lines_count = 0;
    public HashMap<View, Boolean> views_map;
    /**
     * Id handed on after the next successful load, then reset to 0 so later reloads pass 0 instead
     * of the same id.
     */
    public int video_id_to_play;


    /**
     * Installs a fresh transition after each toggle so the container animates the height change
     * from the new max lines. A swipe refresh removes it again before reloading.
     */
    private void applyLayoutTransition() {
        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(300); // Animation duration in milliseconds
        // CHANGING is off by default in LayoutTransition; without it, the size change of the text
        // would not animate.
        transition.enableTransitionType(LayoutTransition.CHANGING);
        ll_video_description_tv.setLayoutTransition(transition);
    }

    /**
     * Rebuilds videos_list and the header views from the course details. The parameter shadows the
     * field of the same name.
     */
    private void getVideoLecturesData(int video_course_id) {

        if (progress_layout != null) {
            progress_layout.setVisibility(View.VISIBLE);

        }

        // The swipe spinner is stopped at once, and the in-page progress layout serves as the
        // loading indicator instead.
        swipe_refresh_layout.setRefreshing(false);
        // Hidden until a load with at least one video shows it again, so an empty or failed load
        // leaves it hidden.
        custom_image_card.setVisibility(View.GONE);
        Call<String> call;
        call = ApiClient.getInstance().getClient(false).create(ApiInterface.class).getVideoCoursesListV3(video_course_id);

        // The call runs asynchronously, so the fragment may be detached by the time a callback
        // fires.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {


                if (progress_layout != null) {
                    progress_layout.setVisibility(View.GONE);
                }
                Response response_modal = ApiClient.getResponseModal(response.body());
                // A false status skips all parsing and only shows the server's message.
                if (response_modal.getStatus()) {
                    // Any exception while parsing, such as a missing key or index, is caught and
                    // printed, leaving the views as far as they got.
                    try {

                        // Emptied and the adapter notified first, so a reload starts from no rows
                        // instead of appending to the previous load's rows.
                        videos_list.clear();
                        video_course_adapter.notifyDataSetChanged();
                        // Local rows for this course, one per video that has download state; they
                        // supply offline status, size and uri below.
                        List<VideoAndOfflineStatusTuple> video_offline_status_data = EduGorillaDatabase.getDBInstance(getContext()).dao().getVideoAndOfflineStatusFromVideoDetails(video_course_id);

                        // Keyed by video id; if two rows share an id, the later one wins.
                        HashMap<Integer, VideoAndOfflineStatusTuple> video_id_to_video_status_data = new HashMap<Integer, VideoAndOfflineStatusTuple>();
                        for (VideoAndOfflineStatusTuple data : video_offline_status_data) {
                            video_id_to_video_status_data.put(data.video_id, data);
                        }
                        String response_str = response_modal.getResult().getData();
                        JSONArray jsonArray;

                        // The result's data is itself JSON text and must be parsed again.
                        JSONObject response_data = new JSONObject(response_str);


                        // Positional array as read below: 0 course id, 1 and 3 course fields
                        // passed to the models (3 is also the image path), 6 the videos, 7 a flag,
                        // 8 validity, 9 highlights text, 10 default highlights. If the key is
                        // missing, data is null and the next line throws into the catch.
                        JSONArray data = response_data.optJSONArray("video_course_details");

                        jsonArray = data.getJSONArray(6);

                        // The validity row shows only when index 8 is not JSON null.
                        if (!data.isNull(8)) {
                            video_validity_layout.setVisibility(View.VISIBLE);
                            // When index 7 is true, index 8 is read as a date and reformatted.
                            // Otherwise it is a day count, and exactly 1 picks the singular label;
                            // for example, 30 shows "30 " followed by the days string.
                            if (data.getBoolean(7) && !(data.getString(8) == null)) {
                                tv_validity_heading.setText(getString(R.string.valid_till) + " " + CommonMethods.convertDateIntoOtherFormat(data.getString(8)));
                            } else {
                                if (data.getInt(8) == 1) {
                                    tv_validity_heading.setText(getString(R.string.validity) + " :");
                                    tv_video_validity_in_days.setText(data.get(8).toString() + " " + getResources().getString(R.string.single_day));
                                } else {
                                    tv_validity_heading.setText(getString(R.string.validity) + " :");
                                    tv_video_validity_in_days.setText(data.get(8).toString() + " " + getResources().getString(R.string.days));
                                }
                            }

                        }

                        // Without folder_details, the course is a flat list built here; with it,
                        // the whole response goes to the helper in the else branch.
                        if (!response_data.has("folder_details")) {
                            tv_total_classes.setText(String.valueOf(jsonArray.length()));
                            video_description.setVisibility(View.VISIBLE);
                            // A JSON null at index 9 comes back as the text "null", which the
                            // check below rejects along with a missing value.
                            String highlights = data.optString(9, null);
                            // Stays null unless the highlights object has a custom_highlights key.
                            // An empty array there still counts, so neither custom nor default
                            // highlights are drawn.
                            JSONArray custom_highlights = null;
                            if (highlights != null && !highlights.equals("null")) {
                                JSONObject highlights_obj = new JSONObject(highlights);
                                if (highlights_obj.has("custom_highlights")) {
                                    custom_highlights = highlights_obj.getJSONArray("custom_highlights");
                                    if (custom_highlights.length() > 0)
                                        CommonMethods.setDynamicCourseHighlightViews(custom_highlights, getContext(), ll_course_highlights);
                                }
                                if (highlights_obj.has("about")) {
                                    tv_course_description.setVisibility(View.VISIBLE);
                                    tv_about_course_see_more.setVisibility(View.VISIBLE);
                                    ll_expandable.setVisibility(View.VISIBLE);
                                    String about_course = highlights_obj.getString("about");
                                    tv_course_description.setText(about_course);
                                    // getDimension already returns pixels, so COMPLEX_UNIT_PX
                                    // keeps the size from being scaled a second time.
                                    tv_course_description.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen._5ssp));

                                    // The post defers measuring until after layout, when
                                    // getLineCount reflects the new text. Each refresh measures
                                    // again unless the description is expanded.
                                    if(!is_expanded) {
                                        tv_course_description.post(() -> updateDescriptionLines());
                                    }

                                }
                            }
                            // Fall back to the course's default highlights when no custom ones are given
                            if (custom_highlights == null) {
                                // optJSONArray returns null when index 10 is missing or not an
                                // array, and the check below skips that case.
                                JSONArray default_highlights = data.optJSONArray(10);
                                if (default_highlights != null && default_highlights.length() > 0)
                                    CommonMethods.setDynamicCourseHighlightViews(default_highlights, getContext(), ll_course_highlights);
                            }


                            // The image path at index 3 is appended to the base url.
                            Glide.with(getContext()).load(CommonMethods.getBaseUrl() + data.getString(3)).into(iv_custom);
                            // With no videos, the list stays empty, the card stays hidden and the
                            // completed row is not updated.
                            if (jsonArray.length() != 0) {

                                // Counts videos whose saved playback value is exactly 0; -1 is the
                                // default when no value is saved. For example, saved values of
                                // none, 0 and 12.5 give completed = 1.
                                int completed = 0;
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    ArrayList<PdfViewModals> pdfViewModals = new ArrayList<>();
                                    Boolean is_pdf = false;
                                    JSONArray subarray_of_subarray = jsonArray.getJSONArray(j);
                                    int video_id = subarray_of_subarray.getInt(0);
                                    // Taken from the response rather than the field, so the
                                    // preference key and the models use the server's course id.
                                    int video_course_id = data.getInt(0);
                                    // Built from both ids, so each video of each course reads its
                                    // own saved value.
                                    String playback_key = CommonMethods.generateVideoLectureKeyForSharedPreferences(video_course_id, video_id);
                                    float playback_duration = PrefsHelper.getPreferences().getFloat(playback_key, -1f);
                                    if (playback_duration != -1) {
                                        if (playback_duration == 0) {
                                            completed = completed + 1;
                                        }
                                    }

                                    // is_pdf becomes true whenever index 5 is not JSON null, even
                                    // for an empty list, which then adds no PdfViewModals.
                                    if (!subarray_of_subarray.isNull(5)) {
                                        pdf_info = subarray_of_subarray.getJSONArray(5);
                                        is_pdf = true;
                                        for (int i = 0; i < pdf_info.length(); i++) {
                                            JSONArray pdf_inner_array = pdf_info.getJSONArray(i);
                                            // Each PDF entry passes element 1 before element 0,
                                            // then the video and course ids and course fields 3
                                            // and 1.
                                            pdfViewModals.add(new PdfViewModals(pdf_inner_array.getString(1), pdf_inner_array.getString(0), video_id, video_course_id, data.getString(3), data.getString(1)));
                                        }
                                    }

                                    Long videoSizeKb = null;
                                    Integer offline_download_status = null;
                                    String offline_video_uri = null;

                                   // A video with no local row gets the not-started status and
                                   // null size and uri.
                                   if(video_id_to_video_status_data.containsKey(subarray_of_subarray.getInt(0))) {
                                       offline_download_status = video_id_to_video_status_data.get(subarray_of_subarray.getInt(0)).offline_download_status;
                                       videoSizeKb = video_id_to_video_status_data.get(subarray_of_subarray.getInt(0)).video_file_size_kb;
                                       offline_video_uri = video_id_to_video_status_data.get(subarray_of_subarray.getInt(0)).video_uri;
                                   }
                                   else{
                                       offline_download_status = C.KEY_VIDEO_DOWNLOAD_NOT_STARTED;
                                       videoSizeKb=null;
                                       offline_video_uri=null;
                                   }

                                    // playback_duration is passed as read, including -1 when
                                    // nothing was saved.
                                    videos_list.add(new VideoCourseModal(
                                            subarray_of_subarray.getInt(0),
                                            subarray_of_subarray.getString(1),
                                            playback_duration,
                                            (float) subarray_of_subarray.getDouble(2),
                                            video_course_id,
                                            subarray_of_subarray.getBoolean(4),
                                            subarray_of_subarray.getString(3),
                                            data.getBoolean(7),
                                            pdfViewModals,
                                            is_pdf,
                                            data.getString(1),
                                            data.getString(3),
                                            offline_download_status,
                                            videoSizeKb,
                                            offline_video_uri));


                                }

                                    // Notified once after the whole loop, not once per row.
                                    video_course_adapter.notifyDataSetChanged();
                                    VideoCourseAdapter.playListedVideo(video_course_adapter, videos_list, video_id_to_play, video_lecture_recycler_view);
                                    video_id_to_play = 0;
                                    custom_image_card.setVisibility(View.VISIBLE);
                                    ll_module_completed.setVisibility(View.VISIBLE);
                                    // Padded to two digits below 10: 3 shows "03", 12 shows "12".
                                    tv_completed_classes.setText(completed < 10 ? "0" + completed : String.valueOf(completed));
                                    tv_module_completed.setText(getContext().getString(R.string.video_lectures_module_completed));
                                    // Singular heading for exactly one video, plural otherwise.
                                    if (jsonArray.length()==1){
                                        tv_total_video_heading.setText(requireContext().getResources().getString(R.string.module_completed_video));
                                    }
                                    else{
                                        tv_total_video_heading.setText(requireContext().getResources().getString(R.string.videos_module_completed));

                                    }
                                }
                        } else {
                            // The folder helper gets the raw result text and the pending id, and
                            // the id is then reset just as in the flat-list branch.
                            CommonMethods.populateVideoSubSectionData(response_str, video_lecture_recycler_view, getContext(), video_id_to_play);
                            video_id_to_play = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Checked because the fragment may be detached by the time the response
                    // arrives.
                    if (getContext() != null)
                        Toast.makeText(getContext(), response_modal.getMsg(), Toast.LENGTH_SHORT).show();

                }


            }

            // Runs from the posted task, after layout. If the text fits within the max lines, the
            // expander is hidden; otherwise it shows collapsed with an ellipsis and a down arrow.
            // For example, 8 lines against a max of 5 shows see more.
            private void updateDescriptionLines() {
                lines_count = tv_course_description.getLineCount();
                if (lines_count <= tv_course_description.getMaxLines()) {
                    tv_about_course_see_more.setVisibility(View.GONE);
                    ll_expandable.setVisibility(View.GONE);
                } else {
                    ll_expandable.setVisibility(View.VISIBLE);
                    tv_about_course_see_more.setVisibility(View.VISIBLE);
                    tv_about_course_see_more.setText(getResources().getString(R.string.see_more));
                    tv_course_description.setEllipsize(TextUtils.TruncateAt.END);
                    iv_expandable_arrow.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.arrow_down_white));
                }
            }

            // Network or conversion failure: a toast is shown only while the fragment is still
            // attached.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (getContext() != null)
                    Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * The id is stored in the fragment's arguments.
     */
    public static VideoCourseFragment newInstance(int video_course_id_passed) {
        VideoCourseFragment video_course_fragment_to_return = new VideoCourseFragment();
        Bundle args = new Bundle();
        // The key must match the one read by requireArguments in onCreateView.
        args.putInt("video_course_id", video_course_id_passed);
        video_course_fragment_to_return.setArguments(args);
        return video_course_fragment_to_return;
    }
    /**
     * Must run after the views are bound, because the map's keys are the view fields; an unbound
     * field would become a null key. Each of the five views maps to true.
     */
    private void setAppDynamicColor() {
        // The double-brace initializer creates an anonymous HashMap subclass that holds a
        // reference to this fragment.
        views_map = new HashMap<View, Boolean>() {
            {
                put(tv_total_classes, true);
                put(tv_validity_heading, true);
                put(tv_video_validity_in_days,true);
                put(tv_total_video_heading,true);
                put(tv_completed_classes,true);
            }
        };
        Utils.setAppDynamicTheme(views_map);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_video_course, container, false);
        // requireArguments throws when there are no arguments at all; a bundle without the key
        // gives 0.
        video_course_id = requireArguments().getInt("video_course_id");
        // Created here and handed to the adapter; dismissed in onStop.
        progress_dialog = new ProgressDialog(getContext());
        progress_dialog.setMessage(getString(R.string.loading_please_wait));
        tv_total_video_heading=view.findViewById(R.id.tv_total_video_heading);

        ll_course_highlights = view.findViewById(R.id.ll_course_highlights);
        ll_expandable = view.findViewById(R.id.ll_expandable);
        ll_video_description = view.findViewById(R.id.ll_video_description);
        ll_video_description_tv = view.findViewById(R.id.ll_video_description_tv);
        iv_expandable_arrow = view.findViewById(R.id.iv_expandable_arrow);
        tv_course_description = view.findViewById(R.id.tv_course_description);
        tv_about_course_see_more = view.findViewById(R.id.tv_expandable);
        progress_layout = view.findViewById(R.id.ll_progress_layout);
        video_lecture_recycler_view = view.findViewById(R.id.video_lecture_recycler_view);
        swipe_refresh_layout = view.findViewById(R.id.swipe_refresh_layout);
        tv_total_classes = view.findViewById(R.id.total_classes);
        iv_custom = view.findViewById(R.id.iv_thumbnail);
        custom_image_card = view.findViewById(R.id.custom_image_card);
        video_validity_layout = view.findViewById(R.id.ll_video_validity);
        tv_video_validity_in_days = view.findViewById(R.id.tv_video_validity_in_days);
        tv_validity_heading = view.findViewById(R.id.tv_validity_heading);
        video_description = view.findViewById(R.id.video_description_include);
        tv_completed_classes=view.findViewById(R.id.tv_videos_completed);
        ll_module_completed=view.findViewById(R.id.ll_module_completed);
        tv_module_completed=view.findViewById(R.id.tv_module_completed);

      // Tapping the expander toggles between five lines and the full text.
      ll_expandable.setOnClickListener(v -> toggleDescription(v));

        setAppDynamicColor();

        video_lecture_recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));

        // A pull to refresh removes the layout transition first, so the reload's description
        // changes are not animated, then reloads the same course.
        swipe_refresh_layout.setOnRefreshListener(() -> {
            ll_video_description_tv.setLayoutTransition(null);

            getVideoLecturesData(video_course_id);
        });
        // Built over videos_list before any load; each load refills that list and notifies this
        // adapter.
        video_course_adapter = new VideoCourseAdapter(videos_list, getContext(), progress_dialog, true, true,video_lecture_recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        video_lecture_recycler_view.setLayoutManager(manager);
        video_lecture_recycler_view.setAdapter(video_course_adapter);
        return view;

    }

    /**
     * Static entry point that forwards to the private toggleDescription for code that holds the
     * fragment.
     */
    public static void onExpandClick(VideoCourseFragment videoCourseFragment, View view) {
        videoCourseFragment.toggleDescription(view);
    }

    /**
     * Updates the views, then flips is_expanded. Collapsing sets five lines, an ellipsis, see more
     * and a down arrow; expanding removes the limit and the ellipsis. For example, a tap from
     * collapsed sets max lines to Integer.MAX_VALUE and is_expanded to true.
     */
    private void toggleDescription(View v) {
        if (is_expanded) {
            tv_course_description.setMaxLines(5);
            tv_course_description.setEllipsize(TextUtils.TruncateAt.END);
            tv_about_course_see_more.setText(getResources().getString(R.string.see_more));
            iv_expandable_arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down_white));
        } else {
            tv_course_description.setMaxLines(Integer.MAX_VALUE);
            tv_course_description.setEllipsize(null);
            tv_about_course_see_more.setText(getResources().getString(R.string.see_less));
            iv_expandable_arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up_white));
        }
        is_expanded = !is_expanded;
        applyLayoutTransition();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity_active = true;
        // Reloads on every resume, so the list and the completed count reread the playback values
        // saved in preferences.
        getVideoLecturesData(video_course_id);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Dismissed here so the dialog does not stay up once the fragment is stopped.
        progress_dialog.dismiss();
        activity_active = false;

    }
}
