// Stand-in for the ads SDK's interstitial ad: not the real library; every load reports a failure
// (no ad inventory here) to the load callback on the main looper.
package k5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import a5.f_2;
import a5.l_2;
import a5.m_2;

public class a {
    public l_2 closeCallback;

    public static void a(Context context, String unitId, f_2 request, b callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(new m_2("No fill for ad unit " + unitId)));
    }

    public void b(l_2 callback) {
        this.closeCallback = callback;
    }

    public void d(Activity activity) {
        if (closeCallback != null) {
            closeCallback.b(new a5.a("The ad has no content to show"));
        }
    }
}
