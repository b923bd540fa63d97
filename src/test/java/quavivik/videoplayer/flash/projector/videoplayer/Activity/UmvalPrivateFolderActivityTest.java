/*
 * Drives the PIN screen through its creating, confirming and entering states by setting text on
 * pinField, then checking which activity starts next, the toast and the message text. Each open()
 * builds a fresh activity that reads the PIN state the previous one stored in PinSettings, so the
 * steps within a test must run in order: creating stores a temporary PIN and confirming turns it
 * into the real one. The static VideoPlayerActivity.privateFolderFlag changes whether confirming
 * opens the list or just closes the screen.
 */
package quavivik.videoplayer.flash.projector.videoplayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import quavivik.videoplayer.flash.projector.R;
import storage.PinSettings;

/** The private folder's PIN. */
@RunWith(RobolectricTestRunner.class)
public class UmvalPrivateFolderActivityTest {

    @Before
    public void setUp() {
        // The flag is static and outlives each activity, so it is cleared here; otherwise the true
        // set by the last test would carry into the next one.
        VideoPlayerActivity.privateFolderFlag = false;
    }

    private static UmvalPrivateFolderActivity open() {
        // setup() runs the activity through create, start and resume, so the screen has already
        // read the stored PIN state when it is returned.
        return Robolectric.buildActivity(UmvalPrivateFolderActivity.class).setup().get();
    }

    private static String started(Activity screen) {
        // getNextStartedActivity removes the intent it returns, so each call sees only what was
        // started since the previous call, and null means nothing was.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void aPinIsCreatedAndConfirmedThenOnlyTheRightPinOpensTheList() {
        UmvalPrivateFolderActivity create = open();
        assertTrue(create.isCreatingPin);
        // Setting the text alone makes the screen act; no button is pressed in any of these tests.
        create.pinField.setText("1234");
        // Creating a PIN restarts this same screen for confirmation and finishes the current one.
        assertEquals(UmvalPrivateFolderActivity.class.getName(), started(create));
        assertTrue(create.isFinishing());

        UmvalPrivateFolderActivity confirm = open();
        assertTrue(confirm.isConfirmingPin);
        confirm.pinField.setText("1234");
        assertEquals("PIN is set", ShadowToast.getTextOfLatestToast());
        assertEquals(UmvalPrivateListActivity.class.getName(), started(confirm));

        UmvalPrivateFolderActivity enter = open();
        // A wrong PIN starts nothing and keeps the screen open, clears the field and shows the
        // message so the user can retry in place.
        enter.pinField.setText("9999");
        assertNull(started(enter));
        assertFalse(enter.isFinishing());
        assertEquals("", enter.pinField.getText().toString());
        assertEquals("Wrong PIN, try again", enter.messageText.getText().toString());
        enter.pinField.setText("1234");
        assertEquals(UmvalPrivateListActivity.class.getName(), started(enter));
    }

    @Test
    public void aWrongConfirmationIsRefusedAndResetStartsTheNewPinOver() {
        // Storing only a temporary PIN makes the next screen open in the confirming state without
        // going through creation.
        new PinSettings(RuntimeEnvironment.getApplication()).setTempPin("1234");
        UmvalPrivateFolderActivity confirm = open();
        confirm.pinField.setText("4321");
        // After a refused confirmation the stored PIN reads back as the text "null", so the
        // temporary PIN was not promoted.
        assertEquals("null", confirm.pinSettings.getPin());
        assertEquals("Wrong PIN, try again", confirm.messageText.getText().toString());
        // Reset finishes the screen, and a newly opened one is back in creating, so reset also
        // drops the temporary PIN.
        confirm.findViewById(R.id.tv_privateFolder_reset).performClick();
        assertTrue(confirm.isFinishing());
        assertTrue(open().isCreatingPin);
    }

    @Test
    public void whenTheUserCameOnlyToSetThePinTheScreenClosesWithoutTheList() {
        // With the flag set, the user came only to set a PIN: confirming saves it, starts no list,
        // finishes the screen and clears the flag.
        VideoPlayerActivity.privateFolderFlag = true;
        new PinSettings(RuntimeEnvironment.getApplication()).setTempPin("1234");
        UmvalPrivateFolderActivity confirm = open();
        confirm.pinField.setText("1234");
        assertEquals("1234", confirm.pinSettings.getPin());
        assertNull(started(confirm));
        assertTrue(confirm.isFinishing());
        assertFalse(VideoPlayerActivity.privateFolderFlag);
    }
}
