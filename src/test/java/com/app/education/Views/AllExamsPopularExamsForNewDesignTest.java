/*
 * Robolectric tests for choosing an exam, driving real activities against a TestBackend that setUp
 * starts signed in and tearDown stops. The first and last tests follow a choice through the
 * start-preparing button. They check the account's coi list on the server, the exam that
 * CommonMethods stores as current, and the screens that open next. The middle tests build a
 * standalone 40-row list through scrollableList to check that selection stays correct while rows
 * are recycled and scrolled away. Tests seed and read the server's user store directly through
 * backend.server, so they need the backend that setUp creates.
 */
package com.app.education.Views;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.education.Adapter.PopularAdaterForNewDesign;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.PopularExamModelForNewDesign;
import com.app.education.R;
import com.app.education.TestBackend;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AllExamsPopularExamsForNewDesignTest {
    /**
     * Created for each test in setUp and stopped in tearDown; tests reach through it to the server
     * store to seed or inspect account data.
     */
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
    public void choosingAPopularExamAddsItToTheCoiAndShowsIt() throws Exception {
        // Seeds the account's coi with "102" before the screen loads, so the later assertion can
        // show that a choice is appended after the existing entry rather than replacing the list.
        backend.server.store().findByEmail("asha@example.com").coi.add("102");
        AllExamsPopularExamsForNewDesign activity = Robolectric.buildActivity(AllExamsPopularExamsForNewDesign.class).setup().get();
        RecyclerView popular = activity.findViewById(R.id.rv_popular_exams);
        // Polls until all three popular exams from the backend are bound; clicking earlier could
        // hit a child that does not exist yet.
        TestBackend.waitFor(() -> popular.getChildCount() == 3);
        // Row index 1 is the second popular exam; the assertions below show that it is
        // "Engineering Entrance", with id 201.
        popular.getChildAt(1).performClick();
        TextView start = activity.findViewById(R.id.tv_discover_more);
        // The label is the start_preparing string, a space, then the chosen exam's name.
        assertEquals(activity.getString(R.string.start_preparing) + " Engineering Entrance", start.getText().toString());

        ((LinearLayout) activity.findViewById(R.id.ll_discover_more)).performClick();
        // peek leaves the intent queued so that getNextStartedActivity on the next line can take
        // it; the wait covers the backend call made before navigation.
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoiView.class.getName(), next.getComponent().getClassName());
        // The seeded "102" stays first and 201 is appended after it; CommonMethods then reports
        // 201 as the current exam id.
        assertEquals(Arrays.asList("102", "201"), backend.server.store().findByEmail("asha@example.com").coi);
        assertEquals(201, CommonMethods.getExamId(activity));

        // The captured intent is replayed into a new CoiView, so the flow continues the way the
        // app navigates.
        CoiView coi = Robolectric.buildActivity(CoiView.class, next).setup().get();
        LinearLayout list = coi.findViewById(R.id.ll_coi_list);
        // Two rows are expected, the seeded exam and the new choice, and the new choice is at
        // index 1.
        TestBackend.waitFor(() -> list.getChildCount() == 2);
        assertEquals("Engineering Entrance", ((TextView) list.getChildAt(1)).getText().toString());
        coi.findViewById(R.id.btn_coi_proceed).performClick();
        Intent home = shadowOf(coi).getNextStartedActivity();
        assertEquals(MainDashboard.class.getName(), home.getComponent().getClassName());
        MainDashboard dashboard = Robolectric.buildActivity(MainDashboard.class, home).setup().get();
        assertEquals(5, ((TabLayout) dashboard.findViewById(R.id.tl_bottom_nav)).getTabCount());
        assertEquals("Engineering Entrance", ((TextView) dashboard.findViewById(R.id.tv_dashboard_exam)).getText().toString());
    }

    /**
     * Adds 40 models with ids 0 to 39 and names "Exam 0" to "Exam 39" to the caller's list, and
     * binds them through PopularAdaterForNewDesign into a new RecyclerView that replaces the
     * activity's content. Because the caller's list backs the adapter, tests can read each model's
     * selected flag afterwards.
     */
    private static RecyclerView scrollableList(AllExamsPopularExamsForNewDesign activity, ArrayList<PopularExamModelForNewDesign> exams) {
        for (int i = 0; i < 40; i++) {
            // Parsing JSON with Gson builds each model the way a server response would, without
            // calling a constructor.
            exams.add(new Gson().fromJson("{\"id\":" + i + ",\"name\":\"Exam " + i + "\"}", PopularExamModelForNewDesign.class));
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The extra LinearLayout and TextView only fill the adapter's other view arguments;
        // nothing here reads them again.
        list.setAdapter(new PopularAdaterForNewDesign(exams, list, new LinearLayout(activity), new TextView(activity), activity));
        activity.setContentView(list);
        // Until the looper is idled there are no laid-out children, so getChildAt(0) in the
        // callers would return null.
        shadowOf(getMainLooper()).idle();
        return list;
    }

    @Test
    public void recycledRowsShowOnlyTheirOwnChoice() throws Exception {
        ArrayList<PopularExamModelForNewDesign> exams = new ArrayList<>();
        RecyclerView list = scrollableList(Robolectric.buildActivity(AllExamsPopularExamsForNewDesign.class).setup().get(), exams);
        list.getChildAt(0).performClick();
        // Repeated scrolling makes row views get reused for later positions. After each step,
        // every visible row's radio button must be visible exactly when its own model is selected,
        // which catches state left behind on a reused view.
        for (int step = 0; step < 40; step++) {
            list.scrollBy(0, 100);
            shadowOf(getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // getChildAdapterPosition maps the on-screen child back to its model, because
                // child index and adapter position differ once the list has scrolled.
                boolean chosen = exams.get(list.getChildAdapterPosition(row)).getIsSelected();
                assertEquals(chosen ? View.VISIBLE : View.GONE, row.findViewById(R.id.rd_btn_select_popular_exam).getVisibility());
            }
        }
    }

    @Test
    public void aChoiceScrolledOutOfSightIsDroppedForTheNextOne() throws Exception {
        ArrayList<PopularExamModelForNewDesign> exams = new ArrayList<>();
        RecyclerView list = scrollableList(Robolectric.buildActivity(AllExamsPopularExamsForNewDesign.class).setup().get(), exams);
        list.getChildAt(0).performClick();
        // Jumping to position 39 takes row 0 off screen, so the following click tests clearing a
        // choice whose view no longer exists; afterwards exactly one model may still be selected.
        list.scrollToPosition(39);
        shadowOf(getMainLooper()).idle();
        list.getChildAt(list.getChildCount() - 1).performClick();
        assertEquals(1, exams.stream().filter(PopularExamModelForNewDesign::getIsSelected).count());
    }

    @Test
    public void anExamPickedFromAGroupBecomesTheCurrentOne() throws Exception {
        // Opens the group list directly, with group id 1 and title "Banking" as extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamListForNewDesign.class);
        intent.putExtra("id", 1);
        intent.putExtra("title", "Banking");
        ExamListForNewDesign activity = Robolectric.buildActivity(ExamListForNewDesign.class, intent).setup().get();
        RecyclerView exams = activity.findViewById(R.id.rv_exams1);
        // The group has two exams; index 1 is "Bank Clerk", as the label check below shows.
        TestBackend.waitFor(() -> exams.getChildCount() == 2);
        exams.getChildAt(1).performClick();
        assertEquals(activity.getString(R.string.start_preparing) + " Bank Clerk", activity.getSelectExamTextViewButton().getText().toString());
        activity.getSelectExamRelativeLayoutButton().performClick();
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(CoiView.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After this choice the stored coi is exactly ["102"], and the stored current exam name is
        // "Bank Clerk".
        assertEquals(Arrays.asList("102"), backend.server.store().findByEmail("asha@example.com").coi);
        assertEquals("Bank Clerk", CommonMethods.getExamName(activity));
    }
}
