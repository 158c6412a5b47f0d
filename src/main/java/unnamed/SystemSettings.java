package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/** Lost name, written from its caller (PermissionResultAction): opens the app's notification settings. */
public final class SystemSettings {
    private SystemSettings() {
    }

    public static void open(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
    }
}
