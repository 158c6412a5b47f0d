package com.zenrolio.foundation.android.userinteraction.feedback

import android.content.Context

/**
 * Settings of the feedback form: the app it is about and the file provider authority that shares
 * attachments.
 */
class FeedbackConfig(context: Context, val fileProviderAuthority: String) {
    val packageName: String = context.packageName
}
