/*
 * Robolectric tests for the attempted-tests screen, whose AttemtedTestFragment pages finished and
 * paused attempts in a ViewPager. One test pauses a running test in MainTestEngine and resumes it
 * through the paused tab and InstructionActivity, checking that the chosen answer and the
 * remaining time survive. The other creates one finished and one paused attempt through
 * TestFlowHelper and the API, then checks both lists and the finished row's link to
 * ResultActivity. Each activity is built from the intent the previous one started, so the steps
 * must run in this order against the backend created in setUp.
 */
package com.app.education.Views;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.education.Fragments.AttemtedTestFragment;
import com.app.education.Fragments.GivenTestFragment;
import com.app.education.R;
import com.app.education.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Attmpted_test_activtyTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.startSignedIn();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aPausedTestGoesOnWithItsAnswersAndTime() throws Exception {
        // The value TestFlowHelper.openTest returns for test 101 is passed as the "all_data" extra
        // that MainTestEngine loads from.
        MainTestEngine engine = Robolectric.buildActivity(MainTestEngine.class, new Intent(RuntimeEnvironment.getApplication(), MainTestEngine.class)
                .putExtra("all_data", TestFlowHelper.openTest(backend, 101))).setup().get();
        // Timer text appears once the engine has loaded the test, so any answer clicked earlier
        // could be lost.
        TestBackend.waitFor(() -> engine.countdown_timer.getText().length() > 0);
        ((RadioButton) engine.testEngineFragments.get(0).rg_options.getChildAt(1)).performClick();
        // Advances the looper clock by five seconds. Test 101 is listed as 20 min in the other
        // test, so the resumed timer is expected to start with "00:19:".
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Pressing back opens a confirmation dialog; its positive button confirms leaving, and the
        // test waits until the engine finishes.
        engine.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(engine::isFinishing);

        Attmpted_test_activty activity = Robolectric.buildActivity(Attmpted_test_activty.class).setup().get();
        AttemtedTestFragment attempted = (AttemtedTestFragment) activity.getSupportFragmentManager().findFragmentById(R.id.attempterd_test_fragment);
        // Tab 1 holds paused attempts. instantiateItem makes the pager create that page's
        // fragment, which otherwise would not exist until a swipe.
        GivenTestFragment paused = (GivenTestFragment) attempted.pager.getAdapter().instantiateItem(attempted.pager, 1);
        TestBackend.waitFor(() -> paused.recyclerView.getAdapter().getItemCount() == 1);
        // Measuring and laying out by hand gives the recycler a size; without it no rows are bound
        // and findViewHolderForAdapterPosition returns null.
        paused.recyclerView.measure(0, 0);
        paused.recyclerView.layout(0, 0, 800, 800);
        paused.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        InstructionActivity instructions = Robolectric.buildActivity(InstructionActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // Polls until a dialog with a continue button is showing; the next lines step through the
        // instructions to the start button.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue).performClick();
        TestBackend.waitFor(() -> instructions.findViewById(R.id.button_next) != null);
        instructions.findViewById(R.id.button_next).performClick();
        TestBackend.waitFor(() -> instructions.findViewById(R.id.btn_start_test) != null);
        ((CheckBox) instructions.findViewById(R.id.cb_declaration)).setChecked(true);
        // The declaration checkbox is ticked on the previous line, before the start click.
        instructions.findViewById(R.id.btn_start_test).performClick();

        MainTestEngine resumed = Robolectric.buildActivity(MainTestEngine.class, shadowOf(instructions).getNextStartedActivity()).setup().get();
        TestBackend.waitFor(() -> resumed.countdown_timer.getText().length() > 0);
        // The message argument prints the actual timer text if the prefix check fails.
        assertTrue(resumed.countdown_timer.getText().toString(), resumed.countdown_timer.getText().toString().startsWith("00:19:"));
        assertTrue(((RadioButton) resumed.testEngineFragments.get(0).rg_options.getChildAt(1)).isChecked());
        // Resuming must reuse the paused attempt; the server still holds just one.
        assertEquals(1, backend.server.store().attempts().size());
    }

    @Test
    public void listsFinishedAndPausedAttemptsFromTheServer() throws Exception {
        // Submits one answer ("2" for question 1001 in section 11) and keeps the returned result
        // id, which the report intent must carry later.
        int rid = TestFlowHelper.takeTest(backend, 101, "{\"userInput\":[{\"secId\":\"11\",\"secData\":[{\"qid\":\"1001\",\"ansArr\":[\"2\"]}]}]}");
        // Opening test 101 again and then calling StartTest leaves a second, unsubmitted attempt
        // that the paused tab should list.
        TestFlowHelper.openTest(backend, 101);
        TestBackend.await(backend.api().StartTest(TestBackend.json("{\"test_id\":101}")));

        Attmpted_test_activty activity = Robolectric.buildActivity(Attmpted_test_activty.class).setup().get();
        assertEquals(activity.getString(R.string.attemted_test), activity.page_title.getText().toString());
        AttemtedTestFragment attempted = (AttemtedTestFragment) activity.getSupportFragmentManager().findFragmentById(R.id.attempterd_test_fragment);
        // The finished page's fragment is exposed as a field, while the paused one must be created
        // through the pager.
        GivenTestFragment finished = attempted.givenTestFragment;
        GivenTestFragment paused = (GivenTestFragment) attempted.pager.getAdapter().instantiateItem(attempted.pager, 1);
        TestBackend.waitFor(() -> finished.recyclerView.getAdapter().getItemCount() == 1 && paused.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals("Finished", attempted.tabs.getTabAt(0).getText().toString());

        finished.recyclerView.measure(0, 0);
        finished.recyclerView.layout(0, 0, 800, 800);
        android.view.View row = finished.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Aptitude Mock Test 1", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // The detail line joins question count, marks and duration with " · ".
        assertEquals("5 questions · 2 marks · 20 min", ((TextView) row.findViewById(R.id.tv_details)).getText().toString());
        row.performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), report.getComponent().getClassName());
        // The result id travels under "id"; the default of 0 would show up if the extra were
        // missing.
        assertEquals(rid, report.getIntExtra("id", 0));
    }
}
