package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import java.util.Date
import kotlinx.parcelize.Parcelize

/** The offer block of the discount screen. */
sealed class DiscountBlockConfig : Parcelable {
    /** The saving in percent, the offer's end, its picture and the text laid over it. */
    @Parcelize
    class Advanced(
        val discount: Int,
        val endDate: Date,
        @DrawableRes val image: Int,
        val imageOffset: Float,
        val overlayText: CharSequence,
        @ColorInt val textColor: Int,
        @ColorInt val backgroundColor: Int,
    ) : DiscountBlockConfig()
}
