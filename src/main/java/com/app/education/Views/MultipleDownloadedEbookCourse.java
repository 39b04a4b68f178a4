/*
 * Shows the finished ebook downloads for one L2 group, named by the intent, in an auto-scrolling
 * image slider and in a vertical list. onCreate reads the local database once and copies each
 * download row into an EbookCourseModal. It then hands the same ebook_courses_list to both the
 * slider adapter and the list adapter, so the two views show the same items in the same order.
 * Data loads only in onCreate, so coming back to this screen does not reread the database.
 * onCloseClicked leaves through onBackPressed.
 */
package com.app.education.Views;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.education.Adapter.EbookCourseAdapter;
import com.app.education.Adapter.ImageSliderAdapter;
import com.app.education.Adapter.ThemeColorHelper;
import com.app.education.EduGorillaDatabase.EduGorillaDatabase;
import com.app.education.Helpers.C;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.DownloadEbookCourseModal;
import com.app.education.Modals.TestModals.EbookCourseModal;
import com.app.education.R;
import com.google.android.material.card.MaterialCardView;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import prefs.PrefsHelper;

public class MultipleDownloadedEbookCourse extends AppCompatActivity {

    /**
     * Group id from the L2_ID extra, 0 when the extra is absent; used as the filter for the
     * database query.
     */
    public int l2_id;
    public String l2_name;
    /**
     * Rows read from the database; used only as the source for ebook_courses_list.
     */
    public List<DownloadEbookCourseModal> downloaded_ebook_courses_list = new ArrayList<>();
    /**
     * Converted list shared by the slider and the list adapters; it is filled once per onCreate
     * and never cleared.
     */
    public ArrayList<EbookCourseModal> ebook_courses_list = new ArrayList<>();
    public EbookCourseAdapter ebook_course_adapter;
    public ImageSliderAdapter slider_adapter;
    public MaterialCardView ebook_courses_image_card;
    public SliderView ebook_slider_view;
    public RecyclerView ebook_courses_recycler_view;
    public LinearLayout progress_layout;

    public ImageView close;
    public CardView toolbar;
    public TextView page_title;
    public SwipeRefreshLayout swipe_refresh_layout;

    /**
     * Method Name: onCreate
     * Description: This method is used for Initializing Variables and Setting UI.
     **/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_multiple_ebook);
        page_title=findViewById(R.id.title_page);
        close=findViewById(R.id.iv_close);
        toolbar=findViewById(R.id.head2);
        toolbar.setVisibility(View.VISIBLE);
        close.setOnClickListener(new ScreenClickRouter(this,6));

        l2_id = getIntent().getIntExtra("L2_ID", 0);
        // L2_NAME may be null when the extra is missing, and TextView treats null text as empty,
        // so the title is then blank.
        l2_name = getIntent().getStringExtra("L2_NAME");

        page_title.setText(l2_name);

        progress_layout = findViewById(R.id.ll_progress_layout);
        ebook_courses_image_card = findViewById(R.id.ebook_packages_image_card);
        ebook_slider_view = findViewById(R.id.slider_ebook);
        ebook_courses_recycler_view = findViewById(R.id.ebook_packages_recycler_view);
        ebook_courses_image_card = findViewById(R.id.ebook_packages_image_card);

        // Only rows for this l2_id whose status equals C.KEY_VIDEO_DOWNLOAD_FINISHED come back, so
        // rows in any other state are left out. The query runs on the calling thread during
        // onCreate.
        downloaded_ebook_courses_list = EduGorillaDatabase.getDBInstance(this)
                .dao().getEbookCourseInfo(l2_id, C.KEY_VIDEO_DOWNLOAD_FINISHED);

        // converting DownloadEbookCourseModal into EbookCourseModal to pass into the image slider because it accepts the list of type EbookCourseModal
        for (int i = 0; i < downloaded_ebook_courses_list.size(); i++) {
            DownloadEbookCourseModal modal = downloaded_ebook_courses_list.get(i);
            // Id, name and image URL are copied across, and the fourth argument is fixed at 0. For
            // example, three finished rows give three EbookCourseModal objects in the order the
            // query returned them.
            EbookCourseModal ebooks = new EbookCourseModal(modal.getEbookCourseId(), modal.getEbookCourseName(), modal.getEbookCourseImageUrl(), 0);
            ebook_courses_list.add(ebooks);
        }

        // The slider is set up before the list adapter, but both read the already filled
        // ebook_courses_list, so this order does not change what is shown.
        getEbookPackageData();

        ebook_courses_recycler_view.setLayoutManager(new LinearLayoutManager(MultipleDownloadedEbookCourse.this));
        // The list adapter gets the same list object that the slider holds, with false as its
        // third argument.
        ebook_course_adapter = new EbookCourseAdapter(MultipleDownloadedEbookCourse.this, ebook_courses_list , false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MultipleDownloadedEbookCourse.this);
        ebook_courses_recycler_view.setHasFixedSize(true);
        ebook_courses_recycler_view.setLayoutManager(linearLayoutManager);
        ebook_courses_recycler_view.setAdapter(ebook_course_adapter);
        // Colors are applied last, because this tints close and recolors page_title, which must
        // already be bound.
        setAppDynamicColor();

    }

    private void setAppDynamicColor() {
        CommonMethods.setImageDynamicColor(close, getDrawable(R.drawable.ic_arrow_back_black_24dp));
        // The heading color is applied only when a saved value exists; otherwise the layout's
        // default text color stays.
        if (PrefsHelper.contains("heading_text_color")) {
            ThemeColorHelper.applyTextColor("heading_text_color", page_title);
        }
    }

    /**
     * Sets up the slider from ebook_courses_list, which must be filled first, so it is called from
     * onCreate after the conversion loop. The progress layout is null-checked in case the layout
     * lacks that view.
     */
    public void getEbookPackageData(){
        if(progress_layout!=null){
            progress_layout.setVisibility(View.VISIBLE);
        }
        ebook_courses_image_card.setVisibility(View.GONE);
        if (progress_layout!=null){
            progress_layout.setVisibility(View.GONE);
        }
        ebook_courses_image_card.setVisibility(View.VISIBLE);
        // The ebook list goes in the second slot and the other list slots are null; the video
        // screen fills the third slot instead.
        slider_adapter=new ImageSliderAdapter(MultipleDownloadedEbookCourse.this,ebook_courses_list,null,false,null);
        ebook_slider_view.setVisibility(View.VISIBLE);
        ebook_slider_view.setAutoCycleDirection(SliderView.LAYOUT_DIRECTION_LTR);
        ebook_slider_view.setSliderAdapter(slider_adapter);
        ebook_slider_view.setIndicatorAnimation(IndicatorAnimationType.WORM);
        // With auto-cycle on at 5 seconds per slide, four ebooks take 20 seconds to loop left to
        // right.
        ebook_slider_view.setScrollTimeInSec(5);
        ebook_slider_view.setAutoCycle(true);
        ebook_slider_view.startAutoCycle();
        slider_adapter.notifyDataSetChanged();
    }

    /**
     * Leaves through onBackPressed, so it behaves like the system back key.
     */
    private void goBack(View view) {
        onBackPressed();
    }

    // Called from the close button's click listener.
    public static void onCloseClicked(MultipleDownloadedEbookCourse multipleDownloadedEbookCourse, View view) {
        multipleDownloadedEbookCourse.goBack(view);
    }
}
