/*
 * Persists when the survey was last shown, as a session number and a timestamp kept in
 * SharedPreferences through delegated properties. It also derives the shown session from the
 * stored survey result.
 */
package unnamed

import android.content.SharedPreferences
import com.zenrolio.foundation.android.userinteraction.survey.SurveyResult

class SurveyPreferences {

    val surveyLazy = lazy(ServiceProviders(3))

    val sessionNumberPref: IntPreference
    val timestampPref: LongPreference

    init {
        // Both preferences read the same lazy, so they share one SharedPreferences instance.
        val preferencesLazy = lazy(ServiceProviders(4))
        val preferences = preferencesLazy.value as SharedPreferences
        sessionNumberPref = IntPreference({ "survey_shown_session_number" }, preferences, -1)

        val timestampPreferences = preferencesLazy.value as SharedPreferences
        timestampPref = LongPreference({ "survey_shown_timestamp" }, timestampPreferences)
    }

    var surveyShownSessionNumber: Int by sessionNumberPref
    var surveyShownTimestamp: Long by timestampPref

    /**
     * A survey that was never shown maps to 0 here, while the stored surveyShownSessionNumber
     * defaults to -1.
     */
    val shownSessionNumber: Int get() = (surveyLazy.value as SurveyStorage).result.let {
        when (it) {
            is SurveyResult.NeverShown -> 0
            is SurveyResult.Completed -> it.sessionNumber
            is SurveyResult.Postponed -> it.sessionNumber
        }
    }

    companion object
}
