package com.zenrolio.foundation.android.userinteraction.rating

/** Lost name, written from RatingScreen3: the rating before any star is picked. */
object StarRating {
    const val NONE = 0
}
