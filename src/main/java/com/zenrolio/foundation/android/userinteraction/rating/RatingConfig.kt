package com.zenrolio.foundation.android.userinteraction.rating

import android.content.Intent

/**
 * Settings of the rating prompt.
 */
class RatingConfig(
    val storeIntent: Intent,
    val styleResId: Int,
    val feedbackEmail: String?,
    val showAlwaysInDebug: Boolean,
    val ratingThreshold: Int,
    val sessionsBeforeShow: Int,
    val emailParams: List<String>,
    val showAlways: Boolean,
    val analyticsTag: String,
    val isDarkTheme: Boolean,
    val isVibrationEnabled: Boolean,
    val isSoundEnabled: Boolean,
    val fiveStarOnly: Boolean,
    val forcePortraitOrientation: Boolean,
    val minRatingToRedirectToStore: Int,
    val preselectFiveStars: Boolean,
    val showLoyalRatingTitles: Boolean,
)
