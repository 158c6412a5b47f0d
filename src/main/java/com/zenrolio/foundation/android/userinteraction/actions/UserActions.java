package com.zenrolio.foundation.android.userinteraction.actions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** What the user can send from the app. */
public final class UserActions {
    private UserActions() {
    }

    /** Opens an e-mail app with a message to [email] of [settings]' subject and body. */
    public static void sendFeedback(Context context, String email, FeedbackEmail settings) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, new String[]{email})
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(settings.subject))
                .putExtra(Intent.EXTRA_TEXT, context.getString(settings.body));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No e-mail app: nothing is sent.
        }
    }
}
