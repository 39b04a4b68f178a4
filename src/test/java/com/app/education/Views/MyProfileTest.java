package com.app.education.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.app.education.Modals.ProfileCardModal;
import com.app.education.R;
import com.app.education.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        backend.signUp("asha rao", "asha@example.com", "9876543210", "secret1");
        backend.logIn("asha@example.com", "secret1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void showsTheStoredProfileAndReloadsItAfterAnEdit() throws Exception {
        Store.Account account = backend.server.store().findByEmail("asha@example.com");
        account.coi.add("101");
        account.coi.add("201");
        MyProfile profile = Robolectric.buildActivity(MyProfile.class).setup().get();
        TestBackend.waitFor(() -> profile.recyclerview.getAdapter() != null);
        assertEquals(profile.getString(R.string.my_profile), profile.page_title.getText().toString());
        assertEquals("Asha Rao", profile.name.getText().toString());
        assertEquals("asha@example.com", profile.tv_email.getText().toString());
        assertEquals("9876543210", profile.tv_mobile.getText().toString());
        assertEquals("Pune, Maharashtra", profile.address.getText().toString());
        assertEquals(2, profile.recyclerview.getChildCount());
        assertEquals("Engineering Entrance", ((TextView) profile.recyclerview.getChildAt(1).findViewById(R.id.tv_chip)).getText().toString());

        profile.edit_profile.performClick();
        ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(EditProfile.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(121, edit.requestCode);
        assertEquals("asha@example.com", ((ProfileCardModal) edit.intent.getSerializableExtra("data")).getEmail());

        account.fullName = "asha r";
        shadowOf(profile).receiveResult(edit.intent, Activity.RESULT_OK, null);
        TestBackend.waitFor(() -> "Asha R".equals(profile.name.getText().toString()));

        profile.close.performClick();
        assertTrue(profile.isFinishing());
    }
}
