// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform), which no registry here serves: the members the app calls.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    /**
     * Loads the consent form (a plain dialog here) when the setting says consent is required, else
     * fails as no form is available. Answers on the main thread, after the call returns.
     */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
            OnConsentFormLoadFailureListener failureListener) {
        boolean required = ConsentInformation.isRequired(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (required) {
                successListener.onConsentFormLoadSuccess((activity, listener) -> new AlertDialog.Builder(activity)
                        .setTitle("Consent")
                        .setPositiveButton(android.R.string.ok, null)
                        .setOnDismissListener(dialog -> listener.onConsentFormDismissed(null))
                        .show());
            } else {
                failureListener.onConsentFormLoadFailure(new FormError(FormError.ErrorCode.INVALID_OPERATION, "No available form can be built."));
            }
        });
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    /**
     * Shows the privacy options form (a plain dialog here) when the setting says privacy options
     * are required; its dismissal reaches the listener with no error. Otherwise the listener gets
     * an error at once and nothing shows.
     */
    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        if (!ConsentInformation.isRequired(activity)) {
            listener.onConsentFormDismissed(new FormError(FormError.ErrorCode.INVALID_OPERATION, "Privacy options form is not required."));
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Privacy options")
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> listener.onConsentFormDismissed(null))
                .show();
    }
}
