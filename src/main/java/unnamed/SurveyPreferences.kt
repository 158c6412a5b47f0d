package unnamed

import android.content.SharedPreferences
import com.zenrolio.foundation.android.userinteraction.survey.SurveyResult

class SurveyPreferences {

    val surveyLazy = LazyFactory.create(ProviderLambda(3))

    val sessionNumberPref: IntPreference
    val timestampPref: LongPreference

    init {
        // Both preferences share one lazily created SharedPreferences instance.
        val preferencesLazy = LazyFactory.create(ProviderLambda(4))
        val preferences = preferencesLazy.value as SharedPreferences
        // -1 is passed as the default, which differs from the 0 that shownSessionNumber reports
        // for NeverShown.
        sessionNumberPref = IntPreference(PreferenceKeyLambda(18), preferences, -1)

        val timestampPreferences = preferencesLazy.value as SharedPreferences
        timestampPref = LongPreference(PreferenceKeyLambda(19), timestampPreferences)
    }

    var surveyShownSessionNumber: Int by sessionNumberPref
    var surveyShownTimestamp: Long by timestampPref

    /**
     * NeverShown maps to 0, and the other results report their stored session number.
     */
    val shownSessionNumber: Int get() = ((surveyLazy.value as SurveyStorage) as DefaultSurveyStorage).getResult().let {
        when (it) {
            is SurveyResult.NeverShown -> 0
            is SurveyResult.Completed -> it.sessionNumber
            is SurveyResult.Postponed -> it.sessionNumber
        }
    }

    companion object
}
