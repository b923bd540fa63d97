// Stand-in for the AndroidX FragmentManager: not the real library; it hands its activity to the
// dialog fragments shown with it. It keeps no back stack (dialog fragments are not put on one).
package androidx.fragment.app;

public class FragmentManager {
    final FragmentActivity activity;

    public FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Pops the back stack; returns whether anything was popped (never: it is always empty).
     */
    public boolean popBackStackImmediate() {
        return false;
    }
}
