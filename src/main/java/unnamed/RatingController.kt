/*
 * Decides whether to show a rating prompt, and for which retry attempt, using values read once at
 * construction: the stored stage and prompt history, the launch count, the first-launch time and
 * the opt-out flag. evaluate checks the force flag, the opt-out, stages 1–4, stage 5, the
 * first-prompt rules, the repeat period and then the retry attempts, in that order, and returns on
 * the first match. The second value of the result is -1 unless a retry attempt fires.
 */
package unnamed

import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingAlgorithmParams
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig
import java.util.Date
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

class RatingController @JvmOverloads constructor(
    config: RatingConfig,
    private val settings: PreferencesProvider2 = IssuePreferences(),
    private val storage: StorageProvider = PreferenceStorage(config.storageConfig),
    appInfo: AppInfoProvider = BaseApplication.getInstance().analyticsSession
) {
    private val isRatingEnabled = config.forceShow
    private val store = storage.store
    private val ratingStage = storage.ratingStage()
    private val wasDisplayed = store.getBoolean("RATING_SCREEN_DISPLAYED", false)
    /**
     * With no stored date this defaults to the construction time, so day checks count from then.
     */
    private val shownDate: Date = Date(store.getLong("RATING_SHOWN_DATE", System.currentTimeMillis()))
    private val shownLaunchNumber = store.getInt("RATING_SHOWN_LAUNCH_NUMBER", 0)
    private val storeTime: Duration = store.getLong("RATING_STORE_TIME", 0L).milliseconds

    private val launchCount = appInfo.launchCount()
    private val firstLaunchDate = Date(appInfo.store.getLong("application.firstLaunchTime", 0L))
    private val isOptedOut = appInfo.store.getBoolean(appInfo.optOutSetting.key, false)

    private val params: EmpowerRatingAlgorithmParams = config.empowerParams
    private val isAlternate = config.isAlternateFlow

    fun evaluate(): RatingResult {
        if (isRatingEnabled) {
            return RatingResult(true, -1)
        }

        if (isOptedOut || settings.isRatingDisabled) {
            return RatingResult(false, -1)
        }

        if (ratingStage in 1..4) {
            return RatingResult(isAttemptDue(params.earlyStageLaunches, params.earlyStageDays), -1)
        }

        if (ratingStage == 5) {
            // A store time from 15 seconds to 3 minutes inclusive, such as 60 s, suppresses the
            // prompt; 10 s or 5 min go on to the attempt check.
            if (storeTime >= initialDelay && storeTime <= retryInterval) {
                return RatingResult(false, -1)
            }

            return RatingResult(isAttemptDue(params.finalStageLaunches, params.finalStageDays), -1)
        }

        // The alternate flow needs 3 launches; the default flow needs 5 launches and more than 2
        // days since the first launch. Both apply only if the prompt was never displayed.
        if (isAlternate) {
            if (launchCount >= 3 && !wasDisplayed) {
                return RatingResult(true, -1)
            }
        } else if (launchCount >= 5 && daysPassed(2, firstLaunchDate) && !wasDisplayed) {
            return RatingResult(true, -1)
        }

        if (daysPassed(params.repeatDays, shownDate)) {
            return RatingResult(true, -1)
        }

        // Later retry attempts are checked first
        for (i in params.retryAttempts.indices.reversed()) {
            val it = params.retryAttempts[i]
            val attempt = i + 1
            // An attempt fires only if the stored RATING_ATTEMPT is below its 1-based number. For
            // example, with three attempts and a stored value of 1, attempt 3 or 2 can fire, but
            // attempt 1 cannot.
            if (isAttemptDue(it.launches, it.days) && store.getInt("RATING_ATTEMPT", 0) < attempt) {
                return RatingResult(true, attempt)
            }
        }

        return RatingResult(false, -1)
    }

    private fun isAttemptDue(delay: Int, daysPeriod: Int): Boolean {
        // For example, if the prompt was shown at launch 10 and delay is 4, launch 14 or later is
        // needed, and daysPeriod must also have elapsed since shownDate.
        val launchesRequired = shownLaunchNumber + delay
        return launchCount >= launchesRequired && daysPassed(daysPeriod, shownDate)
    }

    companion object {
        private val initialDelay = 15.seconds
        private val retryInterval = 3.minutes

        /** The store-time window that suppresses the final-stage prompt, in milliseconds. */
        @JvmField
        val storeWindowStartMs: Long = initialDelay.inWholeMilliseconds

        @JvmField
        val storeWindowEndMs: Long = retryInterval.inWholeMilliseconds

        private fun daysPassed(days: Int, date: Date): Boolean {
            // The current time must be strictly after date plus days × 24 h; the 24L keeps the
            // product in Long.
            return Date(System.currentTimeMillis()).after(Date(days * 24L * 60 * 60 * 1000 + date.time))
        }
    }
}
