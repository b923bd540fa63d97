// Stand-in for the Material BottomSheetDialogFragment: not the real library; the dialog fragment
// stand-in with its dismiss (A0).
package p6;

import z0.l_2;

public class e_2 extends l_2 {
    public void A0() {
        u0(false, false);
    }
}
