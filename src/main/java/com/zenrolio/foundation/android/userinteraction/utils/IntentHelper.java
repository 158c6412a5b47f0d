package com.zenrolio.foundation.android.userinteraction.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Lost name, written from its caller (RatingActivity): starting intents without crashing when no app takes them. */
public final class IntentHelper {
    private IntentHelper() {
    }

    public static boolean canResolve(Context context, Intent intent) {
        return intent != null && intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static void startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app takes the intent: nothing opens.
        }
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // No app takes the intent: nothing opens.
        }
    }

    /** Opens an e-mail app with a message to email. */
    public static void sendFeedbackEmail(Context context, String email) {
        startActivity(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, new String[]{email}));
    }
}
