/*
 * Stateless Mobile Ads initialization listener that ignores the completion status; the single
 * INSTANCE can be shared instead of creating new objects.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpListener implements OnInitializationCompleteListener {
    public static final NoOpListener INSTANCE = new NoOpListener();
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
