/*
 * Runs the change-password dialog against a signed-in test backend and checks its local validation
 * toasts, its server round trip and its reset mode. Each test opens the dialog on a themed
 * activity, fills the three password fields and presses save through one helper, then reads the
 * latest toast. Checks that follow a real request poll with TestBackend.waitFor, because replies
 * arrive asynchronously; purely local checks assert at once.
 */
package com.app.education.CustomDialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordDialogTest {
    private TestBackend backend;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.startSignedIn();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sets the app theme so the dialog inflates with the app's styles rather than the plain
        // activity theme.
        activity.setTheme(R.style.AppTheme);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Dialog open(int type, String otp) {
        new ChangePasswordDialog(activity, type, null, null, false).show(otp);
        // The dialog builds and shows its own Dialog, so the newest one is taken from
        // Robolectric's shadow registry.
        return ShadowDialog.getLatestDialog();
    }

    private void fill(Dialog dialog, String old, String next, String confirm) {
        ((EditText) dialog.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) dialog.findViewById(R.id.et_new_password)).setText(next);
        ((EditText) dialog.findViewById(R.id.et_new_confirm_password)).setText(confirm);
        // Every call is one full submit attempt, since all three fields are overwritten before
        // save is pressed.
        dialog.findViewById(R.id.save_password).performClick();
    }

    private String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void changesThePasswordAfterAWrongOldOne() throws Exception {
        Dialog dialog = open(1, null);
        fill(dialog, "nope123", "secret2", "secret2");
        TestBackend.waitFor(() -> string(R.string.old_Password_wrong).equals(ShadowToast.getTextOfLatestToast()));
        // A rejected old password leaves the dialog open for another try.
        assertTrue(dialog.isShowing());

        fill(dialog, "secret1", "secret2", "secret2");
        TestBackend.waitFor(() -> !dialog.isShowing());
        assertEquals(string(R.string.password_change_success), ShadowToast.getTextOfLatestToast());
        // Signing in with the new password confirms the backend stored the change.
        backend.logIn("asha@example.com", "secret2");
    }

    @Test
    public void checksEmptyMismatchedAndShortPasswordsBeforeSending() {
        Dialog dialog = open(1, null);
        fill(dialog, "", "secret2", "secret2");
        // These toasts appear without any waiting, which shows validation runs before any request.
        // The empty old password is caught first, then the mismatch, then a length under six.
        assertEquals(string(R.string.enter_old_Password_), ShadowToast.getTextOfLatestToast());
        fill(dialog, "secret1", "secret2", "secret3");
        assertEquals(string(R.string.passwords_do_not_match), ShadowToast.getTextOfLatestToast());
        fill(dialog, "secret1", "abc", "abc");
        assertEquals(string(R.string.password_must_be_6_digits), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void resetTypeHidesTheOldPasswordAndSendsTheOtp() throws Exception {
        // Type 2 takes an OTP instead of the old password, so that field is hidden and may stay
        // empty. The backend's rejection of this OTP comes back as the same wrong-password
        // message.
        Dialog dialog = open(2, "000000");
        assertFalse(dialog.findViewById(R.id.et_old_password).isShown());
        fill(dialog, "", "secret3", "secret3");
        TestBackend.waitFor(() -> string(R.string.old_Password_wrong).equals(ShadowToast.getTextOfLatestToast()));
    }
}
