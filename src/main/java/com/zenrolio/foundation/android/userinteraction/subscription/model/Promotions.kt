package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A label on a plan: the popular one or a discount. */
sealed class Promotion : Parcelable {
    @Parcelize
    object Popular : Promotion() {
        @JvmField
        val a = this
    }

    sealed class Discount : Promotion() {
        /** A fixed saving in percent. */
        @Parcelize
        class Fixed(val percent: Int) : Discount()
    }
}

/** The labels of a screen's first, second and third plans. */
@Parcelize
class Promotions(val first: Promotion?, val second: Promotion?, val third: Promotion?) : Parcelable
