/*
 * Drives the phone verification screen under Robolectric against a stub backend that each test
 * starts and stops. The sign-up test first asks the backend to send a mobile code. It then passes
 * the auth header from that response, along with the credentials, as intent extras so the screen
 * can complete sign-up and log in. The forgotten-password tests share a helper that registers an
 * account and requests a reset code first. Codes are read back from the stub server with lastOtp.
 * Dialogs and started activities are polled with waitFor because the screen's requests complete
 * asynchronously.
 */
package com.app.education.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.TestBackend;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import prefs.PrefsHelper;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PhoneVerificationActivityTest {
    /**
     * Created fresh in setUp and stopped in tearDown, so no server or stored account carries over
     * between tests.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void signsUpWithTheCodeSentToTheMobileAndLogsIn() throws Exception {
        // The code is requested through the test's own API client, not through the screen. The
        // SIGNUP_AUTH header of this exact response must be handed to the screen below, or it
        // cannot finish the sign-up tied to this code.
        retrofit2.Response<String> sent = TestBackend.await(backend.api().sendMobileOtp(TestBackend.json(
                "{\"full_name\":\"Ravi Kumar\",\"email\":\"ravi@example.com\",\"phone\":\"9123456780\",\"password\":\"secret1\"}")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneVerificationActivity.class)
                .putExtra("mobile", "9123456780")
                .putExtra(PhoneVerificationActivity.MODE, PhoneVerificationActivity.MODE_SIGNUP)
                .putExtra("username", "ravi@example.com")
                .putExtra("password", "secret1")
                .putExtra(StubServer.SIGNUP_AUTH, sent.headers().get(StubServer.SIGNUP_AUTH));
        PhoneVerificationActivity activity = Robolectric.buildActivity(PhoneVerificationActivity.class, intent).setup().get();
        // The number shown comes from the "mobile" extra, so the screen has read its intent before
        // any click.
        assertEquals("9123456780", activity.mobile.getText().toString());

        String code = backend.server.lastOtp("9123456780");
        // Only the first digit is changed, to 0 if it was 9 and to 9 otherwise: "48213" becomes
        // "98213" and "91234" becomes "01234". The code keeps its length and is sure to differ, so
        // only the match check can reject it.
        activity.otp.setText((code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        activity.verify.performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("OTP does not match", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_body)).getText().toString());

        // The error dialog is closed before retrying, so the second attempt starts from the bare
        // screen.
        ShadowDialog.getLatestDialog().dismiss();
        activity.otp.setText(code);
        activity.verify.performClick();
        // peek leaves the intent queued, so getNextStartedActivity on the next line still returns
        // it.
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllExamsPopularExamsForNewDesign.class.getName(), next.getComponent().getClassName());
        // The profile card travels as a Serializable extra and must carry the email the account
        // was signed up with.
        assertEquals("ravi@example.com", ((com.app.education.Modals.ProfileCardModal) next.getSerializableExtra("profile_card")).getEmail());
        assertEquals(true, PrefsHelper.getBoolean("is_logged_in"));
        // The profile card is fetched through the test client, and a true status shows the new
        // account is usable on the backend after the flow.
        assertEquals(true, ApiClient.getResponseModal(TestBackend.await(backend.api().getProfileCard()).body()).getStatus());
    }

    /**
     * Registers an account, requests a reset code, and opens the screen in forgotten-password mode
     * with the reset response's auth header. Unlike sign-up, it passes no username or password
     * extras.
     */
    private PhoneVerificationActivity forgottenPasswordScreen() throws Exception {
        backend.signUp("Asha Rao", "asha@example.com", "9876543210", "secret1");
        retrofit2.Response<String> sent = TestBackend.await(backend.api().ForgotPassword(TestBackend.json("{\"phone\":\"9876543210\"}")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneVerificationActivity.class)
                .putExtra("mobile", "9876543210")
                .putExtra(PhoneVerificationActivity.MODE, PhoneVerificationActivity.MODE_FORGET_PASSWORD)
                .putExtra(StubServer.SIGNUP_AUTH, sent.headers().get(StubServer.SIGNUP_AUTH));
        PhoneVerificationActivity activity = Robolectric.buildActivity(PhoneVerificationActivity.class, intent).setup().get();
        return activity;
    }

    @Test
    public void aCodeReadFromTheSmsIsCheckedForTheForgottenPassword() throws Exception {
        PhoneVerificationActivity activity = forgottenPasswordScreen();

        // Mimics an SMS retriever broadcast with a success status. The code is embedded in message
        // text, so the screen has to pull it out of the surrounding words.
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS, null))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code is: " + backend.server.lastOtp("9876543210"));
        activity.sendBroadcast(sms);
        // A dialog with the new-password field appears only after the code is accepted.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_new_password) != null);
        assertEquals(backend.server.lastOtp("9876543210"), activity.otp.getText().toString());
    }

    @Test
    public void aWrongCodeReadFromTheSmsLeavesVerifyUsableForTheForgottenPassword() throws Exception {
        PhoneVerificationActivity activity = forgottenPasswordScreen();

        String code = backend.server.lastOtp("9876543210");
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS, null))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code is: " + (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        activity.sendBroadcast(sms);
        // Waits for the alert that reports the rejection; the verify button must still be enabled
        // so the user can retry by hand.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_body) != null);
        assertTrue(activity.verify.isEnabled());
    }
}
