// Stand-in for the Material BottomSheetDialogFragment: not the real library; the dialog fragment
// stand-in under the sheet's name.
package com.google.android.material.bottomsheet;

import androidx.fragment.app.DialogFragment;

public class BottomSheetDialogFragment extends DialogFragment {
}
