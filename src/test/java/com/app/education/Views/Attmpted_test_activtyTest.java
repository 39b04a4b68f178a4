package com.app.education.Views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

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
    public void listsFinishedAndPausedAttemptsFromTheServer() throws Exception {
        int rid = TestFlowHelper.takeTest(backend, 101, "{\"userInput\":[{\"secId\":\"11\",\"secData\":[{\"qid\":\"1001\",\"ansArr\":[\"2\"]}]}]}");
        TestFlowHelper.openTest(backend, 101);
        TestBackend.await(backend.api().StartTest(TestBackend.json("{\"test_id\":101}")));

        Attmpted_test_activty activity = Robolectric.buildActivity(Attmpted_test_activty.class).setup().get();
        assertEquals(activity.getString(R.string.attemted_test), activity.page_title.getText().toString());
        AttemtedTestFragment attempted = (AttemtedTestFragment) activity.getSupportFragmentManager().findFragmentById(R.id.attempterd_test_fragment);
        GivenTestFragment finished = attempted.givenTestFragment;
        GivenTestFragment paused = (GivenTestFragment) attempted.pager.getAdapter().instantiateItem(attempted.pager, 1);
        TestBackend.waitFor(() -> finished.recyclerView.getAdapter().getItemCount() == 1 && paused.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals("Finished", attempted.tabs.getTabAt(0).getText().toString());

        finished.recyclerView.measure(0, 0);
        finished.recyclerView.layout(0, 0, 800, 800);
        android.view.View row = finished.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Aptitude Mock Test 1", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("5 questions · 2 marks · 20 min", ((TextView) row.findViewById(R.id.tv_details)).getText().toString());
        row.performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(rid, report.getIntExtra("id", 0));
    }
}
