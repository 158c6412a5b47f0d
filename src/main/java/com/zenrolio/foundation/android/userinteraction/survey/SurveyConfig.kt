package com.zenrolio.foundation.android.userinteraction.survey

import com.zenrolio.foundation.android.userinteraction.TextValue

/**
 * Settings of one survey: [key] names it (and its stored answers), [question] is what it asks.
 */
class SurveyConfig(
    val key: String,
    val isDarkTheme: Boolean,
    val isVibrationEnabled: Boolean,
    val isSoundEnabled: Boolean,
    val question: Question,
    val title: TextValue? = null,
    val submitText: TextValue? = null,
    val styleResId: Int,
    val forcePortraitOrientation: Boolean = false,
    val analyticsTag: String? = null,
    val showAlways: Boolean = false,
)
