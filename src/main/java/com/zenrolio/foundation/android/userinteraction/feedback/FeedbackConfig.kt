package com.zenrolio.foundation.android.userinteraction.feedback

import android.content.Context

/**
 * Settings of the feedback form: the file provider authority that shares attachments.
 */
class FeedbackConfig(@Suppress("UNUSED_PARAMETER") context: Context, val fileProviderAuthority: String)
