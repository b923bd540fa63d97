/*
 * The static helpers show short toasts and snackbars. scanMedia is the one instance method, and
 * isSdCardPresent checks the app's per-volume storage folders.
 */
package util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;

/**
 * File and message helpers shared by the video screens.
 */
public class AppUtils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showSnackbar(Context context, View view, String message) {
        // The context argument is unused; the snackbar finds its parent from view.
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Asks the media store to read the file again, so a renamed, moved or deleted video is
     * listed as it now is.
     */
    public void scanMedia(String path, Context context) {
        // With null MIME types the scanner judges each file's type itself. The null callback means
        // this returns without waiting for or reporting the result.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /**
     * True when one of the app's external storage folders lies on a removable volume.
     */
    public static boolean isSdCardPresent(Context context) {
        for (File dir : context.getExternalFilesDirs(null)) {
            // getExternalFilesDirs can hold null for a volume that is not available. The first
            // removable folder found ends the loop.
            if (dir != null && Environment.isExternalStorageRemovable(dir)) {
                return true;
            }
        }
        return false;
    }
}
