/*
 * Handles the end of a consent form display, receiving a FormError or null. It first clears the
 * manager's showing flag and form reference. On error it logs a show-error event, cancels pending
 * handler work, reports FAILED_TO_SHOW and may reload the form. On success it logs an agreed or
 * disagreed event with the elapsed time, reports the matching result and notifies consent
 * listeners.
 */
package unnamed;

import android.app.Activity;

import com.google.android.ump.FormError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConsentFormCallback implements Function1 {

    public final ConsentFlowManager consentForm;
    public final String placement;
    /**
     * Passed through unchanged as the type parameter of every logged event.
     */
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
        // Reset on both paths, before any event is sent, so sendFinishEvent and loadConsentForm
        // see no form as showing.
        manager.isFormShowing = false;
        Activity activity = manager.activity;
        manager.consentForm = null;
        String placement = this.placement;
        int type = this.formType;
        AnalyticsHub analyticsHub = AnalyticsHub.INSTANCE;
        if(formError != null) {
            String message = formError.getMessage();
            int showCount = manager.formShowCount;
            ResultEntry[] errorEntries = {
                EventParam.of("error", message),
                EventParam.of("placement", placement),
                EventParam.of("action", String.valueOf(showCount)),
                EventParam.of("type", String.valueOf(type))
            };
            analyticsHub.logEvent(new AnalyticsEvent2("GoogleConsentFormErrorShow", errorEntries));
            // A null token removes every pending callback and message on the handler, not only
            // those tied to this form.
            manager.handler.removeCallbacksAndMessages(null);
            manager.sendFinishEvent(ConsentResult.FAILED_TO_SHOW, false);
            // Retry loading the form a limited number of times while the activity is alive
            if(manager.formShowCount <= 2 && !activity.isFinishing() && !activity.isDestroyed()) {
                manager.loadConsentForm();
            }
        }
        else {
            manager.onLifecycleChanged();
            ConsentFlowManager.sConsentShown = true;
            boolean agreed = ConsentStatus.isGranted();

            ElapsedMark showTime = manager.formShowTime;
            // Time since the form was shown; it stays null, and timeRange is logged as null, when
            // no show time was recorded.
            ElapsedTime range = showTime == null ? null : new ElapsedTime(ElapsedMark.elapsedNow(showTime.reading));

            int shownTimes = manager.formShowCount;
            // The event name follows the consent state read after the form closed, not any value
            // passed in by the form.
            if(agreed) {
                eventName = "GoogleConsentFormAgreed";
            }
            else {
                eventName = "GoogleConsentFormDisagreed";
            }

            ResultEntry[] analyticsEntryArray = new ResultEntry[4];
            String rangeLabel = range == null ? null : AdUnitIds.formatTimeRange(ElapsedTime.inWholeUnits(range.value));
            analyticsEntryArray[0] = EventParam.of("timeRange", rangeLabel);
            analyticsEntryArray[1] = EventParam.of("placement", placement);
            // The show count goes out under the action key, as it does on the error path.
            analyticsEntryArray[2] = EventParam.of("action", String.valueOf(shownTimes));
            analyticsEntryArray[3] = EventParam.of("type", String.valueOf(type));
            analyticsHub.logEvent(new AnalyticsEvent2(eventName, analyticsEntryArray));

            manager.sendFinishEvent((agreed ? ConsentResult.CONSENT_GRANTED : ConsentResult.CONSENT_DENIED), false);
            ConsentChangeNotifier.notifyChanged();
        }
        return Unit.INSTANCE;
    }
}
