package com.zenrolio.foundation.android.userinteraction.actions;

import androidx.annotation.StringRes;

/** The subject and body of a feedback e-mail. */
public final class FeedbackEmail {
    @StringRes
    public final int subject;
    @StringRes
    public final int body;

    public FeedbackEmail(@StringRes int subject, @StringRes int body) {
        this.subject = subject;
        this.body = body;
    }
}
