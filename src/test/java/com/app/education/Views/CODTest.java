/*
 * Robolectric test for the cash-on-delivery form COD, started with a coupon code and a pack id as
 * extras. It checks the empty-form error first, then fills every field, places the order and
 * checks the order JSON that the server received.
 */
package com.app.education.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.education.R;
import com.app.education.TestBackend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CODTest {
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
    public void checksEmptyFieldsThenPlacesTheOrderWithTheCartCoupon() throws Exception {
        // pack_id is passed as an Integer here, while CartActivityTest passes it as a String.
        COD cod = Robolectric.buildActivity(COD.class, new Intent()
                .putExtra("coupon_code", "SAVE100").putExtra("pack_id", Integer.valueOf(101))).setup().get();

        // With every field empty, the name field gets the error and the place-order button stays
        // visible.
        cod.place_order.performClick();
        assertEquals(cod.getString(R.string.nameisempty), cod.et_name.getError().toString());
        assertEquals(View.VISIBLE, cod.place_order.getVisibility());

        // The contact number is typed one character at a time through append, so each keystroke
        // passes through the field as typing would.
        cod.et_name.setText("Asha Rao");
        cod.et_city.setText("Pune");
        cod.et_address.setText("1 MG Road");
        "98765 43210".chars().forEach(c -> cod.et_contact.append(String.valueOf((char) c)));
        cod.et_state.setText("Maharashtra");
        cod.et_postal.setText("411001");
        cod.et_email.setText("asha@example.com");
        cod.place_order.performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("Order placed", ((TextView) result.findViewById(R.id.tv_response_title)).getText().toString());
        assertEquals(1, backend.server.cart().codOrders().size());
        JsonObject order = backend.server.cart().codOrders().get(0);
        assertEquals("SAVE100", order.get("coupon_code").getAsString());
        // 399 is the 499 package price less the 100 that SAVE100 takes off, the same figure the
        // cart shows.
        assertEquals(399, order.get("amount").getAsInt());
        // The space typed into the contact number is gone from the phone value sent to the server.
        assertEquals("9876543210", order.getAsJsonObject("cod_data").get("phone").getAsString());
        result.findViewById(R.id.btn_response_ok).performClick();
        // Dismissing the result dialog finishes COD.
        assertTrue(cod.isFinishing());
    }
}
