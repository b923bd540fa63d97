// Stand-in for the ads SDK's initialization entry point: not the real library; reports
// completion to the listener on the main looper.
package g5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {
    private MobileAds() {
    }

    public static void init(Context context, c listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new b()));
    }
}
