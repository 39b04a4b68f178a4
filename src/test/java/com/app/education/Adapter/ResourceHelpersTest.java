/*
 * Checks small resource helpers: summing a provider's value with offsets, chained string appends,
 * session id matching, and tinting a button from a colour saved in preferences.
 */
package com.app.education.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class ResourceHelpersTest {
    @Test
    public void addWithOffsetsSumsProviderIndexAndOffset() {
        // 10 from the provider, plus 3, plus 2, gives 15.
        assertEquals(15, ResourceHelpers.addWithOffsets(() -> 10, 3, 2));
    }

    @Test
    public void appendHelpersConcatenateInOrder() {
        StringBuilder builder = new StringBuilder("x");
        ResourceHelpers.appendThree(builder, "a", "b", "c");
        // appendTwo returns the whole builder text, so appendThree must have written into the same
        // builder: x, then abc, then de.
        assertEquals("xabcde", ResourceHelpers.appendTwo(builder, "d", "e"));
    }

    @Test
    public void matchesSessionIdComparesTheSessionsId() {
        assertTrue(ResourceHelpers.matchesSessionId(() -> () -> "s1", "s1"));
        assertFalse(ResourceHelpers.matchesSessionId(() -> () -> "s1", "s2"));
    }

    @Test
    public void setTintFromColorUsesTheStoredColour() {
        // The colour is saved as a hex string under the same key later passed in, so the helper
        // reads and parses it itself.
        PrefsHelper.putString("app_btn_background_color", "#FF0000");
        Button button = new Button(RuntimeEnvironment.getApplication());
        ResourceHelpers.setTintFromColor("app_btn_background_color", button);
        assertEquals(Color.RED, button.getBackgroundTintList().getDefaultColor());
    }
}
