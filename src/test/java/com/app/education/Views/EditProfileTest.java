/*
 * Exercises the profile editor against a local backend signed in as one account. Each test opens
 * the editor, waits until the profile is shown, acts through the views and the dialogs they open,
 * then reads the stored account back from the backend. Together the tests cover saving name,
 * address and interests, photo upload after the permission prompt, field checks before saving,
 * email change with OTP, taken emails, and profiles whose stored address is partial or outside the
 * state list. Tests that sign up and log in as another user build their own editor for that
 * session.
 */
package com.app.education.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.app.education.R;
import com.app.education.TestBackend;
import com.doodle.android.chips.ChipsView;
import com.karumi.dexter.DexterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    /**
     * Started signed in before each test and stopped after it; its server store is where saved
     * changes are checked.
     */
    private TestBackend backend;
    private EditProfile activity;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.startSignedIn();
        activity = Robolectric.buildActivity(EditProfile.class).setup().get();
        // layer1 turning visible marks the end of the profile load, so fields read after this hold
        // server data.
        TestBackend.waitFor(() -> activity.layer1.getVisibility() == View.VISIBLE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Clicks the entry equal to item in the list of the most recent dialog, passing the position
     * as both index and id. It throws AssertionError naming the item when the list does not offer
     * it.
     */
    static void pick(String item) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_items);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    /**
     * Looks up the signed-in account on every call, so each read sees the latest stored state.
     */
    private Store.Account account() {
        return backend.server.store().findByEmail("asha@example.com");
    }

    @Test
    public void savesANewNameAddressAndInterest() throws Exception {
        assertEquals("Maharashtra", activity.et_state.getText().toString());
        assertEquals("Pune", activity.et_city.getText().toString());
        activity.full_name.setText("Asha Rai");
        assertEquals(View.VISIBLE, activity.btn_submit.getVisibility());

        activity.et_state.performClick();
        pick("Karnataka");
        // Picking a new state clears the city, so a city must be picked again from the new state's
        // list.
        assertEquals("", activity.et_city.getText().toString());
        activity.et_city.performClick();
        pick("Mysuru");
        activity.course_of_interest.performClick();
        pick("Bank PO");
        assertEquals(1, ((ChipsView) activity.findViewById(R.id.chipsView2)).getChips().size());

        activity.btn_submit.performClick();
        TestBackend.waitFor(() -> string(R.string.profile_update_success3).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Asha Rai", account().fullName);
        assertEquals("Mysuru", account().customField("city"));
        assertEquals("Karnataka", account().customField("state"));
        // Interests are stored as a list of ids; picking "Bank PO" stores "101".
        assertEquals(Collections.singletonList("101"), account().coi);
    }

    @Test
    public void asksForThePermissionsThenUploadsAPhotoPickedFromTheGallery() throws Exception {
        // A 4x4 PNG in the cache directory is the image handed back as the gallery result.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.change_photo.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The permission prompt runs in its own activity, so it is built from the intent the
        // editor started, and its requested permissions are read from there.
        DexterActivity ask = Robolectric.buildActivity(DexterActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        String[] asked = shadowOf(ask).getLastRequestedPermission().requestedPermissions;
        // Camera, read storage and write storage are asked for together, in this order.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // The grant is delivered with the same request code the prompt used, which lets the prompt
        // pass the result on.
        ask.onRequestPermissionsResult(shadowOf(ask).getLastRequestedPermission().requestCode, asked, granted);
        // The choice dialog is recognised by its neutral button reading the camera text.
        TestBackend.waitFor(() -> string(R.string.text_camera).equals(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString()));
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button takes the gallery path, seen as an ACTION_GET_CONTENT request for a
        // result.
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TestBackend.waitFor(() -> activity.btn_submit.getVisibility() == View.VISIBLE);
        activity.btn_submit.performClick();
        TestBackend.waitFor(() -> string(R.string.profile_update_success3).equals(ShadowToast.getTextOfLatestToast()));
        // The uploaded photo is stored as a data URI, not a file path.
        assertTrue(account().profileImage.startsWith("data:image/"));
    }

    @Test
    public void checksNameStateAndCityBeforeSaving() {
        // A name of only a space counts as missing.
        activity.full_name.setText(" ");
        activity.btn_submit.performClick();
        assertEquals(string(R.string.text_missing_name), ShadowToast.getTextOfLatestToast());
        activity.full_name.setText("Asha");
        activity.et_city.setText("");
        activity.btn_submit.performClick();
        assertEquals(string(R.string.city_field_is_empty), ShadowToast.getTextOfLatestToast());
        // With city and state both empty the state message wins, so the state check runs before
        // the city check; with only the city empty, the city message shows.
        activity.et_state.setText("");
        activity.btn_submit.performClick();
        assertEquals(string(R.string.state_field_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensAStateWithoutACityAndAsksForTheCity() throws Exception {
        // Signs up with a state and no city, then switches the session to this account.
        backend.signUp("Ravi", "ravi@example.com", "9876500000", "secret1", "{\"state\":\"Maharashtra\"}");
        backend.logIn("ravi@example.com", "secret1");
        EditProfile edit = Robolectric.buildActivity(EditProfile.class).setup().get();
        TestBackend.waitFor(() -> edit.layer1.getVisibility() == View.VISIBLE);
        assertEquals("Maharashtra", edit.et_state.getText().toString());
        edit.btn_submit.performClick();
        assertEquals(string(R.string.city_field_is_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changesTheEmailWithAnOtpAndShowsEachInterestOnceAfterTheReload() throws Exception {
        // A second copy of an interest id is added in the store, and the editor is rebuilt so the
        // next load reads it; one chip at the end shows the duplicate was merged.
        account().coi.add("101");
        activity = Robolectric.buildActivity(EditProfile.class).setup().get();
        TestBackend.waitFor(() -> activity.layer1.getVisibility() == View.VISIBLE);
        activity.tv_email.performClick();
        Dialog emailDialog = ShadowDialog.getLatestDialog();
        EditText email = emailDialog.findViewById(R.id.et_new_email_address);
        email.setText("asha@");
        emailDialog.findViewById(R.id.btn_change_email).performClick();
        // "asha@" is refused on the device before any request is sent.
        assertEquals(string(R.string.text_email_not_valid), ShadowToast.getTextOfLatestToast());
        email.setText("asha.rao@example.com");
        emailDialog.findViewById(R.id.btn_change_email).performClick();
        // The email dialog is no longer the newest dialog once the OTP dialog opens.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != emailDialog);

        Dialog otpDialog = ShadowDialog.getLatestDialog();
        EditText otp = otpDialog.findViewById(R.id.et_otp);
        otp.setText("12");
        otpDialog.findViewById(R.id.btn_verify).performClick();
        // "12" is refused as an invalid OTP before the real code is tried.
        assertEquals(string(R.string.invalid_otp), ShadowToast.getTextOfLatestToast());
        // The server records the last code sent to each address, which lets the test type the real
        // one.
        String code = backend.server.lastOtp("asha.rao@example.com");
        assertNotNull(code);
        otp.setText(code);
        otpDialog.findViewById(R.id.btn_verify).performClick();
        TestBackend.waitFor(() -> "asha.rao@example.com".equals(activity.tv_email.getText().toString()));
        // The account keeps its name under the new email, and neither dialog is left showing.
        assertEquals("Asha Rao", backend.server.store().findByEmail("asha.rao@example.com").fullName);
        assertTrue(!emailDialog.isShowing() && !otpDialog.isShowing());
        assertEquals(1, ((ChipsView) activity.findViewById(R.id.chipsView2)).getChips().size());
    }

    @Test
    public void aProfileWithoutAnAddressTakesAState() throws Exception {
        // The custom fields are empty, so the profile has neither state nor city.
        backend.signUp("Ravi", "ravi@example.com", "9876500000", "secret1", "{}");
        backend.logIn("ravi@example.com", "secret1");
        EditProfile edit = Robolectric.buildActivity(EditProfile.class).setup().get();
        TestBackend.waitFor(() -> edit.layer1.getVisibility() == View.VISIBLE);
        edit.et_state.performClick();
        pick("Karnataka");
        assertEquals(View.VISIBLE, edit.btn_submit.getVisibility());
    }

    @Test
    public void opensAProfileWhoseStateIsNotInTheStateList() throws Exception {
        backend.signUp("Ravi", "ravi@example.com", "9876500000", "secret1", "{\"city\":\"Panaji\",\"state\":\"Goa\"}");
        backend.logIn("ravi@example.com", "secret1");
        EditProfile edit = Robolectric.buildActivity(EditProfile.class).setup().get();
        TestBackend.waitFor(() -> edit.layer1.getVisibility() == View.VISIBLE);
        // Idling lets any queued work finish, so a late failure toast would show before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Goa", edit.et_state.getText().toString());
        // A stored state missing from the state list still opens without a network failure
        // message.
        assertNotEquals(string(R.string.network_fail_message_one), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesAnEmailThatIsTaken() throws Exception {
        // Ravi already owns this address, so the server refuses the change.
        backend.signUp("Ravi", "ravi@example.com", "9876500000", "secret1");
        activity.tv_email.performClick();
        Dialog emailDialog = ShadowDialog.getLatestDialog();
        ((EditText) emailDialog.findViewById(R.id.et_new_email_address)).setText("ravi@example.com");
        emailDialog.findViewById(R.id.btn_change_email).performClick();
        TestBackend.waitFor(() -> string(R.string.email_already_exist).equals(ShadowToast.getTextOfLatestToast()));
    }
}
