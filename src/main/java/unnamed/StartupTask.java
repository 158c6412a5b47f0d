/*
 * Runnable whose behaviour is chosen by taskType at construction. Type 0 sets a flag and type 1
 * does nothing. Type 2 registers an AppListener, runs AppCleanup when notifications are enabled
 * and logs NotificationStart with that setting. Every other type reports app startup time once.
 */
package unnamed;

import java.util.Locale;

import zenvetec.mirror.MirrorApplication;

public final class StartupTask implements Runnable {
    public final int taskType;

    public StartupTask(int taskType) {
        this.taskType = taskType;
    }

    /**
     * Only the task type is stored; the arguments just select it.
     */
    public StartupTask(MirrorApplication application) {
        this.taskType = 2;
    }

    public StartupTask(SeekBarHelper seekBarHelper, AdUnit adUnit) {
        this.taskType = 1;
    }
    
    private final void onTaskComplete() {
    }

    @Override
    public final void run() {
        switch(this.taskType) {
            case 0: {
                AppOpenAdsTestHelper.started = true;
                return;
            }
            case 1: {
                return;
            }
            case 2: {
                MirrorApplication.Companion.getClass();
                boolean notificationsEnabled = MirrorApplication.Companion.getNotificationSettings().isEnabled();
                AppListener listener = new AppListener();
                // The listener list is static, so additions lock on the ListenerRegistry class.
                synchronized(ListenerRegistry.class) {
                    ListenerRegistry.listeners.add(listener);
                }
                if(notificationsEnabled) {
                    AppCleanup.perform();
                }
                AppLogger.hub.logEvent(new AnalyticsEvent2("NotificationStart", new ResultEntry[]{ResultEntry.fromBoolean(notificationsEnabled)}));
                return;
            }
            default: {
                // The reported flag makes the AppStartup event fire at most once per process, even
                // when several default-branch tasks run.
                if(StartupTimer.reported) {
                    return;
                }
                StartupTimer.reported = true;
                // Measured from the first BaseApplication construction; a start at 1000 ms and a
                // run at 1850 ms reports 850 ms.
                long elapsed = Clock.currentTimeMillis() - StartupTimer.startTime;
                AnalyticsHub hub = AnalyticsHub.INSTANCE;
                ResultEntry[] params = {ResultEntry.fromTime(elapsed), ResultEntry.fromString("timeRange", AdUnitIds.formatTimeRange(elapsed))};
                hub.logEvent(new AnalyticsEvent2("AppStartup", params));
                // The message is shown and logged only when debug utilities are enabled and the
                // show-startup-time option is on.
                if(!DebugUtils.isEnabled()) {
                    return;
                }
                if(!DebugUtils.INSTANCE.getShowStartupTime()) {
                    return;
                }
                String message = String.format(Locale.getDefault(), "Startup took %d ms", Long.valueOf(elapsed));
                BaseApplication app = BaseApplication.getInstance();
                StartupTimer.showMessage(app, message);
                DebugCategory category = DebugUtils.startupCategory;
                category.getClass();
                DebugUtils.log(category, message);
            }
        }
    }
}
