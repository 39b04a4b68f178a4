/*
 * Drives payment-screen dialog listeners and a result observer against Robolectric-built
 * activities, and checks what each one does to its host: recorded steps, launches, dismissal,
 * finishing and the result intent. One helper shows a dialog whose cancel listener sets a shared
 * flag, so a cancel can be told apart from a plain dismiss. The first test moves through four
 * activities in turn and reuses that flag array. The second checks that
 * Registrar.invokeWithDefaults, given a zero in its fourth argument, returns the mode it was
 * handed.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.util.compat.Registrar;

import b2bpg.B2BPGState;

import com.phonepe.intent.sdk.ui.B2BPGActivity;
import com.phonepe.intent.sdk.ui.OpenIntentTransactionActivity;
import com.phonepe.intent.sdk.ui.TransactionActivity;

import java.util.Arrays;

import o1.c_2;
import o1.m_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkDialogListenersTest {
    /**
     * The flag lives in a one-element array because a lambda may only capture effectively final
     * locals. It turns true only on cancel, never on a bare dismiss.
     */
    private static AlertDialog showDialog(Activity activity, boolean[] cancelled) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("payment").create();
        dialog.setOnCancelListener(d -> cancelled[0] = true);
        dialog.show();
        return dialog;
    }

    @Test
    public void dialogButtonsReachTheirPaymentScreens() {
        boolean[] cancelled = new boolean[1];
        TransactionActivity transaction = Robolectric.buildActivity(TransactionActivity.class).setup().get();
        AlertDialog dialog = showDialog(transaction, cancelled);
        new TransactionFailListener(transaction).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        new DialogConfirmListener(transaction, 0).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        // Confirming must not cancel the dialog; only the negative listener below is expected to.
        assertFalse(cancelled[0]);
        new DialogCancelListener(transaction, 0).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        // The cancel callback is posted to the main looper, so the looper has to be idled before
        // the flag and showing state are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);
        assertFalse(dialog.isShowing());
        // Each listener is expected to log one step, in the order the clicks were made.
        assertEquals(Arrays.asList("FAILED", "confirm", "cancel"), transaction.x.steps);

        OpenIntentTransactionActivity openIntent = Robolectric.buildActivity(OpenIntentTransactionActivity.class).setup().get();
        dialog = showDialog(openIntent, cancelled);
        new OpenIntentRetryListener(openIntent).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, openIntent.d.launches);
        assertEquals(1, openIntent.h);
        assertFalse(dialog.isShowing());
        // A new dialog is shown because the retry already dismissed the last one.
        new OpenIntentFailureListener(openIntent).onClick(showDialog(openIntent, cancelled), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(openIntent.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(openIntent).getResultCode());
        assertEquals("{\"status\":\"FAILED\"}", shadowOf(openIntent).getResultIntent().getStringExtra("key_txn_result"));

        FragmentActivity checkout = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog = showDialog(checkout, cancelled);
        new DialogConfirmListener(checkout, 1).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertTrue(checkout.isFinishing());

        B2BPGActivity gateway = Robolectric.buildActivity(B2BPGActivity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("txn_id", "T1");
        // Both the SUCCESS status and the extras bundle must reach the result intent, so the
        // txn_id set here comes back as T1.
        new ResultObserver(gateway, 0).onChanged(new B2BPGState.TransactionResult("SUCCESS", Boolean.FALSE, extras));
        Intent result = shadowOf(gateway).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(gateway).getResultCode());
        assertEquals("SUCCESS", result.getStringExtra("key_txn_result"));
        assertEquals("T1", result.getStringExtra("txn_id"));
    }

    @Test
    public void aCallWithoutTheDefaultBitRunsInTheModeGiven() {
        assertEquals(m_2.Main, Registrar.invokeWithDefaults(new c_2(), m_2.Main, null, 0, null));
    }
}
