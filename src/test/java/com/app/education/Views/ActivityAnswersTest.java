package com.app.education.Views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.app.education.Fragments.AnswersFragment;
import com.app.education.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class ActivityAnswersTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.startSignedIn();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static AnswersFragment shown(ActivityAnswers activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AnswersFragment && ((AnswersFragment) fragment).question_numberr.getText().length() > 0) {
                return (AnswersFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void viewsTheAnswersOfATakenTest() throws Exception {
        int rid = TestFlowHelper.takeTest(backend, 101, "{\"userInput\":[{\"secId\":\"11\",\"secData\":[{\"qid\":\"1001\",\"ansArr\":[\"2\"]},{\"qid\":\"1002\",\"ansArr\":[\"3\"]}]}]}");
        PrefsHelper.putInt("exam_lang_default", 2);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("id", rid)).setup().get();
        TestBackend.waitFor(() -> result.tv_summary.getText().length() > 0);
        result.btn_view_answers.performClick();
        Intent intent = shadowOf(result).getNextStartedActivity();

        ActivityAnswers answers = Robolectric.buildActivity(ActivityAnswers.class, intent).setup().get();
        TestBackend.waitFor(() -> shown(answers) != null);
        AnswersFragment page = shown(answers);
        assertEquals("Question 1 of 3", page.question_numberr.getText().toString());
        assertEquals("Your answer: B · Correct answer: B", page.tv_answer.getText().toString());
        assertEquals(4, page.options_answer.getChildCount());
        answers.next.performClick();
        assertEquals("Question 2 of 3", page.question_numberr.getText().toString());
        assertEquals("Your answer: C · Correct answer: A", page.tv_answer.getText().toString());
        answers.previous.performClick();
        assertEquals("Question 1 of 3", page.question_numberr.getText().toString());
    }
}
