/*
 * Plants values straight into the usage survey's SharedPreferences file and checks what
 * SurveyStorage reports as the survey result and what SurveyPreferences reports as session
 * numbers.
 */
package unnamed

import android.content.Context
import com.zenrolio.foundation.android.userinteraction.survey.SurveyResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The usage survey's stored result and the session numbers SurveyPreferences reports. */
@RunWith(RobolectricTestRunner::class)
class SurveyStorageTest {

    @After
    fun endProcess() {
        PurchaseManager.instance = null
    }

    /**
     * Writes use commit, which is synchronous, so each following read sees them.
     */
    private val stored = RuntimeEnvironment.getApplication().getSharedPreferences("usage_survey_Usage", Context.MODE_PRIVATE)

    private fun result() = SurveyStorage(UsageSurveyFactory.createUsageSurvey()).result

    @Test
    fun resultIsNeverShownUntilShownThenPostponedOrCompleted() {
        assertEquals(SurveyResult.NeverShown, result())
        stored.edit().putBoolean("survey_completed", true).commit()
        // A completed flag alone does not count while the shown count is still 0.
        assertEquals(SurveyResult.NeverShown, result())
        stored.edit().putInt("survey_shown_times", 2).putBoolean("survey_completed", false).commit()
        // Shown twice and not completed reads as postponed with that count.
        assertEquals(SurveyResult.Postponed(2), result())
        stored.edit().putBoolean("survey_completed", true).commit()
        assertEquals(SurveyResult.Completed(2, emptySet()), result())
        stored.edit().putStringSet("response_keys", setOf("insects", "other")).commit()
        // Stored response keys are carried into the completed result as a set.
        assertEquals(SurveyResult.Completed(2, setOf("insects", "other")), result())
    }

    @Test
    fun preferencesReportZeroForNeverShownElseTheShownCount() {
        // When the survey was never shown, the survey session number is -1 while
        // shownSessionNumber is 0.
        assertEquals(-1, SurveyPreferences().surveyShownSessionNumber)
        assertEquals(0, SurveyPreferences().shownSessionNumber)
        stored.edit().putInt("survey_shown_times", 3).commit()
        assertEquals(3, SurveyPreferences().shownSessionNumber)
        stored.edit().putBoolean("survey_completed", true).commit()
        // Completing the survey does not change the reported shown count.
        assertEquals(3, SurveyPreferences().shownSessionNumber)
    }
}
