/*
 * Checks when RatingController decides to show the rating prompt, reading the decision from
 * evaluate().shouldShow. Each case writes launch count, first-launch time, opt-out, issue
 * selection and the earlier rating outcome into a DefaultKeyValueStore. launch installs a new
 * AnalyticsSession so the app sees the wanted launch number. Configs come either from the app's
 * createRatingConfig or from config, which varies only the forced-show and alternate-flow
 * switches.
 */
package unnamed

import android.content.Intent
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zenvetec.mirror.MagnifierApplication

/** The rating gate's rules: forced show, opt-out, first prompt, low-rating stage. */
@RunWith(RobolectricTestRunner::class)
class RatingControllerTest {

    @After
    fun endProcess() {
        // Clears the static purchase manager so the next test's application can create its own.
        PurchaseManager.instance = null
    }

    private val app get() = BaseApplication.getInstance() as MagnifierApplication
    private val store = DefaultKeyValueStore()
    /**
     * One day in milliseconds, 86,400,000. Because it is a Long, daysAgo * day cannot overflow
     * Int; for example, 100 days gives 8,640,000,000.
     */
    private val day = 24 * 60 * 60 * 1000L

    /** This run is the app's [n]-th launch; the first was [daysAgo] days ago. */
    private fun launch(n: Int, daysAgo: Int) {
        // Stores n - 1 because building the session counts one more launch: launch(5, 3) stores 4
        // and the session reports 5.
        store.setInt("analytics_session_number", n - 1)
        app.analyticsSession = AnalyticsSession(store) { 0L }
        store.setLong("application.firstLaunchTime", System.currentTimeMillis() - daysAgo * day)
    }

    private fun config(showAlways: Boolean = false, alternate: Boolean = false) = RatingConfig(
        Intent(), 0, null, false, 0, 0, emptyList(), showAlways, "", false, false, false, false, false, 4, false,
        false, isAlternateFlow = alternate
    )

    /**
     * A new controller is built on each call, so store changes made between calls are seen.
     */
    private fun shows(config: RatingConfig = app.createRatingConfig()) = RatingController(config).evaluate().shouldShow

    @Test
    fun forcedShowWinsOverOptOutAndIssue() {
        // Even on the first launch, with an issue selected and opt-out set, showAlways makes the
        // prompt show. The app's own config stays blocked.
        launch(1, 0)
        IssuePreferences().issueWasSelected = true
        store.setBoolean(app.analyticsSession.optOutSetting.key, true)
        assertTrue(shows(config(showAlways = true)))
        assertFalse(shows())
    }

    @Test
    fun optOutOrSelectedIssueBlocks() {
        launch(5, 3)
        assertTrue(shows())
        IssuePreferences().issueWasSelected = true
        assertFalse(shows())
        IssuePreferences().issueWasSelected = false
        store.setBoolean(app.analyticsSession.optOutSetting.key, true)
        assertFalse(shows())
    }

    @Test
    fun firstPromptAfterFiveLaunchesAndTwoDaysOrThreeLaunchesInAlternateFlow() {
        // Four launches after three days are too few. Five launches after one day fail the default
        // flow but pass the alternate one, which still rejects two launches.
        launch(4, 3)
        assertFalse(shows())
        launch(5, 1)
        assertFalse(shows())
        assertTrue(shows(config(alternate = true)))
        launch(2, 0)
        assertFalse(shows(config(alternate = true)))
        launch(5, 3)
        assertTrue(shows())
        // Once the prompt has been displayed, the first-prompt rule no longer shows it in either
        // flow.
        store.setBoolean("RATING_SCREEN_DISPLAYED", true)
        assertFalse(shows())
        assertFalse(shows(config(alternate = true)))
    }

    @Test
    fun lowRatingComesBackAfterEarlyStageLaunchesAndDays() {
        val params = app.createRatingConfig().empowerParams
        // After a rating of 3 at launch 5, the prompt returns only once earlyStageLaunches more
        // launches and more than earlyStageDays days have passed. One launch short, or a date
        // inside that window, keeps it hidden.
        store.setBoolean("RATING_SCREEN_DISPLAYED", true)
        store.setInt("RATING_VALUE", 3)
        store.setInt("RATING_SHOWN_LAUNCH_NUMBER", 5)
        store.setLong("RATING_SHOWN_DATE", System.currentTimeMillis() - (params.earlyStageDays + 1) * day)
        launch(5 + params.earlyStageLaunches - 1, 100)
        assertFalse(shows())
        launch(5 + params.earlyStageLaunches, 100)
        assertTrue(shows())
        store.setLong("RATING_SHOWN_DATE", System.currentTimeMillis() - (params.earlyStageDays - 1) * day)
        assertFalse(shows())
    }
}
