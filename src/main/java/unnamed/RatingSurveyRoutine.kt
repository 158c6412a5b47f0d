/*
 * Starts the camera for a SessionViewModel and, on a successful first launch, widens the zoom
 * range and sends at most one prompt. The options are a rating request, a what's-new promo or a
 * usage survey. Prompts are considered only when the RATING_SHOWN setting is true. Rating wins
 * when RatingController allows it, then the promo, then the survey, which is gated by session
 * counts and elapsed days. In every case the start result goes to startResults and cameraEvents,
 * isFirstLaunch is cleared and a CameraStart analytics event is logged.
 */
package unnamed

import android.os.SystemClock
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig
import com.zenrolio.foundation.android.userinteraction.survey.SurveyConfig
import com.zenrolio.foundation.android.userinteraction.survey.SurveyResult
import kotlinx.coroutines.delay
import zenvetec.mirror.MagnifierApplication
import kotlin.time.DurationUnit
import kotlin.time.toDuration

public class RatingSurveyRoutine(
    val state: SessionViewModel
) {

    suspend fun run() {
        val u = this.state

        val zoomPromoLazy = u.zoomPromo
        val surveyLazy = u.survey
        val ratingShown = u.settings.storage.getBoolean("RATING_SHOWN", false)

        if (u.isFirstLaunch) {
            delay(300L)
        }

        // Waits for a pending stop job, if any, to finish before start is called.
        u.stopJob?.join()

        val isSuccess: Boolean = u.getCamera().start()
        if (isSuccess && u.isFirstLaunch) {
            val zoomModel = u.zoomModel() as ZoomModel
            var stepSize = zoomModel.range().stepSize
            // The max zoom ratio divided by 100 is rounded with rint; for example, a ratio of 1000
            // gives 10 steps.
            val stepCount = Math.rint(
                ((zoomModel.cameraProvider.invoke() as CameraController).getMaxZoomRatio() / 100.0f).toDouble()
            ).toFloat()
            var maxZoom = stepCount * stepSize
            // The zoom range always reaches at least 32.
            if (maxZoom < 32.0f) {
                // Example: 10 steps of 2.0 reach only 20, so stepSize becomes 3.2 and maxZoom
                // becomes 32.
                stepSize = 32.0f / stepCount
                maxZoom = 32.0f
            }
            val currentRange = zoomModel.range()
            // Only max, step count and step size change; min and origin come from the current
            // range.
            zoomModel.rangeFlow.value = ZoomRange(currentRange.min, maxZoom, stepCount, stepSize, currentRange.origin)
            // Clamps the existing zoom into the new range, recomputes progress from it and marks
            // the change as not made by the user.
            val newZoom = zoomModel.zoom.coerceIn(zoomModel.range().min, zoomModel.range().max)
            zoomModel.zoomFlow.value = newZoom
            zoomModel.progressFlow.value = ZoomModel.progressOf(newZoom, zoomModel.range())
            zoomModel.lastChangeTime = SystemClock.elapsedRealtime()
            zoomModel.changedByUser = false
            if (ratingShown) {
                val events = u.events
                u.ratingHelper.value
                val ratingConfig: RatingConfig = (BaseApplication.getInstance() as MagnifierApplication).createRatingConfig()
                if (RatingController(ratingConfig).evaluate().shouldShow) {
                    events.trySend(ShowRatingEvent)
                } else {
                    val zoomPromoManager = zoomPromoLazy.value
                    var zoomPromoSent = false
                    if (!zoomPromoManager.hasBeenShown() && !zoomPromoManager.hasBeenShown()) {
                        val sessions = BaseApplication.getInstance().analyticsSession
                        // The promo is sent only when a previous version string is stored or
                        // launchCount is at least 2.
                        if (sessions.store.getString("application.prev_version", null) != null ||
                            BaseApplication.getInstance().analyticsSession.launchCount() >= 2
                        ) {
                            events.trySend(ShowWhatsNewEvent)
                            this.saveZoomPromoShown(zoomPromoLazy.value)
                            zoomPromoSent = true
                        }
                    }
                    // The survey is considered only when neither the rating request nor the promo
                    // was sent.
                    if (!zoomPromoSent) {
                        val surveyManager = surveyLazy.value
                        val isSurveyCompleted =
                            (surveyManager.prefs().surveyLazy.value as ResultProvider).result is SurveyResult.Completed
                        // A completed survey is never shown again, and the < 4 bound limits the
                        // shownSessionNumber values used to index showIntervals below.
                        if (!isSurveyCompleted && surveyManager.prefs().shownSessionNumber < 4) {
                            val surveyPrefs = surveyManager.prefs()
                            // -1 means no base session is recorded yet; the current launch count
                            // becomes the base that the interval is added to.
                            if (surveyPrefs.surveyShownSessionNumber == -1) {
                                val prefsToUpdate = surveyManager.prefs()
                                prefsToUpdate.surveyShownSessionNumber = BaseApplication.getInstance().analyticsSession.launchCount()
                            }
                            val interval = SurveyManager.showIntervals[surveyManager.prefs().shownSessionNumber]
                            val latestPrefs = surveyManager.prefs()
                            // Example: a base session of 3 and an interval of 2 require a
                            // launchCount of at least 5.
                            val requiredSession = latestPrefs.surveyShownSessionNumber + interval
                            if (BaseApplication.getInstance().analyticsSession.launchCount() >= requiredSession) {
                                // After the first survey, at least two days must pass.
                                val canShow = if (surveyManager.prefs().shownSessionNumber != 0) {
                                    val shownPrefs = surveyManager.prefs()
                                    val lastShownTime = shownPrefs.surveyShownTimestamp
                                    (System.currentTimeMillis() - lastShownTime)
                                        .toDuration(DurationUnit.MILLISECONDS)
                                        .toLong(DurationUnit.DAYS) >= 2L
                                } else {
                                    true
                                }
                                if (canShow) {
                                    surveyLazy.value
                                    val surveyConfig: SurveyConfig = UsageSurveyFactory.createUsageSurvey()
                                    events.trySend(ShowSurveyEvent(surveyConfig))
                                    val updatedPrefs = surveyLazy.value.prefs()
                                    // Stamps the session and time so the next interval and two-day
                                    // checks measure from this showing.
                                    updatedPrefs.surveyShownSessionNumber = BaseApplication.getInstance().analyticsSession.launchCount()
                                    updatedPrefs.surveyShownTimestamp = System.currentTimeMillis()
                                }
                            }
                        }
                    }
                }
            }
        }
        // These steps run whether or not the camera started and whether or not a prompt was sent.
        u.startResults.send(isSuccess)
        u.cameraEvents.emit(isSuccess)
        u.isFirstLaunch = false
        val param = ResultEntry("isSuccess", isSuccess.toString())
        val params = ArrayList<ResultEntry>()
        params.add(param)
        val event = AnalyticsEvent2("CameraStart", params)
        AnalyticsHub.logEvent(event)
    }

    /**
     * Stores the current time and launch count in the promo's preferences, each through its own
     * editor and asynchronous apply.
     */
    private fun saveZoomPromoShown(zoomPromoManager: ZoomPromoManager) {
        val storage = zoomPromoManager.storage
        val timeStorage = storage.value
        val currentTime = System.currentTimeMillis()
        val timeEditor = timeStorage.prefs().edit()
        timeEditor.putLong("zoom_promo_last_shown_time", currentTime)
        timeEditor.apply()
        val sessionStorage = storage.value
        val session = BaseApplication.getInstance().analyticsSession.launchCount()
        val sessionEditor = sessionStorage.prefs().edit()
        sessionEditor.putInt("zoom_promo_last_shown_session", session)
        sessionEditor.apply()
    }
}
