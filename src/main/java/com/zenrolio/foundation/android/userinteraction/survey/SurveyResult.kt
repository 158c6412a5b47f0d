package com.zenrolio.foundation.android.userinteraction.survey

/** What became of a survey: [sessionNumber] is the number of times it was shown. */
sealed class SurveyResult {
    object NeverShown : SurveyResult()

    data class Postponed(val sessionNumber: Int) : SurveyResult()

    data class Completed(val sessionNumber: Int, val responseKeys: Set<String>) : SurveyResult()
}
