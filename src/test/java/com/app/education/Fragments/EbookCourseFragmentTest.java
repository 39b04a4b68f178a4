package com.app.education.Fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.education.R;
import com.app.education.TestBackend;
import com.smarteist.autoimageslider.SliderView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import prefs.PrefsHelper;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EbookCourseFragmentTest {
    private TestBackend backend;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        PrefsHelper.putInt("exam_id", 101);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private RecyclerView open(Fragment fragment, int listId) throws InterruptedException {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(listId);
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_course_name)).getText().toString();
    }

    @Test
    public void listsTheExamsEbookCoursesWithTheirSlider() throws Exception {
        RecyclerView list = open(new EbookCourseFragment(), R.id.ebook_packages_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Previous Year Papers", name(list, 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ebook_packages_image_card).getVisibility());
        SliderView slider = activity.findViewById(R.id.slider_ebook);
        assertEquals("Previous Year Papers", ((TextView) slider.findViewById(R.id.tv_slider_title)).getText().toString());
    }
}
