// Stand-in for the AndroidX AppCompat Toolbar: not the real library; the framework's
// android.widget.Toolbar under the support name, so layouts can use it.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A framework Toolbar here, unlike AppCompat's, so setActionBar can take it.
 */
public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
