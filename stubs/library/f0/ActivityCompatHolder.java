// Stand-in for the AndroidX ActivityCompat: not the real library; the framework's permission
// request.
package f0;

import android.app.Activity;

public class ActivityCompatHolder {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
