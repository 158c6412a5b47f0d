/*
 * Turns a startup state object into an analytics event and logs it. A `FailedEvent` produces
 * "AppsFlyerStartupFailed" with the result, the session id and the status. A `StartedEvent`
 * produces "AppsFlyerStartupStarted" with the result and the session id. The event goes to the
 * configured logger or, failing that, to a shared default logger, and the method returns `Unit`.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AppsFlyerStartupCallback implements Function1 {

    /**
     * Supplies the "result" value through `getResult()` for both event types.
     */
    public final StartupSession session;
    /**
     * Written into the event as a decimal string.
     */
    public final int sessionId;

    public AppsFlyerStartupCallback(StartupSession session, int sessionId) {
        this.session = session;
        this.sessionId = sessionId;
    }

    @Override
    public final Object invoke(Object state) {
        boolean isFailed = state instanceof FailedEvent;
        StartupSession session = this.session;
        int sessionId = this.sessionId;
        AnalyticsEvent2 event;
        // The failed type is checked first, so a state that matched both types would be logged as
        // a failure.
        if (isFailed) {
            FailedEvent failedEvent = (FailedEvent) state;
            event = new AnalyticsEvent2(
                "AppsFlyerStartupFailed",
                new ResultEntry[]{    new ResultEntry("result", session.getResult(), null),
                    new ResultEntry("session", String.valueOf(sessionId), null),
                    new ResultEntry("status", String.valueOf(failedEvent.status), null)
                });
        }
        else {
            if (state instanceof StartedEvent) {
                event = new AnalyticsEvent2(
                    "AppsFlyerStartupStarted", new ResultEntry[]{
                    new ResultEntry("result", session.getResult(), null),
                    new ResultEntry("session", String.valueOf(sessionId), null)
                }
                );
            }
            else {
                // Any other state goes to `throwNoWhenBranchMatched`. If that returns, null is
                // returned and nothing is logged.
                Preconditions.throwNoWhenBranchMatched();
                return null;
            }
        }
        // Use the configured logger, else a lazily created default one
        AnalyticsLogger logger = Analytics.getLogger();
        if (logger == null) {
            logger = Analytics.getDefaultLogger();
            if (logger == null) {
                DefaultAnalyticsLogger defaultLogger = new DefaultAnalyticsLogger();
                logger = defaultLogger;
                // Registering the new logger lets later calls find it through `getDefaultLogger`
                // instead of building another one.
                Analytics.setDefaultLogger(defaultLogger);
            }
        }
        logger.logEvent(event);
        return Unit.INSTANCE;
    }
}
