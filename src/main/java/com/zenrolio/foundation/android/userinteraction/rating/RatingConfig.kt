package com.zenrolio.foundation.android.userinteraction.rating

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import unnamed.DebugUtils
import unnamed.DefaultKeyValueStore
import unnamed.KeyValueStore

/**
 * Settings of the rating prompt; the rating screen reads it from its intent (KEY_CONFIG).
 */
@Parcelize
@TypeParceler<KeyValueStore, RatingConfig.StoreParceler>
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
    val empowerParams: EmpowerRatingAlgorithmParams = EmpowerRatingAlgorithmParams(),
    /** The first prompt comes on the 3rd launch instead of the 5th launch plus 2 days. */
    val isAlternateFlow: Boolean = false,
    /** The store that keeps the prompt's state: the app's default store. */
    val storageConfig: KeyValueStore = DefaultKeyValueStore(),
) : Parcelable {
    /** The prompt shows whatever its rules say: always, or in debug mode with showAlwaysInDebug. */
    val forceShow: Boolean
        get() = showAlways || showAlwaysInDebug && DebugUtils.isEnabled()

    /** The store is the app's default store, so it is made again rather than written out. */
    object StoreParceler : Parceler<KeyValueStore> {
        override fun create(parcel: Parcel): KeyValueStore = DefaultKeyValueStore()

        override fun KeyValueStore.write(parcel: Parcel, flags: Int) = Unit
    }
}
