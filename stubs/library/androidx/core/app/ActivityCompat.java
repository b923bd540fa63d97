// Stand-in for the AndroidX ActivityCompat: not the real library; the framework's permission
// request.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // No check for null or empty names, unlike AndroidX, which throws
        // IllegalArgumentException.
        activity.requestPermissions(permissions, requestCode);
    }
}
