/*
 * Robolectric tests that drive the MainTestEngine activity against a signed-in TestBackend, which
 * is started fresh before each test and stopped after it. Each test gets a test's data from
 * TestFlowHelper.openTest, puts it in the "all_data" extra and builds the engine from that intent.
 * The first test checks which language a question is shown in. The second answers questions across
 * two sections, uses the side drawer's question grid to jump between questions, submits, and then
 * builds the ResultActivity the engine launched to check the report.
 */
package com.app.education.Views;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import org.robolectric.RuntimeEnvironment;

import com.app.education.Fragments.TestEngineFragment;
import com.app.education.Modals.QuestionGridModal;
import com.app.education.R;
import com.app.education.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class MainTestEngineTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.startSignedIn();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Taps the option at zero-based child index option of the fragment's radio group. This relies
     * on the group's children being the option RadioButtons in display order; any other child type
     * there throws a ClassCastException.
     */
    private static void choose(TestEngineFragment fragment, int option) {
        ((RadioButton) fragment.rg_options.getChildAt(option)).performClick();
    }

    @Test
    public void hindiChosenOnAnEnglishOnlyQuestionShowsItInEnglish() throws Exception {
        // Records a purchase of test 102 for the signed-in account in the backend store before the
        // test is opened.
        backend.server.store().recordPurchase(backend.server.store().findByEmail("asha@example.com").id, "ts", 102, 30);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTestEngine.class)
                .putExtra("all_data", TestFlowHelper.openTest(backend, 102));
        // Written before buildActivity so the engine already sees this preference during setup;
        // the assertions below still expect the English text and option.
        PrefsHelper.putInt("exam_lang_default", 2);
        MainTestEngine engine = Robolectric.buildActivity(MainTestEngine.class, intent).setup().get();
        TestEngineFragment english = engine.testEngineFragments.get(0);
        assertEquals("Choose the synonym of 'rapid'.", english.question_view.getText().toString());
        assertEquals("quick", ((RadioButton) english.rg_options.getChildAt(1)).getText().toString());
    }

    @Test
    public void takesATestThroughTheEngineToItsReport() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTestEngine.class)
                .putExtra("all_data", TestFlowHelper.openTest(backend, 101));
        MainTestEngine engine = Robolectric.buildActivity(MainTestEngine.class, intent).setup().get();
        // An empty countdown means the engine has not finished loading, so nothing below touches
        // the fragments until the timer shows text.
        TestBackend.waitFor(() -> engine.countdown_timer.getText().length() > 0);

        TestEngineFragment quant = engine.testEngineFragments.get(0);
        assertEquals("What is 12 x 12?", quant.question_view.getText().toString());
        // Works through the first section: two options chosen and saved, then a mark-for-review.
        // Idling the main looper runs the posted page change, after which the pager is on the
        // second section.
        choose(quant, 1);
        quant.btn_save_next.performClick();
        choose(quant, 1);
        quant.btn_save_next.performClick();
        quant.btn_mark_review.performClick();
        shadowOf(getMainLooper()).idle();

        TestEngineFragment reasoning = engine.testEngineFragments.get(1);
        assertEquals(1, engine.viewPager.getCurrentItem());
        choose(reasoning, 2);
        engine.findViewById(R.id.iv_menu).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(engine.drawer.isDrawerOpen(GravityCompat.END));
        // The grid type codes are compared as the raw numbers the fragment produces for its first
        // two questions after the choice just made.
        List<QuestionGridModal> grid = reasoning.getGridItems();
        assertEquals(2, grid.get(0).getType());
        assertEquals(3, grid.get(1).getType());
        // Without a measure and layout the RecyclerView has bound no holders, and
        // findViewHolderForAdapterPosition would return null.
        engine.rv_question_grid.measure(0, 0);
        engine.rv_question_grid.layout(0, 0, 500, 500);
        // Tapping the second grid cell has to both close the drawer and show the second reasoning
        // question, which the next two assertions check.
        engine.rv_question_grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.list_item_textview).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(engine.drawer.isDrawerOpen(GravityCompat.END));
        assertEquals("If CAT is written DBU, how is DOG written?", reasoning.question_view.getText().toString());
        choose(reasoning, 0);

        engine.btn_submit_test.performClick();
        // btn_alert_3 is the confirming button of the submit dialog; the engine then finishes and
        // starts the report.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_3).performClick();
        TestBackend.waitFor(engine::isFinishing);
        Intent report = shadowOf(engine).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), report.getComponent().getClassName());

        // The report intent is replayed into a real ResultActivity, whose score text stays empty
        // until its data has loaded.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, report).setup().get();
        TestBackend.waitFor(() -> result.tv_score.getText().length() > 0);
        // The score, counts and section line are what the backend returns for the answers given
        // above.
        assertEquals("Score 5.50 / 10", result.tv_score.getText().toString());
        assertEquals("Correct 3 · Wrong 1 · Not attempted 1", result.tv_summary.getText().toString());
        assertEquals("Quantitative Aptitude: 1.50", ((TextView) result.ll_sections.getChildAt(0)).getText().toString());
    }
}
