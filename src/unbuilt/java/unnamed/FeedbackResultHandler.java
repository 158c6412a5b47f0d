package unnamed;

import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity;

/**
 * Result callback shared by two call sites. Kind 0 also logs the purchase outcome before closing,
 * and any other kind only closes.
 */
public final class FeedbackResultHandler implements ResultCallback {

    public final int kind;
    public final FeedbackActivity activity;

    public FeedbackResultHandler(FeedbackActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object o) {
        int kind = this.kind;
        FeedbackActivity activity = this.activity;
        // Unboxing a null result throws here. A true result finishes the activity in both kinds.
        Boolean purchased = (Boolean) o;
        switch(kind) {
        case 0:
            FeedbackActivity.a companion = FeedbackActivity.m;
            // Only kind 0 reports the purchase flag to analytics.
            AnalyticsEntry[] params = {new AnalyticsEntry("purchased", purchased, null)};
            AnalyticsEvent event = new AnalyticsEvent("RatingOpenPurchaseScreen", params);
            // Prefer the custom logger, otherwise lazily create the default one
            EventLogger logger = AnalyticsHub.customLogger;
            if (logger == null) {
                logger = AnalyticsHub.defaultLogger;
                if (logger == null) {
                    DefaultEventLogger created = new DefaultEventLogger();
                    logger = created;
                    AnalyticsHub.defaultLogger = created;
                }
            }
            logger.logEvent(event);
            if (purchased) {
                activity.finish();
            }
            return;
        default:
            FeedbackActivity.a feedbackCompanion = FeedbackActivity.m;
            if (purchased) {
                activity.finish();
            }
        }
    }
}
