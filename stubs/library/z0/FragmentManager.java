// Stand-in for the AndroidX FragmentManager: not the real library; it hands its activity to the
// dialog fragments shown with it. It keeps no back stack (dialog fragments are not put on one).
package z0;

public class FragmentManager {
    final y_2 host;

    public FragmentManager(o_2 activity) {
        host = new y_2(activity);
    }

    /**
     * Pops the back stack; returns whether anything was popped (never: it is always empty).
     */
    public boolean V() {
        return false;
    }
}
