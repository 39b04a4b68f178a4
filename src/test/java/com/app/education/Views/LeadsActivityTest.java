/*
 * Exercises the two-step lead form hosted in LeadsActivity's ViewPager against a fresh TestBackend
 * per test. Helpers fetch the two form fragments through the pager's adapter and fill fields by
 * clicking items in their picker dialogs. The tests cover a full submission, checked field by
 * field against the leads the backend store recorded. They check the toast shown for each empty
 * field in turn while nothing is sent. They also check that the close button steps back from step
 * two before it finishes the activity.
 */
package com.app.education.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.app.education.Fragments.FragmentLeadFormOne;
import com.app.education.Fragments.FragmentLeadFormTwo;
import com.app.education.R;
import com.app.education.TestBackend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeadsActivityTest {
    private TestBackend backend;
    private LeadsActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        activity = Robolectric.buildActivity(LeadsActivity.class).setup().get();
        // form() returns null until the adapter exists, so the wait condition does not throw
        // before then. A bound et_course shows that the first fragment's view has been created.
        TestBackend.waitFor(() -> activity.viewPager.getAdapter() != null && form().et_course != null);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Reads page 0 through the adapter's getItem. It returns null while the pager has no adapter,
     * which lets setUp's wait condition call it early.
     */
    private FragmentLeadFormOne form() {
        return activity.viewPager.getAdapter() == null ? null
                : (FragmentLeadFormOne) ((LeadsActivity.ViewPagerAdapter) activity.viewPager.getAdapter()).getItem(0);
    }

    /**
     * Unlike form(), this assumes the adapter is already set, which setUp's wait ensures before
     * any test runs.
     */
    private FragmentLeadFormTwo formTwo() {
        return (FragmentLeadFormTwo) ((LeadsActivity.ViewPagerAdapter) activity.viewPager.getAdapter()).getItem(1);
    }

    /**
     * Clicks the field to open its picker, then clicks each given index in the latest alert
     * dialog. Several indices suit multi-choice lists such as the query field. The positive button
     * is pressed only when the dialog has one and is still open, so a dialog already closed by an
     * item click is not touched. Idling the main looper lets the field's text update before the
     * caller reads it.
     */
    private void pick(View field, int... items) {
        field.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (int item : items) {
            shadowOf(dialog).clickOnItem(item);
        }
        if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null && dialog.isShowing()) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Picks item 1 for the course and items 1 and 5 for the query, then presses next. The tests
     * expect this to land on pager page 1.
     */
    private void fillStepOne() {
        pick(form().et_course, 1);
        pick(form().et_quesry, 1, 5);
        form().btn_next.performClick();
    }

    @Test
    public void sendsTheLeadFromBothSteps() throws Exception {
        fillStepOne();
        // The field shows only the picked item's text, while the lead sent later carries a longer
        // course string, so the field text and the payload differ.
        assertEquals("JEE Main", form().et_course.getText().toString());
        assertEquals(1, activity.viewPager.getCurrentItem());

        pick(formTwo().et_city, 2);
        activity.findViewById(R.id.rb_online).performClick();
        formTwo().btn_send.performClick();
        // The activity finishing marks the submission as done. After that, the store must hold
        // exactly one lead.
        TestBackend.waitFor(activity::isFinishing);

        assertEquals(activity.getString(R.string.lead_sent), ShadowToast.getTextOfLatestToast());
        List<JsonObject> leads = backend.server.store().leads();
        assertEquals(1, leads.size());
        assertEquals("Engineering, JEE Main", leads.get(0).get("course").getAsString());
        // The two query choices reach the server joined by a comma with no space, in list order.
        assertEquals("Looking for Test Series,Want to know about Fees", leads.get(0).get("query").getAsString());
        assertEquals("Pune", leads.get(0).get("city").getAsString());
        assertEquals("Online", leads.get(0).get("study_mode").getAsString());
    }

    @Test
    public void checksEachEmptyFieldBeforeGoingOnOrSending() {
        // Opening the course picker and cancelling it leaves the field empty, so next must show
        // the empty-course toast.
        form().et_course.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        form().btn_next.performClick();
        assertEquals(activity.getString(R.string.jfghgs), ShadowToast.getTextOfLatestToast());
        // With a course but no query, next shows the second toast and the pager stays on page 0.
        pick(form().et_course, 4);
        form().btn_next.performClick();
        assertEquals(activity.getString(R.string.dgasdf), ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.viewPager.getCurrentItem());

        pick(form().et_quesry, 0);
        form().btn_next.performClick();
        // Send on step two checks the city first and the study mode second, one toast at a time.
        // Nothing reaches the backend until both are set.
        formTwo().btn_send.performClick();
        assertEquals(activity.getString(R.string.select_city), ShadowToast.getTextOfLatestToast());
        pick(formTwo().et_city, 0);
        formTwo().btn_send.performClick();
        assertEquals(activity.getString(R.string.select_study_mode), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server.store().leads().isEmpty());
    }

    @Test
    public void backFromStepTwoReturnsToStepOneThenLeaves() {
        fillStepOne();
        assertEquals(1, activity.viewPager.getCurrentItem());
        // close works as back. From page 1 it returns to page 0 with step one's entries kept, and
        // only from page 0 does it finish the activity.
        activity.close.performClick();
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals("JEE Main", form().et_course.getText().toString());
        activity.close.performClick();
        assertTrue(activity.isFinishing());
    }
}
