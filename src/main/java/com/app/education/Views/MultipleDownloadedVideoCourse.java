/*
 * Lists the finished video course downloads for one L2 group, named by the intent, in an image
 * slider and in a vertical list. Unlike the ebook screen, loading happens in
 * populateVideoPackageData, which runs on every onResume and on each swipe-to-refresh. Returning
 * to the screen therefore rereads the database and picks up changes to the stored downloads. Each
 * run replaces the list, the list adapter and the slider adapter with new objects instead of
 * updating the old ones. onCreate only binds views, listeners and colors, and the first load
 * happens in the onResume that follows it.
 */
package com.app.education.Views;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.education.Adapter.ImageSliderAdapter;
import com.app.education.Adapter.MultipleVideoCoursesAdapter;
import com.app.education.Adapter.ThemeColorHelper;
import com.app.education.EduGorillaDatabase.EduGorillaDatabase;
import com.app.education.Helpers.C;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.MultipleVideoCoursesModal;
import com.app.education.R;
import com.google.android.material.card.MaterialCardView;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;

import prefs.PrefsHelper;

public class MultipleDownloadedVideoCourse extends EduGorillaBaseAppCompatActivity {
    public MultipleVideoCoursesAdapter multiple_video_courses_adapter;
    public SliderView slider_view;
    public MaterialCardView video_packages_image_card;
    public RecyclerView video_packages_recycler_view;
    /**
     * Replaced, not refilled, on each load: it points at whatever list the last query returned.
     */
    public List<MultipleVideoCoursesModal> video_packages_list = new ArrayList<>();
    public ImageSliderAdapter slider_adapter;
    public SwipeRefreshLayout swipe_refresh_layout;
    public ImageView close;
    public TextView page_title;
    public CardView toolbar;

    /**
     * Set once in onCreate from L2_ID, 0 when missing, and reused by every reload.
     */
    public int l2_id;
    public String l2_name;
    public ImageView iv_close_video_package;

    /**************************************************************************
     *METHOD NAME : onCreate
     * PURPOSE : Used to declare and set all the variables and listeners
     ***************************************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_multiple_video_course);
        l2_id = getIntent().getIntExtra("L2_ID", 0);

        l2_name = getIntent().getStringExtra("L2_NAME");
        iv_close_video_package = findViewById(R.id.close_video_lectures);

        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        slider_view = findViewById(R.id.slider);
        page_title=findViewById(R.id.title_page);
        close=findViewById(R.id.iv_close);
        toolbar=findViewById(R.id.head2);
        toolbar.setVisibility(View.VISIBLE);
        video_packages_image_card = findViewById(R.id.video_packages_image_card);
        video_packages_recycler_view = findViewById(R.id.video_packages_recycler_view);
        // Pulling down reruns the full database load for the same l2_id.
        swipe_refresh_layout.setOnRefreshListener(this::refreshPackages);
        // The card is made visible before any data arrives, so an empty result still leaves it
        // shown.
        video_packages_image_card.setVisibility(View.VISIBLE);

        page_title.setText(l2_name);
        // The close click goes to a ToolbarClickRouter built around this activity.
        close.setOnClickListener(new ToolbarClickRouter(this,9));
        setAppDynamicColor();

    }

    /**
     * Refresh callback; it uses the l2_id field set in onCreate.
     */
    private void refreshPackages() {

        populateVideoPackageData(l2_id);

    }

    private void setAppDynamicColor() {
        if (PrefsHelper.contains("heading_text_color")) {
            ThemeColorHelper.applyTextColor("heading_text_color", page_title);
        }
        CommonMethods.setImageDynamicColor(close, getDrawable(R.drawable.ic_arrow_back_black_24dp));
    }

    /**************************************************************************
     *METHOD NAME : onResume
     * PURPOSE : Used to load the downloaded packages every time the activity is shown
     ***************************************************************************/
    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreate and after every return from another screen, so this call is
        // both the first load and each later reload.
        populateVideoPackageData(l2_id);
    }

    /**************************************************************************
     *METHOD NAME : populateVideoPackageData
     * PURPOSE : Used to get the packages from the database
     ***************************************************************************/

    private void populateVideoPackageData(int l2_id) {
        // Stops the pull-to-refresh spinner at the start; the query below then runs on the main
        // thread without it.
        swipe_refresh_layout.setRefreshing(false);
        // Empties the list from the previous load, which the old adapters still hold, before the
        // field is pointed at the new query result.
        video_packages_list.clear();
        video_packages_list = EduGorillaDatabase.getDBInstance(this)
                .dao().getCourseInfo(l2_id, C.KEY_VIDEO_DOWNLOAD_FINISHED);
        // The cast needs the dao to return an ArrayList at runtime and throws ClassCastException
        // otherwise. A new adapter is made on every load.
        multiple_video_courses_adapter = new MultipleVideoCoursesAdapter(this, (ArrayList<MultipleVideoCoursesModal>) video_packages_list, false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        video_packages_recycler_view.setHasFixedSize(true);
        video_packages_recycler_view.setLayoutManager(linearLayoutManager);
        video_packages_recycler_view.setAdapter(multiple_video_courses_adapter);

        // The video list goes in the third slot and the ebook slot is null, the reverse of the
        // ebook screen. A new slider adapter replaces the previous one each time.
        slider_adapter = new ImageSliderAdapter(this, null, video_packages_list, false, null);
        slider_view.setVisibility(View.VISIBLE);
        slider_view.setAutoCycleDirection(SliderView.LAYOUT_DIRECTION_LTR);
        slider_view.setSliderAdapter(slider_adapter);
        // Five seconds per slide: with three downloaded courses, one full left-to-right cycle
        // takes 15 seconds.
        slider_view.setScrollTimeInSec(5);
        slider_view.setIndicatorAnimation(IndicatorAnimationType.WORM);
        slider_view.setAutoCycle(true);
        slider_view.startAutoCycle();
        slider_adapter.notifyDataSetChanged();
    }

    /**
     * Exits through onBackPressed, matching the system back key.
     */
    private void goBack(View view) {
        onBackPressed();
    }

    // Called from the close button's click listener.
    public static void onCloseClicked(MultipleDownloadedVideoCourse multipleDownloadedVideoCourse, View v) {
        multipleDownloadedVideoCourse.goBack(v);
    }
}
