// Stand-in for the AndroidX OnBackPressedDispatcher: not the real library; no callbacks are
// registered in this app, so a back press runs the activity's default back.
package androidx.activity;

public class OnBackPressedDispatcher {
    private final Runnable fallbackOnBackPressed;

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        this.fallbackOnBackPressed = fallbackOnBackPressed;
    }

    public void onBackPressed() {
        // Always runs the fallback, unlike AndroidX, which first runs the last enabled callback.
        fallbackOnBackPressed.run();
    }
}
