/*
 * Zero-argument action bound to a PermissionHost, where id selects the step it performs: create a
 * launcher, open system settings, finish, log a granted result and complete, or log a result and
 * finish.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionResultAction implements Function0 {
    public final int id;
    public final PermissionHost host;

    public PermissionResultAction(PermissionHost permissionHost, int i) {
        this.id = i;
        this.host = permissionHost;
    }

    @Override
    public final Object invoke() {
        PermissionHost permissionHost = this.host;
        // Only case 0 returns a real value; every other case runs side effects and returns Unit.
        switch (this.id) {
            case 0:
                return new PermissionLauncher(permissionHost.owner);
            case 1:
                SystemSettings.open(permissionHost.activity);
                return Unit.INSTANCE;
            case 2:
                permissionHost.onFinished.invoke();
                return Unit.INSTANCE;
            case 3:
                // Builds a payload whose single entry is result=granted, logs it as
                // PermissionNotificationResult, and then completes the host with true.
                ResultPayload payload = new ResultPayload();
                ResultEntry entry = new ResultEntry("result", "granted", null);
                ArrayList entries = payload.entries;
                entries.add(entry);
                AnalyticsEvent2 analyticsEvent2 = new AnalyticsEvent2("PermissionNotificationResult", entries);
                AnalyticsHub.INSTANCE.logEvent(analyticsEvent2);
                permissionHost.complete(true);
                return Unit.INSTANCE;
            // Any other id logs the same event with parameters supplied by a PermissionHostAction,
            // then runs the finish callback without completing the host.
            default:
                Analytics.logEventWithParams("PermissionNotificationResult", new PermissionHostAction(permissionHost, 0));
                permissionHost.onFinished.invoke();
                return Unit.INSTANCE;
        }
    }
}
