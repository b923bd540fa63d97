// Stand-in for the AndroidX AppCompatActivity: not the real library; a plain activity on the
// fragment-activity stand-in, with the support members the screens call.
package androidx.appcompat.app;

import android.app.ActionBar;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends FragmentActivity {
    private FragmentManager fragmentManager;
    private OnBackPressedDispatcher backDispatcher;

    /**
     * The toolbar becomes the action bar, unless the window's theme already supplies one.
     */
    public void setSupportActionBar(Toolbar toolbar) {
        // Ignores the toolbar when the window already has an action bar, unlike AppCompat, which
        // throws IllegalStateException then.
        if (getActionBar() == null) {
            setActionBar(toolbar);
        }
    }

    /**
     * The action bar of the screen (the window's, or the toolbar set as one); null when none.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }

    /**
     * Its onBackPressed does the default back of android.app.Activity (which finishes), not the
     * screen's own onBackPressed, so screens may call it from there.
     */
    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        if (backDispatcher == null) {
            backDispatcher = new OnBackPressedDispatcher(super::onBackPressed);
        }
        return backDispatcher;
    }
}
