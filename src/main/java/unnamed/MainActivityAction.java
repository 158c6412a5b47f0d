package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zenvetec.mirror.view.activity.MainActivity;

/**
 * action 0 logs a granted notification permission result. 1 logs the result and turns off the
 * flashlight notification preference. Any other value finishes the activity.
 */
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
                ResultPayload payload = new ResultPayload();
                ResultEntry entry = AppUtils.newKeyValueParam(ResultEntry.Companion, "result", "granted", null);
                ArrayList params = payload.params;
                params.add(entry);
                AnalyticsEvent2 event = new AnalyticsEvent2("PermissionNotificationResult", params);
                EventLogger.instance.log(event);
                activity.getViewModel();
                AppCleanup.run();
                return Unit.INSTANCE;
            }
            case 1: {
                Analytics.logEvent("PermissionNotificationResult", new DispatchFunction(activity, 25));
                activity.getViewModel().preferences.store.putBoolean("FLASHLIGHT_NOTIFICATION_ENABLED", false);
                return Unit.INSTANCE;
            }
            default: {
                // Skips finish when the activity is already finishing, so it is not finished
                // twice.
                if (!activity.isFinishing()) {
                    activity.finish();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
