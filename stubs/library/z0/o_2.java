// Stand-in for the AndroidX FragmentActivity: not the real library; a plain activity that the
// fragment stand-ins are hosted by (the AppCompatActivity stand-in extends it).
package z0;

import android.app.Activity;

public class o_2 extends Activity {
}
