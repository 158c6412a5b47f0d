// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform), which no registry here serves: the members the app calls.
package com.google.android.ump;

import android.app.Activity;

/** A consent form. */
public interface ConsentForm {
    /** Shows the form; the listener hears when it closes. */
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        /** Called when the form closes; error is null when it closed normally. */
        void onConsentFormDismissed(FormError error);
    }
}
