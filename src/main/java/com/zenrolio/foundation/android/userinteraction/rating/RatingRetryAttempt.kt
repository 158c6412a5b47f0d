package com.zenrolio.foundation.android.userinteraction.rating

/**
 * One step of the retry ladder: due this many launches and days after the prompt was last shown.
 */
class RatingRetryAttempt(val launches: Int, val days: Int)
