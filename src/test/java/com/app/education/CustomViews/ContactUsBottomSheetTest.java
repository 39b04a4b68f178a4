/*
 * Opens the contact-us bottom sheet from the dashboard menu against a signed-in test backend and
 * checks its call, message and feedback actions. The sheet is used only once it is showing and the
 * server's contact details have been cached in the contact_details preferences; the actions act on
 * those cached details. Outgoing actions are checked through the next activity the host started.
 * The permission prompt is checked by driving Dexter's activity by hand.
 */
package com.app.education.CustomViews;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.app.education.CustomDialogs.FeedbackDialog;
import com.app.education.R;
import com.app.education.TestBackend;
import com.app.education.Views.MainDashboard;
import com.google.gson.JsonObject;
import com.karumi.dexter.DexterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactUsBottomSheetTest {
    private TestBackend backend;
    private MainDashboard host;
    private Dialog sheet;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.startSignedIn();
        host = Robolectric.buildActivity(MainDashboard.class).setup().get();
        sheet = openSheet();
    }

    private Dialog openSheet() throws InterruptedException {
        host.findViewById(R.id.tv_menu_contact).performClick();
        // Showing alone is not enough, because the cached details come from a separate server
        // reply that may land later.
        TestBackend.waitFor(() -> sheet() != null && sheet().getDialog() != null && sheet().getDialog().isShowing()
                && RuntimeEnvironment.getApplication().getSharedPreferences("contact_details", Context.MODE_PRIVATE).contains("contact_details_value"));
        return sheet().getDialog();
    }

    private ContactUsBottomSheet sheet() {
        // Looked up by the contact_us tag; this is null until the menu click has added the
        // fragment.
        return (ContactUsBottomSheet) host.getSupportFragmentManager().findFragmentByTag("contact_us");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void callUsAsksForThePermissionAndDialsTheServersNumber() throws Exception {
        sheet.findViewById(R.id.tv_phone).performClick();
        TestBackend.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        // The permission request goes through Dexter's own activity, which Robolectric does not
        // launch by itself. The test builds it from the started intent and feeds its result back
        // by hand.
        DexterActivity ask = Robolectric.buildActivity(DexterActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        String[] asked = shadowOf(ask).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked);
        // Granting in the shadow application first makes later permission checks agree with the
        // result passed below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        ask.onRequestPermissionsResult(shadowOf(ask).getLastRequestedPermission().requestCode, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        TestBackend.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent call = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:911234567890", call.getDataString());
    }

    @Test
    public void callUsOutsideWorkingHoursShowsTheServerMessage() throws Exception {
        JsonObject hours = backend.server.store().data().getAsJsonObject("working_hours");
        // Opening and closing at the same minute leaves no open window, so any current time falls
        // outside working hours.
        hours.addProperty("time_open", "00:00");
        hours.addProperty("time_close", "00:00");
        sheet.findViewById(R.id.tv_phone).performClick();
        TestBackend.waitFor(() -> !sheet.isShowing());
        AlertDialog closed = ShadowAlertDialog.getLatestAlertDialog();
        // The shown message is the server's msg entry keyed 1. The sheet closes without starting a
        // call.
        assertEquals(hours.getAsJsonObject("msg").get("1").getAsString(), shadowOf(closed).getMessage().toString());
        assertFalse(sheet.isShowing());
        assertTrue(shadowOf(host).peekNextStartedActivity() == null);
    }

    @Test
    public void messageUsUsesWhatsAppWhenInstalledElseSms() throws Exception {
        sheet.findViewById(R.id.tv_message_us).performClick();
        // With no messaging app installed, the sheet falls back to an sms: URI.
        assertEquals("sms:911234567890", shadowOf(host).getNextStartedActivity().getDataString());
        assertFalse(sheet.isShowing());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // After a com.whatsapp package is installed and the server number is changed, reopening
        // the sheet shows that the choice is made per click and the number is fetched again.
        shadowOf(host.getPackageManager()).installPackage(whatsapp);
        backend.server.store().data().getAsJsonObject("working_hours").addProperty("contact_no", "919876500000");
        Dialog again = openSheet();
        // The new number must be cached before the click, or the link would carry the old one.
        TestBackend.waitFor(() -> RuntimeEnvironment.getApplication().getSharedPreferences("contact_details", Context.MODE_PRIVATE)
                .getString("contact_details_value", "").contains("919876500000"));
        again.findViewById(R.id.tv_message_us).performClick();
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("http://api.whatsapp.com/send?phone=919876500000&text=", chat.getDataString());
    }

    @Test
    public void feedbackGoesByEmailAndTheFeedbackDialogSendsToTheServer() throws Exception {
        sheet.findViewById(R.id.tv_feedback).performClick();
        assertFalse(sheet.isShowing());
        Intent mail = shadowOf(host).getNextStartedActivity();
        // Feedback from the sheet leaves the app as a SENDTO mail intent and closes the sheet.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@example.com", mail.getDataString());

        new FeedbackDialog(host).show("Feedback", true);
        Dialog feedback = ShadowDialog.getLatestDialog();
        feedback.findViewById(R.id.btn_send_feedback).performClick();
        // An empty message is refused locally with a toast, before any request is made.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("The mock tests are great");
        feedback.findViewById(R.id.btn_send_feedback).performClick();
        TestBackend.waitFor(() -> !feedback.isShowing());
        // Exactly one feedback record holds the typed text, which shows the empty first press sent
        // nothing.
        assertEquals(1, backend.server.store().feedback().size());
        assertEquals("The mock tests are great", backend.server.store().feedback().get(0).get("message").getAsString());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
