// Stand-in for the Application base that app.base.AppBase extends: not the real library; a plain Application.
package qa;

import android.app.Application;

public class a extends Application {
}
