package k5;

import android.app.Activity;
import android.content.Intent;

/** Starts activities on behalf of another activity. */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    public static void launch(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
