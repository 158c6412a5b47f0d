package com.zenrolio.foundation.android.userinteraction.rating

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One step of the retry ladder: due this many launches and days after the prompt was last shown.
 */
@Parcelize
class RatingRetryAttempt(val launches: Int, val days: Int) : Parcelable
