/*
 * Base activity for banner screens that turns consent readiness and banner state changes into a
 * startup decision. Each callback first asks the StartupTracker whether startup should still
 * happen. If so, it maps the signal to a ConsentStartStatus, logs an analytics event with the
 * result, the source status and the launch count, and passes that same result to
 * StartupTracker.starter. Banners are always allowed here.
 */
package unnamed

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import zenvetec.mobile.magnifier.R
import unnamed.ConsentStartStatus as ConsentStatus

internal abstract class AdsContainerActivity(
    activity: AppCompatActivity,
    adsContainerId: Int = R.id.ads_container,
) : BannerAdsActivity(activity, adsContainerId) {

    /**
     * Built with the activity and a reference to shouldStartAppsFlyer; each callback below gates
     * its work on this tracker's shouldStart().
     */
    private val startupTracker = StartupTracker(activity, ::shouldStartAppsFlyer)

    final override fun isBannerAllowed(): Boolean = true

    final override fun onReadyChanged(isReady: Boolean) {
        if (!startupTracker.shouldStart()) return
        // Readiness counts as identified consent, and not being ready falls back to anonymous.
        val result = if (isReady) ConsentStatus.IDENTIFIED else ConsentStatus.ANONYMOUS
        val session = BaseApplication.getInstance().analyticsSession.launchCount()
        val event = AnalyticsEvent(
            "AppsFlyerStartupResolve", arrayOf(
            EventParam("result", result.toValue(), null),
            EventParam("status", "privacy_dialog", null),
            EventParam("session", session.toString(), null),
        ))
        // Use the configured logger, falling back to a lazily created default one
        var logger = Analytics.logger
        if (logger == null) {
            logger = Analytics.defaultLogger
            if (logger == null) {
                val defaultLogger = DefaultAnalyticsLogger()
                logger = defaultLogger
                // Storing the new logger means later events reuse it instead of creating another.
                Analytics.defaultLogger = defaultLogger
            }
        }
        logger.logEvent(event)
        // Start receives the same result that was just logged, so the event and the started state
        // agree.
        StartupTracker.starter.start(
            result,
            startupTracker.activity.applicationContext,
            BaseApplication.getInstance().analyticsSession.launchCount(),
        )
    }

    final override fun onStateChanged(state: BannerState, isBannerDisplayed: Boolean) {
        if (startupTracker.shouldStart()) {
            val consentCheck = unnamed.ConsentStatus::isGranted
            // For example, LOADED or FAILED gives IDENTIFIED, ADS_DISABLED gives ANONYMOUS, and
            // transitional or visibility states give WAITING. The when is exhaustive, so a new
            // BannerState must be mapped here.
            val result = when (state) {
                BannerState.PENDING, BannerState.LOADING, BannerState.NONE, BannerState.SHOWN, BannerState.HIDDEN -> ConsentStatus.WAITING
                BannerState.FAILED, BannerState.LOADED -> ConsentStatus.IDENTIFIED
                BannerState.ADS_DISABLED -> ConsentStatus.ANONYMOUS
                // Partner choice defers to the stored consent flag read through
                // ConsentStatus.isGranted.
                BannerState.PARTNER_CHOICE -> if (consentCheck()) ConsentStatus.IDENTIFIED else ConsentStatus.ANONYMOUS
            }
            val session = BaseApplication.getInstance().analyticsSession.launchCount()
            // Unlike onReadyChanged, the status parameter carries the banner state's own value
            // rather than a fixed label.
            val event = AnalyticsEvent(
                "AppsFlyerStartupResolve", arrayOf(
                EventParam("result", result.toValue(), null),
                EventParam("status", state.toValue(), null),
                EventParam("session", session.toString(), null),
            ))
            // Use the configured logger, falling back to a lazily created default one
            var logger = Analytics.logger
            if (logger == null) {
                logger = Analytics.defaultLogger
                if (logger == null) {
                    val defaultLogger = DefaultAnalyticsLogger()
                    logger = defaultLogger
                    Analytics.defaultLogger = defaultLogger
                }
            }
            logger.logEvent(event)
            StartupTracker.starter.start(
                result,
                startupTracker.activity.applicationContext,
                BaseApplication.getInstance().analyticsSession.launchCount(),
            )
        }

        // The parent update runs whether or not the tracker allowed startup.
        super.onStateChanged(state, isBannerDisplayed)
    }

    final override fun onNewIntent(intent: Intent) {
        // The intent is stored on the activity first because the handler receives the activity,
        // not the intent.
        startupTracker.activity.intent = intent
        if (startupTracker.shouldStart()) {
            // Nothing happens when no support instance is current.
            AppsFlyerSupport.current?.handleIntent(startupTracker.activity)
        }
    }
}
