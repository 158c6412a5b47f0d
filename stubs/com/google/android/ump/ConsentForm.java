// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform), which no registry here serves: the members the app calls.
package com.google.android.ump;

/** A consent form. */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /** Called when the form closes; error is null when it closed normally. */
        void onConsentFormDismissed(FormError error);
    }
}
