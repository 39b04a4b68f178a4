package com.app.education.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReferAndEarnActivityTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.startSignedIn();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void generatesSharesAndCopiesTheReferralCode() throws Exception {
        ReferAndEarnActivity activity = Robolectric.buildActivity(ReferAndEarnActivity.class).setup().get();
        Button generate = activity.findViewById(R.id.btn_generate_code);
        Button referNow = activity.findViewById(R.id.btn_refer_now);
        TextView code = activity.findViewById(R.id.tv_generated_coupon);
        TestBackend.waitFor(() -> generate.getVisibility() == View.VISIBLE);
        assertFalse(referNow.isEnabled());

        generate.performClick();
        TestBackend.waitFor(() -> code.getText().length() > 0);
        assertTrue(code.getText().toString().startsWith("EDU1"));
        assertTrue(referNow.isEnabled());
        assertEquals(View.GONE, generate.getVisibility());

        activity.findViewById(R.id.iv_copy_code_one).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());

        referNow.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code.getText().toString()));

        ReferAndEarnActivity again = Robolectric.buildActivity(ReferAndEarnActivity.class).setup().get();
        TestBackend.waitFor(() -> ((TextView) again.findViewById(R.id.tv_generated_coupon)).getText().length() > 0);
        assertEquals(code.getText().toString(), ((TextView) again.findViewById(R.id.tv_generated_coupon)).getText().toString());
    }

    @Test
    public void aCodeOfOneAccountIsAcceptedAtAnothersSignUpAndAllotsItsCoupon() throws Exception {
        String code = ApiClient.getResponseModal(TestBackend.await(backend.api().generateReferralCode()).body()).getResult().getData();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        TestBackend.waitFor(() -> signUp.signup_main_container.getVisibility() == View.VISIBLE && signUp.is_mobile_otp_enable != null
                && signUp.signup_extra_fields_referral_code.getVisibility() == View.VISIBLE);
        signUp.et_referral_code.setText(code);
        signUp.btn_verify_referral_code.performClick();
        TestBackend.waitFor(() -> signUp.btn_verify_referral_code.getText().toString().equals("✓"));
        LinearLayout form = signUp.findViewById(R.id.ll_page);
        String[][] fields = {{"full_name", "Ravi Kumar"}, {"email", "ravi@example.com"}, {"phone", "9123456780"}, {"password", "secret1"}, {"confirm_password", "secret1"}};
        for (String[] field : fields) {
            ((EditText) form.findViewWithTag(field[0])).setText(field[1]);
        }
        signUp.check_box_user_agreement.setChecked(true);
        signUp.sign_up.performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_otp) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_otp)).setText(backend.server.lastOtp("9123456780"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_verify).performClick();
        TestBackend.waitFor(() -> shadowOf(signUp).peekNextStartedActivity() != null);

        ReferAndEarnActivity referred = Robolectric.buildActivity(ReferAndEarnActivity.class).setup().get();
        TextView coupon = referred.findViewById(R.id.tv_coupon_code);
        TestBackend.waitFor(() -> coupon.getText().length() > 0);
        assertEquals(code, coupon.getText().toString());
        assertEquals("10% OFF", ((TextView) referred.findViewById(R.id.tv_coupon_discount)).getText().toString());
    }
}
