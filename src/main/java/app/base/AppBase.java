package app.base;

import android.app.Application;

/**
 * Adds no members of its own; everything it has comes from Application.
 */
public class AppBase extends Application {
}
