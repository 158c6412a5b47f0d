package unnamed

import com.zenrolio.foundation.android.userinteraction.survey.SurveyResult

/** Where a survey's result is read. */
interface ResultProvider {
    val result: SurveyResult
}
