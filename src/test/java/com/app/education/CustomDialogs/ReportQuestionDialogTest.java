/*
 * Drives the report-question dialog against a signed-in test backend by pressing submit three
 * times: first with nothing chosen, then with a reason but no comment, then with both. The first
 * two presses must stop at a toast without sending anything. The last must reach the server, close
 * the dialog and leave exactly one stored report.
 */
package com.app.education.CustomDialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.app.education.R;
import com.app.education.TestBackend;
import com.google.gson.JsonObject;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportQuestionDialogTest {
    private TestBackend backend;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.startSignedIn();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void checksReasonAndCommentThenSendsTheReport() throws Exception {
        // The first show argument is the question id, 1001, which the stored report must later
        // repeat as qid.
        new ReportQuestionDialog(activity, "test_engine", "Aptitude Mock Test 1").show("1001", 101, "11", "Quantitative Aptitude", 1, "en");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.please_select_an_option), ShadowToast.getTextOfLatestToast());

        ((BetterSpinner) dialog.findViewById(R.id.better_spinner)).setText("Wrong answer", false);
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.please_tell_us_about_your_problem_in_comment), ShadowToast.getTextOfLatestToast());
        // No report may reach the server while the comment is missing.
        assertTrue(backend.server.store().questionReports().isEmpty());

        ((EditText) dialog.findViewById(R.id.et_mobile)).setText("The answer should be 144");
        dialog.findViewById(R.id.btn_submit).performClick();
        TestBackend.waitFor(() -> !dialog.isShowing());
        assertEquals(activity.getString(R.string.q_r_s), ShadowToast.getTextOfLatestToast());
        List<JsonObject> reports = backend.server.store().questionReports();
        assertEquals(1, reports.size());
        // Choosing Wrong answer is expected to send report_key 2.
        assertEquals("2", reports.get(0).get("report_key").getAsString());
        assertEquals("1001", reports.get(0).get("qid").getAsString());
        // contains is used because the sent comment may hold more than the typed text.
        assertTrue(reports.get(0).get("comment").getAsString().contains("The answer should be 144"));
    }
}
