package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.zenrolio.foundation.android.userinteraction.TextValue
import kotlinx.parcelize.Parcelize

/** One feature the subscription unlocks: icon, title and subtitle. */
@Parcelize
class Feature(
    @DrawableRes val icon: Int,
    val title: TextValue,
    val subtitle: TextValue,
    val iconTint: Int,
    val background: Int,
) : Parcelable

/** The features a screen lists. */
sealed class Features : Parcelable {
    @Parcelize
    class Static(val features: List<Feature>) : Features()
}

@Parcelize
class FeaturesConfig(val features: Features, val title: TextValue?) : Parcelable
