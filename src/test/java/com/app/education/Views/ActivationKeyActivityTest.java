/*
 * Takes ActivationKeyActivity from key entry to a bought package, signed in against the stub
 * server. The show extra makes the key dialog open at once. A key that is too short is refused
 * locally with a toast; a well-formed key the server rejects puts the server's message in the
 * dialog. A key left unused by an unfinished order closes the dialog and lists two packages.
 * Choosing one and confirming must record the purchase in the stub's cart and show the success
 * dialog.
 */
package com.app.education.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.education.R;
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
public class ActivationKeyActivityTest {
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
    public void refusesShortAndWrongKeysThenUnlocksWithTheRightOneThatAnUnfinishedOrderLeftUnspent() throws Exception {
        ActivationKeyActivity activity = Robolectric.buildActivity(ActivationKeyActivity.class,
                new Intent().putExtra("show", true)).setup().get();
        Dialog keyDialog = ShadowDialog.getLatestDialog();
        EditText key = keyDialog.findViewById(R.id.et_activation_key);
        View submit = keyDialog.findViewById(R.id.constraint_layout_submit);
        TextView error = keyDialog.findViewById(R.id.et_error_message);

        // The toast is checked right after the click with no waiting, so a five-character key must
        // be refused before any request is made.
        key.setText("SHORT");
        submit.performClick();
        assertEquals(activity.getString(R.string.activation_key_length), ShadowToast.getTextOfLatestToast());

        key.setText("WRONGKEY1234");
        submit.performClick();
        TestBackend.waitFor(() -> error.getText().length() > 0);
        assertEquals("This activation key is not valid", error.getText().toString());

        // Starts a payment with this key as its coupon but never completes it; the key must still
        // work afterwards.
        TestBackend.await(backend.api().StartPayment(TestBackend.json("{\"pack_id\":102,\"gateway_type\":\"payu\",\"coupon_code\":\"ACTKEY2024SSC\"}")));
        key.setText("ACTKEY2024SSC");
        submit.performClick();
        TestBackend.waitFor(() -> activity.recyclerview.getAdapter() != null && activity.recyclerview.getChildCount() == 2);
        assertFalse(keyDialog.isShowing());

        // Before a row is chosen, the activate button only shows a toast.
        activity.activate_this_package.performClick();
        assertEquals(activity.getString(R.string.select_a_package_first), ShadowToast.getTextOfLatestToast());
        activity.recyclerview.getChildAt(0).performClick();
        // The chosen package id is kept as a string.
        assertEquals("101", activity.pack_id);
        activity.activate_this_package.performClick();
        // Confirming in the alert sends the activation; the stub's cart must then record pack 101,
        // and the success dialog arrives only after that reply.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_3).performClick();
        TestBackend.waitFor(() -> backend.server.cart().hasBought(1, "ts", 101));
        TestBackend.waitFor(() -> {
            TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_title);
            return title != null && activity.getString(R.string.bought_packages_success).equals(title.getText().toString());
        });
    }
}
