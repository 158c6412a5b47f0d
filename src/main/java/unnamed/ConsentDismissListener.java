/*
 * Handles the dismissal of a user-messaging-platform consent form, with the branch chosen by the
 * kind given at construction. For kind 0, a form error is only logged to analytics. A clean
 * dismissal instead reads the stored IAB TCF values, logs whether the user agreed, reports that to
 * the session's callback and flushes. Any other kind hands the error, possibly null, to a
 * ConsentFormCallback.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    /**
     * 0 means target is a ConsentSession; any other value means it is a ConsentFormCallback.
     */
    public final int kind;
    public final Object target;

    public ConsentDismissListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError formError) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0: {
                ConsentSession session = (ConsentSession) obj;
                boolean consentShown = ConsentFlowManager.sConsentShown;
                boolean agreed = true;
                // On a form error the session callback is not invoked at all; only the error code
                // is logged.
                if (formError != null) {
                    int errorCode = formError.getErrorCode();
                    EventParam.Companion.getClass();
                    Integer code = errorCode;
                    EventParam[] eventParamArr = {new EventParam("error", code, null)};
                    AnalyticsEvent2 errorEvent = new AnalyticsEvent2("GooglePrivacyFormErrorShow", eventParamArr);
                    // Logged to the analytics hub (GlobalLogger's delegate is the hub's logger).
                    AnalyticsHub.INSTANCE.logEvent(errorEvent);
                } else {
                    Context appContext = BaseApplication.getInstance();
                    // This is the default-named preferences file, the package name plus
                    // "_preferences", where the IABTCF keys are read from.
                    SharedPreferences prefs = appContext.getSharedPreferences(appContext.getPackageName() + "_preferences", 0);
                    // Consent counts as refused only where GDPR applies and a purpose was not granted
                    if (prefs.getInt("IABTCF_gdprApplies", -1) == 1) {
                        String purposeConsents = prefs.getString("IABTCF_PurposeConsents", null);
                        // The purpose string has one digit per purpose, so "11101" gives disagreed
                        // and "11111" keeps agreed. A gdprApplies of 0 or the absent default -1
                        // leaves agreed true.
                        if (purposeConsents == null || purposeConsents.length() == 0 || purposeConsents.indexOf('0') >= 0) {
                            agreed = false;
                        }
                    }
                    String eventName = agreed ? "GooglePrivacyFormAgreed" : "GooglePrivacyFormDisagreed";
                    AnalyticsEvent2 resultEvent = new AnalyticsEvent2(eventName);
                    AnalyticsHub.INSTANCE.logEvent(resultEvent);
                    // The callback receives the result before Flusher.flush runs.
                    session.callback.onConsentResult(agreed);
                    Flusher.flush();
                }
                return;
            }
            default:
                ((ConsentFormCallback) obj).invoke(formError);
                return;
        }
    }
}
