// Stand-in for the AndroidX FragmentActivity: not the real library; a plain activity that the
// fragment stand-ins are hosted by (the AppCompatActivity stand-in extends it).
package androidx.fragment.app;

import android.app.Activity;

/**
 * Empty here, unlike the AndroidX class, which also provides getSupportFragmentManager and
 * dispatches its lifecycle to the fragments it hosts.
 */
public class FragmentActivity extends Activity {
}
