/*
 * Checks three static helpers in isolation: an index-combining calculation, copying a dialog
 * window's attributes into layout params, and registering a cipher name on a security provider.
 */
package com.app.education.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Gravity;
import android.view.WindowManager;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlgorithmHelpersTest {
    @Test
    public void combineIndicesSumsBeforeCalculateAndAddsOffsetAfter() {
        // Trace: 1 + 2 + 3 = 6, the lambda multiplies that by 10 to give 60, and the offset 4 is
        // added last, giving 64.
        assertEquals(6 * 10 + 4, AlgorithmHelpers.combineIndices(1, 2, 3, (sum, index) -> sum * index, 10, 4));
    }

    @Test
    public void copyWindowAttributesTakesTheDialogsValues() {
        Dialog dialog = new Dialog(RuntimeEnvironment.getApplication());
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        AlgorithmHelpers.copyWindowAttributes(dialog, params);
        // BOTTOM differs from the gravity of fresh params, so a match shows the value was copied
        // from the dialog's window.
        assertEquals(Gravity.BOTTOM, params.gravity);
    }

    @Test
    public void registerAlgorithmAddsToProviderAndReturnsOnlyExtra() {
        BouncyCastleProvider provider = new BouncyCastleProvider();
        StringBuilder out = AlgorithmHelpers.registerAlgorithm(provider, "Cipher.TESTALG", "com.example.TestCipher", "extra");
        assertTrue(provider.hasAlgorithm("Cipher", "TESTALG"));
        // Only the extra text comes back; the key and class name go to the provider alone.
        assertEquals("extra", out.toString());
    }
}
