/*
 * Drives the sign-up form against a stub backend with no session. setUp waits until the form and
 * its extra fields are visible and the mobile-OTP setting has arrived. Only then do the tests fill
 * fields, which they find by tag. The tests cover local validation, referral code checks, OTP
 * entry in a dialog, and the data-policy link. They also cover a tap made before the OTP setting
 * is known, and a login that fails after the code is accepted.
 */
package com.app.education.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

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

import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {
    private TestBackend backend;
    private SignUpActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // All three must hold: the form shown, the extra fields shown, and is_mobile_otp_enable
        // loaded. Tapping sign up earlier would hit the null-setting case tested below.
        TestBackend.waitFor(() -> activity.signup_main_container.getVisibility() == View.VISIBLE
                && activity.linear_layout_signup_extra_fields.getVisibility() == View.VISIBLE
                && activity.is_mobile_otp_enable != null);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Finds the EditText in ll_page whose tag equals the field key, such as "email"; a missing tag
     * makes this throw.
     */
    private void fill(String key, String value) {
        LinearLayout form = activity.findViewById(R.id.ll_page);
        ((EditText) form.findViewWithTag(key)).setText(value);
    }

    @Test
    public void signsUpWithAReferralCodeAndAMobileOtpThenLogsIn() throws Exception {
        fill("full_name", "Ravi Kumar");
        fill("email", "ravi@example.com");
        fill("phone", "9876543210");
        fill("password", "secret1");
        fill("confirm_password", "secret1");
        activity.sign_up.performClick();
        // With the agreement unchecked, sign up stops here with a toast, even though the form is
        // otherwise valid.
        assertEquals(string(R.string.terms_conditions_not_accepted), ShadowToast.getTextOfLatestToast());

        activity.check_box_user_agreement.setChecked(true);
        TestBackend.waitFor(() -> activity.signup_extra_fields_referral_code.getVisibility() == View.VISIBLE);
        activity.et_referral_code.setText("WELCOME100");
        activity.btn_verify_referral_code.performClick();
        // The verify button's text turns to a check mark once the server accepts the code, and the
        // message mentions the 10% discount.
        TestBackend.waitFor(() -> activity.btn_verify_referral_code.getText().toString().equals("✓"));
        assertTrue(activity.tv_discount_message.getText().toString().contains("10% off"));
        activity.sign_up.performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_otp) != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        ((EditText) otp.findViewById(R.id.et_otp)).setText("12345");
        otp.findViewById(R.id.btn_verify).performClick();
        assertEquals(string(R.string.invalid_otp), ShadowToast.getTextOfLatestToast());

        ((EditText) otp.findViewById(R.id.et_otp)).setText(backend.server.lastOtp("9876543210"));
        otp.findViewById(R.id.btn_verify).performClick();
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllExamsPopularExamsForNewDesign.class.getName(), next.getComponent().getClassName());
        assertFalse(otp.isShowing());
        assertTrue(PrefsHelper.getBoolean("is_logged_in"));
        backend.logIn("ravi@example.com", "secret1");
        // After logging in through the test client, the stored account's allotted coupon records
        // the referral code and its percent.
        assertEquals("[\"WELCOME100\",10]", backend.server.store().findByEmail("ravi@example.com").allottedCoupon.toString());
    }

    @Test
    public void checksTheFormBeforeSending() {
        activity.check_box_user_agreement.setChecked(true);
        fill("full_name", "Ravi Kumar");
        activity.sign_up.performClick();
        // The message is the literal "E-mail " followed by the is_missing string.
        assertEquals("E-mail " + string(R.string.is_missing), ShadowToast.getTextOfLatestToast());
        fill("email", "ravi@example");
        activity.sign_up.performClick();
        assertEquals(string(R.string.text_email_not_valid), ShadowToast.getTextOfLatestToast());
        fill("email", "ravi@example.com");
        fill("phone", "12345");
        activity.sign_up.performClick();
        assertEquals(string(R.string.invalid_mobile_no), ShadowToast.getTextOfLatestToast());
        fill("phone", "9876543210");
        fill("password", "secret1");
        fill("confirm_password", "secret2");
        activity.sign_up.performClick();
        assertEquals(string(R.string.passwords_do_not_match), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.sign_up.getVisibility());
    }

    @Test
    public void refusesAShortOrUnknownReferralCode() throws Exception {
        TestBackend.waitFor(() -> activity.signup_extra_fields_referral_code.getVisibility() == View.VISIBLE);
        activity.et_referral_code.setText("ABC");
        activity.btn_verify_referral_code.performClick();
        // "ABC" is rejected locally by the length check, so the toast appears with no wait.
        // "NOTACODE00" has ten characters, passes that check and goes to the server.
        assertEquals(string(R.string.referral_code_length_should_be_ten_digit), ShadowToast.getTextOfLatestToast());
        activity.et_referral_code.setText("NOTACODE00");
        activity.btn_verify_referral_code.performClick();
        TestBackend.waitFor(() -> activity.tv_discount_message.getText().toString().equals("This referral code is not valid."));
        // A code the server rejects is also cleared from the field.
        assertEquals("", activity.et_referral_code.getText().toString());
    }

    @Test
    public void theDataPolicyLinkOpensInTheWebView() throws Exception {
        // Takes the first clickable span in the terms text as the data-policy link and clicks it
        // directly.
        ClickableSpan link = ((Spanned) activity.tv_terms_and_privacy.getText()).getSpans(0, activity.tv_terms_and_privacy.length(), ClickableSpan.class)[0];
        link.onClick(activity.tv_terms_and_privacy);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The link points at a privacy-policy page on the stub server with a digest query.
        assertTrue(intent.getStringExtra("url").startsWith(backend.server.url() + "static/media/android-wl-privacy-policy.html?digest="));
        // The page is fetched through the test client to check it names the app and contains the
        // policy text.
        String html = TestBackend.await(backend.api().makeGetRequest(intent.getStringExtra("url"))).body();
        assertTrue(html, html.contains("<h1>" + string(R.string.app_name) + "</h1>") && html.contains("share them with no one"));
        // The web view screen is built from the same intent and titled with the data_policy
        // string; its close button finishes it.
        AppWebView page = Robolectric.buildActivity(AppWebView.class, intent).setup().get();
        assertEquals(string(R.string.data_policy), page.page_title.getText().toString());
        page.close.performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * Fills every field with valid values and accepts the agreement, so sign up passes local
     * validation.
     */
    private void fillTheForm() {
        activity.check_box_user_agreement.setChecked(true);
        fill("full_name", "Ravi Kumar");
        fill("email", "ravi@example.com");
        fill("phone", "9876543210");
        fill("password", "secret1");
        fill("confirm_password", "secret1");
    }

    @Test
    public void aTapBeforeTheSmsSettingArrivesSendsNothing() {
        // A null setting stands for the moment before the server has said whether mobile OTP is
        // on. A tap then must send nothing: no code recorded for the number and the button still
        // visible.
        activity.is_mobile_otp_enable = null;
        fillTheForm();
        activity.sign_up.performClick();
        assertEquals(View.VISIBLE, activity.sign_up.getVisibility());
        assertNull(backend.server.lastOtp("9876543210"));
    }

    @Test
    public void aLoginThatFailsAfterTheCodeIsCheckedBringsBackTheSignUpButton() throws Exception {
        fillTheForm();
        activity.sign_up.performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_otp) != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        ((EditText) otp.findViewById(R.id.et_otp)).setText(backend.server.lastOtp("9876543210"));
        otp.findViewById(R.id.btn_verify).performClick();
        // Pointed at a closed local port after the correct code is submitted, so the login that
        // follows fails. The sign-up button must reappear with the network-failure toast, and the
        // OTP dialog must already be closed.
        PrefsHelper.putString("base_url", "http://127.0.0.1:1/");
        TestBackend.waitFor(() -> activity.sign_up.getVisibility() == View.VISIBLE);
        assertEquals(string(R.string.network_fail_message_one), ShadowToast.getTextOfLatestToast());
        assertFalse(otp.isShowing());
    }
}
