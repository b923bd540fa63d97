// Stand-in for the AndroidX FragmentHostCallback: not the real library; it names the activity
// (c_3) that hosts the fragments.
package z0;

public class y_2 {
    public final o_2 c_3;

    public y_2(o_2 activity) {
        c_3 = activity;
    }
}
