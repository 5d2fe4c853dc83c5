package app.helper;

import android.app.Activity;

/**
 * The per-activity helper an activity holds from its construction.
 */
public class ActivityHelper {

    private final Activity activity;

    private ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public static ActivityHelper attach(Activity activity) {
        return new ActivityHelper(activity);
    }
}
