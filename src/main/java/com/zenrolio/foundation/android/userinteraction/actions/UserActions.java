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

    /** Opens the share sheet with [text] (written from PromotedAppsView); [title] heads the chooser. */
    public static void shareText(Context context, String text, CharSequence title) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, title));
    }

    /** Opens the store page of [publisher]'s apps (written from PromotedAppsView). */
    public static void showMoreApps(Context context, String publisher) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=" + Uri.encode(publisher)));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app opens the store: nothing is shown.
        }
    }
}
