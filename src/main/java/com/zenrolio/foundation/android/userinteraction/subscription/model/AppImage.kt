package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/** The picture at the top of the standard screen and its size. */
@Parcelize
class AppImage(@DrawableRes val image: Int, val width: Dimension, val height: Dimension) : Parcelable

sealed class Dimension : Parcelable {
    @Parcelize
    object WrapContent : Dimension() {
        @JvmField
        val a = this
    }
}
