/*
 * A Robolectric test of MyProfile against a fresh backend account that is signed up and logged in
 * before the test and stopped after it. The test checks the profile fields shown and adds a course
 * of interest through EditProfile. The result is fed back into the profile screen, which must then
 * show both interest chips laid out within its list.
 */
package com.app.education.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.app.education.R;
import com.app.education.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The name is signed up in lower case, and the profile is expected to show each word
        // capitalised.
        backend.signUp("asha rao", "asha@example.com", "9876543210", "secret1");
        backend.logIn("asha@example.com", "secret1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void showsTheStoredProfileAndAnInterestSavedInEditProfile() throws Exception {
        Store.Account account = backend.server.store().findByEmail("asha@example.com");
        // Adds exam "101" to the stored account before the profile loads, so the list starts with
        // one chip.
        account.coi.add("101");
        MyProfile profile = Robolectric.buildActivity(MyProfile.class).setup().get();
        TestBackend.waitFor(() -> profile.recyclerview.getAdapter() != null);
        assertEquals(profile.getString(R.string.my_profile), profile.page_title.getText().toString());
        assertEquals("Asha Rao", profile.name.getText().toString());
        assertEquals("asha@example.com", profile.tv_email.getText().toString());
        assertEquals("9876543210", profile.tv_mobile.getText().toString());
        assertEquals("Pune, Maharashtra", profile.address.getText().toString());

        profile.edit_profile.performClick();
        ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
        // EditProfile is opened for a result with request code 121, and the result below is sent
        // back under that same intent.
        assertEquals(121, edit.requestCode);
        EditProfile editor = Robolectric.buildActivity(EditProfile.class, edit.intent).setup().get();
        TestBackend.waitFor(() -> editor.layer1.getVisibility() == View.VISIBLE);
        editor.course_of_interest.performClick();
        // EditProfileTest.pick selects the named entry from the picker that the course_of_interest
        // click opened.
        EditProfileTest.pick("Engineering Entrance");
        editor.btn_submit.performClick();
        TestBackend.waitFor(() -> editor.getString(R.string.profile_update_success3).equals(ShadowToast.getTextOfLatestToast()));
        editor.close.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // The result is delivered by hand so that the profile reloads; it then waits for the
        // second chip.
        shadowOf(profile).receiveResult(edit.intent, Activity.RESULT_OK, null);
        TestBackend.waitFor(() -> profile.recyclerview.getChildCount() == 2);
        TextView chip = profile.recyclerview.getChildAt(1).findViewById(R.id.tv_chip);
        assertEquals("Engineering Entrance", chip.getText().toString());
        // The new chip must have been measured and laid out with a non-zero height that fits
        // inside the list's bounds.
        assertTrue(chip.getHeight() > 0 && chip.getHeight() == chip.getMeasuredHeight() && profile.recyclerview.getHeight() >= chip.getBottom());

        profile.close.performClick();
        assertTrue(profile.isFinishing());
    }
}
