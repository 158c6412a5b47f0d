package unnamed;

import android.app.Activity;

import com.google.android.ump.FormError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs when the consent form closes. A null argument means no error, and a FormError is logged and
 * may trigger a reload.
 */
public final class ConsentFormCallback implements Function1 {

    public final ConsentFlowManager consentForm;
    public final String placement;
    public final int formType;

    public ConsentFormCallback(ConsentFlowManager consentForm, String placement, int type) {
        this.consentForm = consentForm;
        this.placement = placement;
        this.formType = type;
    }

    @Override
    public final Object invoke(Object object) {
        String eventName;
        FormError formError = (FormError)object;
        ConsentFlowManager manager = this.consentForm;
        // Clear the showing flag and the form reference first, so a reload below starts from a
        // fresh form.
        manager.isFormShowing = false;
        Activity activity = manager.activity;
        manager.consentForm = null;
        String placement = this.placement;
        int type = this.formType;
        AnalyticsHub analyticsHub = AnalyticsHub.INSTANCE;
        if(formError != null) {
            String message = formError.getMessage();
            int showCount = manager.formShowCount;
            AnalyticsEntry[] errorEntries = {
                AnalyticsEntry.Companion.create("error", message),
                AnalyticsEntry.Companion.create("placement", placement),
                AnalyticsEntry.Companion.create("action", String.valueOf(showCount)),
                AnalyticsEntry.Companion.create("type", String.valueOf(type))
            };
            analyticsHub.logEvent(new AnalyticsEvent("GoogleConsentFormErrorShow", errorEntries));
            // Drop pending handler messages before reporting failure, so no queued step runs after
            // it.
            manager.handler.removeCallbacksAndMessages(null);
            manager.sendFinishEvent(ConsentResult.FAILED_TO_SHOW, false);
            // Retry loading the form a limited number of times while the activity is alive
            if(manager.formShowCount <= 2 && !activity.isFinishing() && !activity.isDestroyed()) {
                manager.loadConsentForm();
            }
        }
        else {
            manager.onLifecycleChanged();
            // Static, so the form counts as shown for every manager in the process.
            ConsentFlowManager.sConsentShown = true;
            boolean agreed = ConsentStatus.isGranted();

            ElapsedTimeMark showTime = manager.formShowTime;
            // Without a recorded show time there is no duration, and timeRange is logged as null.
            ElapsedDuration range = showTime == null ? null : new ElapsedDuration(ElapsedTimeMark.elapsedNow(showTime.reading));

            int shownTimes = manager.formShowCount;
            if(agreed) {
                eventName = "GoogleConsentFormAgreed";
            }
            else {
                eventName = "GoogleConsentFormDisagreed";
            }

            AnalyticsEntry[] analyticsEntryArray = new AnalyticsEntry[4];
            // Elapsed time is logged as a bucket label, not a raw number.
            String rangeLabel = range == null ? null : AdUnitIds.toRangeLabel(ElapsedDuration.inWholeUnits(range.rawValue));
            analyticsEntryArray[0] = AnalyticsEntry.Companion.create("timeRange", rangeLabel);
            analyticsEntryArray[1] = AnalyticsEntry.Companion.create("placement", placement);
            analyticsEntryArray[2] = AnalyticsEntry.Companion.create("action", String.valueOf(shownTimes));
            analyticsEntryArray[3] = AnalyticsEntry.Companion.create("type", String.valueOf(type));
            analyticsHub.logEvent(new AnalyticsEvent(eventName, analyticsEntryArray));

            // The finish event and change notification follow the analytics log, so the outcome is
            // recorded first.
            manager.sendFinishEvent((agreed ? ConsentResult.CONSENT_GRANTED : ConsentResult.CONSENT_DENIED), false);
            ConsentChangeNotifier.notifyChanged();
        }
        return Unit.INSTANCE;
    }
}
