/*
 * Loads the e-book courses for the user's current exam and shows them both as a vertical list and
 * as an auto-cycling image slider. onCreateView binds the views, starts the request, then builds
 * both adapters over the one shared ebook_courses_list. Retrofit delivers the callback on the main
 * thread after onCreateView has returned, so the adapters exist by the time it runs. The callback
 * clears and refills that list and notifies the list adapter; when rows came back, it also reveals
 * the card and attaches and starts the slider. Pull-to-refresh repeats the same request.
 */
package com.app.education.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.education.Adapter.EbookCourseAdapter;
import com.app.education.Adapter.ImageSliderAdapter;
import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.Response;
import com.app.education.Modals.TestModals.EbookCourseModal;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.google.android.material.card.MaterialCardView;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;

public class EbookCourseFragment extends Fragment {

    public EbookCourseAdapter ebook_course_adapter;
    public RecyclerView ebook_courses_recycler_view;
    /**
     * Backing list shared by ebook_course_adapter and slider_adapter; each load clears and refills
     * it in place rather than replacing it, so both adapters keep seeing the current rows.
     */
    public ArrayList<EbookCourseModal> ebook_courses_list = new ArrayList<>();
    public SwipeRefreshLayout swipe_refresh_layout;
    /**
     * Hidden at the start of each load and shown again only when a non-empty result arrives.
     */
    public MaterialCardView ebook_courses_image_card;

    public SliderView ebook_slider_view;
    public ImageSliderAdapter slider_adapter;

    public LinearLayout progress_layout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_multiple_ebook, container, false);

        progress_layout = view.findViewById(R.id.ll_progress_layout);
        swipe_refresh_layout = view.findViewById(R.id.swipe_refresh_layout);

        ebook_courses_image_card = view.findViewById(R.id.ebook_packages_image_card);
        ebook_slider_view = view.findViewById(R.id.slider_ebook);

        ebook_courses_recycler_view = view.findViewById(R.id.ebook_packages_recycler_view);
        ebook_courses_image_card = view.findViewById(R.id.ebook_packages_image_card);

        // Called before the adapters are created; this works because the response callback can
        // only run after onCreateView has returned.
        getEbookPackageData();

        ebook_courses_recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipe_refresh_layout.setOnRefreshListener(() -> {
            refreshEbookData();
        });

        ebook_course_adapter = new EbookCourseAdapter(getActivity(), ebook_courses_list, true);
        LinearLayoutManager courses_layout_manager = new LinearLayoutManager(getActivity());
        ebook_courses_recycler_view.setHasFixedSize(true);
        ebook_courses_recycler_view.setLayoutManager(courses_layout_manager);
        ebook_courses_recycler_view.setAdapter(ebook_course_adapter);

        // Wraps the same list as the RecyclerView adapter, but is attached to the slider view only
        // once data has arrived.
        slider_adapter = new ImageSliderAdapter(getActivity(), ebook_courses_list, null, true, null);
        return view;
    }


    private void refreshEbookData() {
        getEbookPackageData();
    }


    public void getEbookPackageData() {
        if (progress_layout != null)
            progress_layout.setVisibility(View.VISIBLE);
        // The pull-to-refresh spinner is stopped at once; progress_layout shows the loading state
        // instead.
        swipe_refresh_layout.setRefreshing(false);

        ebook_courses_image_card.setVisibility(View.GONE);
        // Form-encoded multipart body: the action field selects the server handler, and l2_id
        // carries the exam id read through CommonMethods.
        MultipartBody request = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("action", "get_ebook_courses_with_l2_id")
                .addFormDataPart("l2_id", String.valueOf(CommonMethods.getExamId(getActivity())))
                .build();
        ApiInterface apiInterface = ApiServiceFactory.create(false, ApiInterface.class);
        apiInterface.androidGenericHandler(request).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull retrofit2.Response<String> response) {
                Response responseModal = ApiClient.getResponseModal(response.body());
                // All three checks must hold before parsing; a failed HTTP status, a false status
                // flag or a null body falls through to the toast branch.
                if (response.isSuccessful() && responseModal.getStatus() && response.body() != null) {
                    try {

                        // Clearing first makes a refresh replace the rows rather than append to
                        // them.
                        ebook_courses_list.clear();
                        ebook_course_adapter.notifyDataSetChanged();

                        if (progress_layout != null)
                            progress_layout.setVisibility(View.GONE);

                        String courses_data = responseModal.getResult().getData();
                        // The data string is a JSON array of row arrays, each read by position as
                        // id, name, image URL and a fourth integer; for example
                        // [[7,"Physics","p.png",3]] yields one EbookCourseModal(7, "Physics",
                        // "p.png", 3).
                        JSONArray jsonArr = new JSONArray(courses_data);
                        // An empty array leaves the card and slider hidden and the list empty.
                        if (jsonArr.length() != 0) {
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONArray course_row = jsonArr.getJSONArray(i);

                                int ebook_id = course_row.getInt(0);
                                String ebook_name = course_row.getString(1);
                                String ebook_img_url = course_row.getString(2);
                                ebook_courses_list.add(new EbookCourseModal(ebook_id, ebook_name, ebook_img_url, course_row.getInt(3)));
                            }
                            ebook_course_adapter.notifyDataSetChanged();
                            ebook_courses_image_card.setVisibility(View.VISIBLE);
                            ebook_slider_view.setVisibility(View.VISIBLE);
                            ebook_slider_view.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_RIGHT);
                            ebook_slider_view.setSliderAdapter(slider_adapter);
                            ebook_slider_view.setIndicatorAnimation(IndicatorAnimationType.WORM);
                            // With auto-cycle on, the slider advances one item to the right every
                            // 5 seconds.
                            ebook_slider_view.setScrollTimeInSec(5); //set scroll delay in seconds
                            ebook_slider_view.setAutoCycle(true);


                            ebook_slider_view.startAutoCycle();
                            slider_adapter.notifyDataSetChanged();
                        }

                    } catch (JSONException e) {
                        // Malformed JSON is only logged; by this point the progress layout is
                        // already hidden and the card stays hidden.
                        e.printStackTrace();
                    }
                } else {
                    if (progress_layout != null)
                        progress_layout.setVisibility(View.GONE);
                    // getActivity() is null once the fragment is detached, so no toast is shown
                    // for a late response.
                    if (getActivity() != null)
                        Toast.makeText(EbookCourseFragment.this.getActivity(), responseModal.getMsg(), Toast.LENGTH_SHORT).show();
                }


            }
           @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                // Network or conversion failure: hide the loader and toast the error message.
                if (progress_layout != null)
                    progress_layout.setVisibility(View.GONE);
                if (getActivity() != null)
                    Toast.makeText(EbookCourseFragment.this.getActivity(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because onResume follows onCreateView, this also hides the loader that the first request
        // showed, even while that request is still pending.
        progress_layout.setVisibility(View.GONE);
    }
}
