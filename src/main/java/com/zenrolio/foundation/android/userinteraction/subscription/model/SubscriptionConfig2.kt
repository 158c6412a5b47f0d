package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import androidx.annotation.StyleRes
import kotlinx.parcelize.Parcelize

/**
 * Another version's paywall config (lost; written from SubscriptionActivity2, which reads it from
 * its intent): where the screen was asked for, its theme and whether that theme is dark.
 */
@Parcelize
class SubscriptionConfig2(
    val placement: String,
    @StyleRes val theme: Int,
    val isDarkTheme: Boolean,
) : Parcelable
