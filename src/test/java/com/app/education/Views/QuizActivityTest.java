/*
 * Runs the quiz screen for quiz 201 against a signed-in stub backend, then submits it through a
 * confirmation dialog and a summary dialog. The first test follows the result into the result
 * screen. The question fragment appears only once the quiz has loaded, so each test polls the page
 * helper before touching its views. The second test clears the screen's answers field to check
 * that submitting still builds a summary from the quiz data itself.
 */
package com.app.education.Views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.app.education.Fragments.QuizFragment;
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

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {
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
     * Returns the first QuizFragment whose view already exists, or null. Fragments without a view
     * are skipped because their question layout is not built yet, and waitFor polls until this is
     * non-null.
     */
    private static QuizFragment page(QuizActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QuizFragment && fragment.getView() != null) {
                return (QuizFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void takesAQuizToItsResult() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizActivity.class).putExtra("id", 201);
        QuizActivity activity = Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> page(activity) != null);
        // The test takes child 1 of ll_questions as the first question's RadioGroup, and the
        // option at index 1 in it as "New Delhi".
        RadioGroup first = (RadioGroup) page(activity).ll_questions.getChildAt(1);
        assertEquals("New Delhi", ((RadioButton) first.getChildAt(1)).getText().toString());
        ((RadioButton) first.getChildAt(1)).setChecked(true);

        // Submitting opens a confirmation dialog; btn_alert_3 confirms it. The summary dialog with
        // btn_proceed then appears once the submission finishes.
        activity.findViewById(R.id.btn_submit_quiz).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_3).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_proceed) != null);
        Dialog summary = ShadowDialog.getLatestDialog();
        // Proceed starts QuizResultActivity with the quiz title as an extra.
        summary.findViewById(R.id.btn_proceed).performClick();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuizResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("Daily GK Quiz", result.getStringExtra("title"));

        // The result screen is built from the very intent the quiz started, so it works only from
        // those extras.
        QuizResultActivity report = Robolectric.buildActivity(QuizResultActivity.class, result).setup().get();
        TestBackend.waitFor(() -> report.tv_summary.getText().length() > 0);
        assertEquals("Daily GK Quiz", report.tv_title.getText().toString());
        // One question was answered correctly and the other was left alone, which is why the
        // counts are 1, 0 and 1.
        assertEquals("Correct 1 · Wrong 0 · Not attempted 1", report.tv_summary.getText().toString());
    }

    @Test
    public void aSubmitThatFallsBackToTheQuizDataAnswersShowsTheSummary() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizActivity.class).putExtra("id", 201);
        QuizActivity activity = Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> page(activity) != null);
        // Clearing the answers field makes submit fall back to the answers kept in the quiz data;
        // the summary must still count both questions.
        activity.answers = null;

        activity.findViewById(R.id.btn_submit_quiz).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_3).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_proceed) != null);
        assertEquals("2", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_num_of_ques)).getText().toString());
    }
}
