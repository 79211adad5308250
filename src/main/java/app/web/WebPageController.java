package app.web;

import android.app.Activity;

/**
 * The activity whose page the chrome client shows once it has first loaded in full.
 */
public class WebPageController extends Activity {
    public boolean firstLoad = true;
    /**
     * This is the same object as this, held as a plain Activity reference.
     */
    public final Activity activity = this;
}
