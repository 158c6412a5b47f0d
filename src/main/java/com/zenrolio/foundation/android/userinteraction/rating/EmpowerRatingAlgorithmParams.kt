package com.zenrolio.foundation.android.userinteraction.rating

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Launches and days, counted from the last show, before the prompt comes back: after a 1-4 star
 * rating (early stage), after 5 stars (final stage), on each retry attempt, and every repeatDays.
 */
@Parcelize
class EmpowerRatingAlgorithmParams(
    val earlyStageLaunches: Int = 10,
    val earlyStageDays: Int = 30,
    val finalStageLaunches: Int = 20,
    val finalStageDays: Int = 90,
    val repeatDays: Int = 30,
    val retryAttempts: List<RatingRetryAttempt> = listOf(
        RatingRetryAttempt(3, 2), RatingRetryAttempt(5, 7), RatingRetryAttempt(10, 14)
    ),
) : Parcelable
