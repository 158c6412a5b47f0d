/*
 * Receives a Boolean purchase outcome for a feedback activity and closes the activity when it is
 * true; for kind 0 it first logs a purchase-screen event carrying that flag.
 */
package unnamed;

import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity;

public final class FeedbackResultHandler implements android.os.OutcomeReceiver {

    /**
     * Only 0 enables the analytics event.
     */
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
        // The result is unboxed in both branches, so it must be a non-null Boolean.
        Boolean purchased = (Boolean) o;
        switch(kind) {
        case 0:
            FeedbackActivity.Companion companion = FeedbackActivity.Companion;
            ResultEntry[] params = {new ResultEntry("purchased", purchased, null)};
            AnalyticsEvent2 event = new AnalyticsEvent2("RatingOpenPurchaseScreen", params);
            // Prefer the custom logger, otherwise lazily create the default one
            AnalyticsLogger logger = Analytics.getLogger();
            if (logger == null) {
                logger = Analytics.getDefaultLogger();
                if (logger == null) {
                    DefaultAnalyticsLogger created = new DefaultAnalyticsLogger();
                    logger = created;
                    // Stored so later calls reuse this logger instead of creating another.
                    Analytics.setDefaultLogger(created);
                }
            }
            logger.logEvent(event);
            if (purchased) {
                activity.finish();
            }
            return;
        // Any kind other than 0 skips logging and only finishes on a purchase.
        default:
            FeedbackActivity.Companion feedbackCompanion = FeedbackActivity.Companion;
            if (purchased) {
                activity.finish();
            }
        }
    }
}
