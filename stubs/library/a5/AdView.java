// Stand-in for the ads SDK's banner ad view: not the real library; an empty view whose load
// reports a failure (no ad inventory here) to the listener on the main looper.
package a5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String unitId) {
        super(context);
    }

    public void loadAd(f_2 request, c listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.c(new m_2("No fill")));
    }
}
