/*
 * Walks the forgot-password flow end to end against TestBackend. The login screen's dialog rejects
 * an empty number and an unknown one, then opens VerificationActivity for the registered number.
 * The OTP screen rejects a wrong code and accepts the one the backend sent, after which the new
 * password is saved. Replies arrive asynchronously, so each step polls with TestBackend.waitFor
 * before acting on the next dialog or toast.
 */
package com.app.education.Views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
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
public class VerificationActivityTest {
    /**
     * Started fresh for each test in setUp and stopped in tearDown.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The account whose password the test resets; its phone number is the one the
        // forgot-password dialog must accept.
        backend.signUp("Asha Rao", "asha@example.com", "9876543210", "secret1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Looks up a string resource through the application, so it works before any activity exists.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void resetsAForgottenPasswordWithTheOtp() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Both values are filled in asynchronously after the activity starts, so the test polls
        // for them before touching the forgot-password link.
        TestBackend.waitFor(() -> login.login_main_container.getVisibility() == View.VISIBLE && login.is_mobile_otp_enable != null);
        login.tv_forget_password.performClick();
        Dialog forgot = ShadowDialog.getLatestDialog();
        EditText phone = forgot.findViewById(R.id.et_phone);
        // The empty-number check is synchronous: its toast is asserted straight after the click,
        // with no wait.
        forgot.findViewById(R.id.btn_submit).performClick();
        assertEquals(string(R.string.enter_mobile_first), ShadowToast.getTextOfLatestToast());
        // 9000000000 has no account, so the backend's reply brings the mobile_number_registered
        // toast, which is polled for because it arrives asynchronously.
        phone.setText("9000000000");
        forgot.findViewById(R.id.btn_submit).performClick();
        TestBackend.waitFor(() -> string(R.string.mobile_number_registered).equals(ShadowToast.getTextOfLatestToast()));
        phone.setText("9876543210");
        forgot.findViewById(R.id.btn_submit).performClick();
        TestBackend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The intent is taken off the queue here and then reused to build the verification screen
        // with the same extras, including the mode.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(VerificationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(VerificationActivity.MODE_FORGET_PASSWORD, intent.getIntExtra("mode", 0));

        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class, intent).setup().get();
        EditText otp = verification.findViewById(R.id.otp);
        // Reads the OTP the backend recorded for this number, so the test knows the right code
        // without an SMS.
        String code = backend.server.lastOtp("9876543210");
        // Builds a wrong code by changing only the first digit: a leading 9 becomes 0 and any
        // other digit becomes 9. For example, 482913 gives 982913, so the result never equals the
        // real code.
        otp.setText((code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        verification.findViewById(R.id.verify).performClick();
        TestBackend.waitFor(() -> "OTP does not match".equals(ShadowToast.getTextOfLatestToast()));
        otp.setText(code);
        verification.findViewById(R.id.verify).performClick();
        // Polls until the latest dialog is the new-password dialog rather than any earlier one.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_new_password) != null);
        Dialog reset = ShadowDialog.getLatestDialog();
        ((EditText) reset.findViewById(R.id.et_new_password)).setText("newpass1");
        ((EditText) reset.findViewById(R.id.et_new_confirm_password)).setText("newpass1");
        reset.findViewById(R.id.save_password).performClick();
        // The activity finishing marks the save as done, and the backend log-in with newpass1 then
        // checks the change on the server side.
        TestBackend.waitFor(verification::isFinishing);
        backend.logIn("asha@example.com", "newpass1");
    }
}
