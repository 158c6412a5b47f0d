package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * One page or row of the promotion, slider and longboard screens (lost; written from its callers,
 * the pager adapters and SubscriptionLongboardFragment): a picture, a title and a subtitle.
 */
@Parcelize
data class PromotionView(
    @DrawableRes val image: Int,
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
) : Parcelable
