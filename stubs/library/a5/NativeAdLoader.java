// Stand-in for the ads SDK's native ad loader: not the real library; its load reports a failure
// (no ad inventory here) to the listener on the main looper.
package a5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdLoader {
    public NativeAdLoader(Context context, String unitId) {
    }

    public void loadAd(f_2 request, c listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.c(new m_2("No fill")));
    }
}
