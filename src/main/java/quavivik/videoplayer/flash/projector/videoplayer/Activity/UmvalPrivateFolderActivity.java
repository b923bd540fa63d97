/*
 * Chooses one of three PIN modes on creation from the stored PIN and temporary PIN, shows the
 * matching prompt, and passes the field's four-digit entries to a PinEntryListener built on this
 * activity. onPinAccepted and onPinRejected are the two public outcomes. The first either opens
 * the private list or clears VideoPlayerActivity's static privateFolderFlag, and it always ends
 * the screen.
 */
package quavivik.videoplayer.flash.projector.videoplayer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.ads.BaseActivity;
import app.player.listeners.PinEntryListener;
import app.player.listeners.ResetPinClickListener;
import quavivik.videoplayer.flash.projector.R;
import quavivik.videoplayer.flash.projector.videoplayer.customview.UmvalLockEditText;
import storage.PinSettings;

/**
 * The private folder's PIN: with none set, the PIN is typed (isCreatingPin), the screen restarts
 * and it is typed again (isConfirmingPin); with one set, it is entered (savedPin). An accepted PIN
 * opens the private list, unless the user only came to set the PIN (VideoPlayerActivity's
 * privateFolderFlag).
 */
public class UmvalPrivateFolderActivity extends BaseActivity {
    public PinSettings pinSettings;
    /**
     * At most one of these is true. Both stay false when a PIN is already saved, and then savedPin
     * holds it.
     */
    public boolean isCreatingPin, isConfirmingPin;
    public String savedPin;
    public UmvalLockEditText pinField;
    public TextView messageText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.umvalactivity_private_folder);
        initScreen();
        pinSettings = new PinSettings(this);
        pinField = findViewById(R.id.et_privateFolder_pin);
        messageText = findViewById(R.id.tv_privateFolder_message);
        findViewById(R.id.tv_privateFolder_reset).setOnClickListener(new ResetPinClickListener(this, 2000));
        // getPin returns the text "null", not a Java null, when no PIN is stored. A saved PIN is
        // checked first and wins even if a temporary PIN is still stored.
        if (!pinSettings.getPin().equals("null")) {
            savedPin = pinSettings.getPin();
            messageText.setText(R.string.pin_enter);
        } else if (pinSettings.getTempPin().equals("null")) {
            isCreatingPin = true;
            messageText.setText(R.string.pin_create);
        } else {
            isConfirmingPin = true;
            messageText.setText(R.string.pin_confirm);
        }
        // Attached only after the mode fields are set, so the first complete entry already sees
        // the right mode.
        pinField.setOnPinEnteredListener(new PinEntryListener(this));
    }

    public void onPinAccepted() {
        if (VideoPlayerActivity.privateFolderFlag) {
            // Cleared here so that a later visit opens the list again instead of only closing.
            VideoPlayerActivity.privateFolderFlag = false;
        } else {
            startActivity(new Intent(this, UmvalPrivateListActivity.class));
        }
        finish();
    }

    public void onPinRejected() {
        // Emptying the field runs the field's text watcher at length 0, which never reaches the
        // PIN listener, so a fresh four digits can be typed.
        pinField.setText("");
        messageText.setText(R.string.pin_wrong);
    }
}
