/*
 * Checks that the current-affairs screen loads its first page of items newest first and fetches
 * more while the end of the list is in view, against a local backend started before each test and
 * stopped after it. The activity is built through its whole lifecycle; the test then waits for
 * data, lays out the list by hand so rows exist, and reads row titles and row expansion.
 */
package com.app.education.Views;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.education.R;
import com.app.education.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CurrentaffairActivityTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Reads the title text of the row view at the given child position; the list must already be
     * laid out, or getChildAt returns null.
     */
    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_current_affair_title)).getText().toString();
    }

    @Test
    public void currentAffairsLoadNewestFirstAndPageOnWhileTheEndIsInView() throws Exception {
        CurrentaffairActivity activity = Robolectric.buildActivity(CurrentaffairActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_current_affairs);
        // Waiting for at least 10 items in the activity's own list comes before layout, so the
        // rows are bound from loaded data rather than from an empty adapter.
        TestBackend.waitFor(() -> activity.current_affairs.size() >= 10);
        // Robolectric does not lay out a RecyclerView on its own, so it is measured and laid out
        // by hand; the tall AT_MOST height lets every loaded row be bound, which puts the end of
        // the list in view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        assertEquals("RBI keeps the repo rate unchanged", title(list, 0));

        // The count of 12 is reached only after the end of the list was in view, so it shows a
        // second page was appended.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_current_affair_content).getVisibility());
    }
}
