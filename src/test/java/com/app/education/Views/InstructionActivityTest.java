/*
 * Runs the test-instructions screen against a local backend, both on the success path and when
 * single requests fail. One failing endpoint at a time is simulated by swapping the app's cached
 * network client for one that throws on that path. The full run goes from the welcome dialog
 * through the instruction pages and declaration into the test engine, submits the test and opens
 * the report. A test the user has not bought shows a purchase dialog that opens the plans screen
 * and closes.
 */
package com.app.education.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class InstructionActivityTest {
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
     * The test id travels as the "id" extra, the key the deep-link test also checks for this
     * screen.
     */
    private static InstructionActivity open(int testId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstructionActivity.class).putExtra("id", testId);
        return Robolectric.buildActivity(InstructionActivity.class, intent).setup().get();
    }

    /**
     * Requests to the path fail as with no connection; the app's client is swapped for one that drops them.
     */
    @SuppressWarnings("unchecked")
    private static void offline(String path) throws Exception {
        // The same call the screens make, so the instance found here is one the app has cached and
        // will reuse.
        Retrofit retrofit = ApiClient.getInstance().getClient(false);
        Field field = ApiClient.class.getDeclaredField("clients");
        field.setAccessible(true);
        // The added interceptor throws IOException only for an exact encoded-path match and lets
        // every other request through. The map entry holding this instance is then swapped for a
        // copy using the new client, leaving other entries as they are.
        OkHttpClient client = ((OkHttpClient) retrofit.callFactory()).newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().equals(path)) {
                throw new IOException("offline");
            }
            return chain.proceed(chain.request());
        }).build();
        ((Map<String, Retrofit>) field.get(ApiClient.getInstance())).replaceAll((key, value) -> value == retrofit ? retrofit.newBuilder().client(client).build() : value);
    }

    @Test
    public void aTestWhoseDataCannotBeFetchedSaysSoAndCloses() throws Exception {
        offline("/api/v1/tests/101");
        // Test data fails here, so the screen must report the failure and finish.
        InstructionActivity activity = open(101);
        TestBackend.waitFor(activity::isFinishing);
        // This failure leaves the progress bar INVISIBLE, while the instructions failure below
        // leaves it GONE; each path hides it in its own way.
        assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
        assertEquals(activity.getString(R.string.network_fail_message_one), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void instructionsThatCannotBeFetchedSaySoAndClose() throws Exception {
        offline("/api/v1/tests/instructions");
        InstructionActivity activity = open(101);
        TestBackend.waitFor(activity::isFinishing);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(activity.getString(R.string.network_fail_message_one), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void takesATestThroughItsInstructionsToTheReport() throws Exception {
        InstructionActivity activity = open(101);
        // The screen opens a dialog with btn_continue once the test loads; its presence, not only
        // a shown dialog, is waited for.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue).performClick();
        TestBackend.waitFor(() -> activity.findViewById(R.id.button_next) != null);
        // The first instruction page shows the duration from the loaded test, 20 minutes here.
        assertEquals("Total duration: 20 minutes", ((TextView) activity.findViewById(R.id.tv_inst1)).getText().toString());
        activity.findViewById(R.id.button_next).performClick();
        TestBackend.waitFor(() -> activity.findViewById(R.id.btn_start_test) != null);
        ((CheckBox) activity.findViewById(R.id.cb_declaration)).setChecked(true);
        activity.findViewById(R.id.btn_start_test).performClick();
        Intent engineIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTestEngine.class.getName(), engineIntent.getComponent().getClassName());

        // The engine is built from the exact intent the instructions screen started, so it gets
        // the same extras.
        MainTestEngine engine = Robolectric.buildActivity(MainTestEngine.class, engineIntent).setup().get();
        // A non-empty countdown means the questions have loaded and the timer has started.
        TestBackend.waitFor(() -> engine.countdown_timer.getText().length() > 0);
        engine.btn_submit_test.performClick();
        // btn_alert_3 confirms the submit dialog; the engine then finishes and starts the report.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_3).performClick();
        TestBackend.waitFor(engine::isFinishing);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, shadowOf(engine).getNextStartedActivity()).setup().get();
        TestBackend.waitFor(() -> result.tv_summary.getText().length() > 0);
        assertEquals("Aptitude Mock Test 1", result.tv_title.getText().toString());
        // Submitting with no answers counts all 5 questions as not attempted.
        assertEquals("Correct 0 · Wrong 0 · Not attempted 5", result.tv_summary.getText().toString());
    }

    @Test
    public void aTestNotBoughtOffersBuyPackageWhichOpensThePlans() throws Exception {
        // Test 102 belongs to a package the signed-in account has not bought.
        InstructionActivity activity = open(102);
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("\"Banking Full Test\" is part of a paid package. Buy the package to take it.",
                ((TextView) dialog.findViewById(R.id.tv_alert_body)).getText().toString());
        TextView buy = dialog.findViewById(R.id.btn_alert_3);
        assertEquals("Buy Package", buy.getText().toString());
        buy.performClick();
        Intent plans = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowPlans.class.getName(), plans.getComponent().getClassName());
        // The plans screen receives the test id, 102, under "id", and the instructions screen
        // finishes behind it.
        assertEquals(102, plans.getIntExtra("id", 0));
        assertTrue(activity.isFinishing());
    }
}
