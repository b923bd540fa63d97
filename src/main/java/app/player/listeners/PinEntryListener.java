/*
 * Drives a PIN screen in three modes chosen by activity flags: creating stores the entry as a
 * temporary PIN and restarts the activity, confirming compares it with that temporary PIN and
 * saves it on a match, and otherwise the entry is checked against the saved PIN. The string "null"
 * serves as the unset marker for both PINs.
 */
package app.player.listeners;

import android.content.Intent;
import android.preference.PreferenceManager;

import util.AppUtils;
import quavivik.videoplayer.flash.projector.R;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.UmvalPrivateFolderActivity;
import quavivik.videoplayer.flash.projector.videoplayer.customview.UmvalLockEditText;

public class PinEntryListener implements UmvalLockEditText.PinEnteredListener {
  private final UmvalPrivateFolderActivity activity;

  public PinEntryListener(UmvalPrivateFolderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPinEntered(CharSequence charSequence) {
    if (activity.isCreatingPin) {
      activity.isCreatingPin = false;
      activity.pinSettings.setTempPin(charSequence.toString());
      // A fresh instance of the same activity is started and this one finished, with the temporary
      // PIN kept in pinSettings.
      activity.startActivity(new Intent(activity, UmvalPrivateFolderActivity.class));
      activity.finish();
    } else if (activity.isConfirmingPin) {
      if (activity.pinSettings
          .getTempPin()
          .equalsIgnoreCase(charSequence.toString())) {
        activity.isConfirmingPin = false;
        activity.pinSettings.setTempPin("null");
        String pin = charSequence.toString();
        // The PIN is written under "private_pin" with commit, which saves synchronously before the
        // acceptance callback runs.
        activity.pinSettings.preferences = PreferenceManager.getDefaultSharedPreferences(activity.pinSettings.context);
        activity.pinSettings.editor = activity.pinSettings.preferences.edit();
        activity.pinSettings.editor.putString("private_pin", pin);
        activity.pinSettings.editor.commit();

        AppUtils.showToast(activity, activity.getString(R.string.pin_is_set));
        activity.onPinAccepted();
      } else {
        activity.onPinRejected();
      }
    } else if (!activity.pinSettings.getPin().equalsIgnoreCase("null")) {
      if (charSequence.toString().equals(activity.savedPin)) {
        activity.onPinAccepted();
      } else {
        activity.onPinRejected();
      }
    }
  }
}
