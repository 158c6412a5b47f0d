/*
 * Runs one of three follow-up actions for the main activity and returns Unit, so it fits a Kotlin
 * no-argument lambda. The integer given at construction chooses the action. Action 0 records a
 * granted notification permission and runs cleanup. Action 1 records a denial and turns off the
 * stored notification setting. Any other value closes the activity.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import config.AppSettings;
import zenvetec.mirror.view.activity.MainActivity;

public final class MainActivityAction implements Function0 {
    public final int action;
    public final MainActivity activity;
    
    public MainActivityAction(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final java.lang.Object invoke() {
        int action = this.action;
        MainActivity activity = this.activity;
        switch (action) {
            case 0: {
                // The event carries one parameter, result=granted, under the same event name the
                // denial branch uses.
                ResultEntry entry = ResultEntry.fromString("result", "granted");
                ArrayList<ResultEntry> params = new ArrayList<>();
                params.add(entry);
                AnalyticsEvent2 event = new AnalyticsEvent2("PermissionNotificationResult", params);
                AnalyticsHub.INSTANCE.logEvent(event);
                activity.getViewModel();
                AppCleanup.perform();
                return Unit.INSTANCE;
            }
            case 1: {
                // The result says whether the system will still ask (DispatchFunction case 25).
                String result = PermissionUtils.isPermanentlyDenied(activity, "android.permission.POST_NOTIFICATIONS") ? "denied_always" : "denied";
                ArrayList<ResultEntry> params = new ArrayList<>();
                params.add(ResultEntry.fromString("result", result));
                AnalyticsHub.INSTANCE.logEvent(new AnalyticsEvent2("PermissionNotificationResult", params));
                // The stored flag is cleared on every denial, whether or not the system will ask
                // again.
                AppSettings.getInstance().getStorage().setBoolean("FLASHLIGHT_NOTIFICATION_ENABLED", false);
                return Unit.INSTANCE;
            }
            default: {
                // Skips finish when the activity is already finishing, so it is not requested
                // twice.
                if (!activity.isFinishing()) {
                    activity.finish();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
