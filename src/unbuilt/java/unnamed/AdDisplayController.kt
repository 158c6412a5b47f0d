/*
 * Starts and stops ads through process-wide singletons. showAds does nothing unless
 * AdsAvailability allows ads. It then sets up app-open ads once, adding a cross-promo ad when the
 * application is an AppOpenCrossPromoHost, and creates the shared MainAdsManager once but loads
 * its units on every call. When that feature is on, it also creates and loads the extra ads
 * manager once. The EMPTY sentinels and AppOpenAds.isInitialized keep repeated calls from redoing
 * setup. stopAds stops both controllers, swaps in idle ones, unregisters the app-open hooks and
 * resets the extra ads status.
 */
package unnamed

import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.zenrolio.foundation.advertising.crosspromo.appopen.AppOpenCrossPromoAd
import com.zenrolio.foundation.advertising.crosspromo.appopen.CrossPromoAppOpenApp
import kotlin.collections.listOfNotNull
import kotlin.LazyThreadSafetyMode

open class AdDisplayController(
    val activity: AppCompatActivity,
    val config: AdUnitIds,
    val adConfig: AdConfig,
    val promoSettings: AdsSettings,
    val adLoader: AdLoadListener,
) {
    /**
     * NONE mode does no locking, so the lazy value must be read from a single thread.
     */
    val lazyCrossPromo = lazy(LazyThreadSafetyMode.NONE) { AppOpenSetup(activity) }

    fun showAds() {
        // Only the app's own settings type is supported here.
        promoSettings as AppAdsSettings
        if (AdsAvailability.canShowAds()) {
            if (AdFeatures.appOpenEnabled) {
                val appOpenSetup = lazyCrossPromo.value
                // A unit is created on every call but stored only when app-open ads are not yet
                // initialized.
                val adUnit = appOpenSetup.unitFactory.create(appOpenSetup.activity)
                var crossPromoAd: AppOpenCrossPromoAd? = null
                if (AppBase.getInstance() is AppOpenCrossPromoHost) {
                    AppOpenCrossPromoAd.excludeApps(
                        CrossPromoAppOpenApp.MIRROR,
                        CrossPromoAppOpenApp.FRACTION,
                        CrossPromoAppOpenApp.CURRENCY_CONVERTER,
                        CrossPromoAppOpenApp.FLASHLIGHT,
                        CrossPromoAppOpenApp.SOUND_RECORDER,
                        CrossPromoAppOpenApp.CALCU,
                        CrossPromoAppOpenApp.DIARY,
                        CrossPromoAppOpenApp.BLOCK_PUZZLE,
                        CrossPromoAppOpenApp.SUDOKU,
                        CrossPromoAppOpenApp.AFFIRMATIONS,
                        CrossPromoAppOpenApp.CALC_PLUS,
                        CrossPromoAppOpenApp.WOOD_BLOCK_PUZZLE,
                        CrossPromoAppOpenApp.WATER_SORT_PUZZLE,
                        CrossPromoAppOpenApp.BABY_SLEEP_TRACKER,
                        CrossPromoAppOpenApp.NIGHTY_AI,
                    )
                    crossPromoAd = AppOpenCrossPromoAd()
                }
                // The flag is set before registering, so later showAds calls skip this block until
                // stopAds clears it.
                if (!AppOpenAds.isInitialized) {
                    AppOpenAds.isInitialized = true
                    AppOpenAds.adUnit = adUnit
                    AppOpenAds.crossPromoAd = crossPromoAd
                    ProcessLifecycleHolder.instance.registry.addObserver(AppOpenAds.processObserver)
                    AppBase.getInstance().registerActivityLifecycleCallbacks(AppOpenAds.activityCallbacks)
                    AppOpenAds.requestAd()
                }
                if (AdsDebug.isEnabled()) {
                    // In debug mode, a status check for the app-open setup runs on the main looper
                    // after 6000 ms.
                    Handler(MainThread.looper).postDelayed(AppOpenStatusCheck(appOpenSetup), 6000L)
                }
            }

            val mainFirstId = config.mainFirstId
            val mainSecondId = config.mainSecondId
            // The shared manager is created only once.
            if (MainAdsManager.current == MainAdsManager.EMPTY) {
                val manager = MainAdsManager(mainFirstId, mainSecondId, adConfig, adLoader)
                MainAdsManager.current = manager
                // Null units are dropped, and the controller is replaced only when at least one
                // unit remains.
                val units = listOfNotNull(manager.firstUnit, manager.secondUnit).toTypedArray()
                if (units.isNotEmpty()) {
                    manager.controller = MainAdsController(manager.host, units)
                }
            }
            val current = MainAdsManager.current
            // The second unit is loaded before the first, and both loads happen on every call,
            // even when the manager already existed.
            val secondUnit = current.secondUnit
            if (secondUnit != null) {
                current.controller.loadUnit(activity, secondUnit)
            }
            val latest = MainAdsManager.current
            val firstUnit = latest.firstUnit
            if (firstUnit != null) {
                latest.controller.loadUnit(activity, firstUnit)
            }
            if (AdsDebug.isEnabled()) {
                Handler(MainThread.looper).postDelayed(MainAdsStatusCheck(latest), 6000L)
            }

            if (AdFeatures.extraAdsEnabled) {
                val extraFirstId = config.extraFirstId
                val extraSecondId = config.extraSecondId
                // True only for the AlternateAdDisplayController subclass; it is passed to the new
                // manager.
                val isAlternate = this is AlternateAdDisplayController
                if (ExtraAdsManager.current == ExtraAdsManager.EMPTY) {
                    val manager = ExtraAdsManager(extraFirstId, extraSecondId, adLoader, isAlternate)
                    ExtraAdsManager.current = manager
                    // Units with the same adUnitId are merged, so one id is never handed to the
                    // controller twice.
                    val units = listOfNotNull(manager.firstUnit.value, manager.secondUnit.value)
                        .distinctBy { it.adUnitId }
                        .toTypedArray()
                    if (units.isNotEmpty()) {
                        manager.controller = ExtraAdsController(*units)
                    }
                    // Unlike the main units, extra units are loaded only when their manager is
                    // first created here.
                    manager.controller.loadUnits(activity, *units)
                    if (AdsDebug.isEnabled()) {
                        Handler(MainThread.looper).postDelayed(ExtraAdsStatusCheck(manager), 6000L)
                    }
                }
            }
        }
    }

    fun stopAds() {
        val mainAds = MainAdsManager.current
        // Each controller is stopped and replaced by an idle one, while the managers stay in place
        // as current.
        mainAds.controller.stop()
        mainAds.controller = IdleMainAdsController()
        lazyCrossPromo.value
        // Clearing the flag lets the next showAds repeat the app-open registration.
        AppOpenAds.isInitialized = false
        ProcessLifecycleHolder.instance.registry.removeObserver(AppOpenAds.processObserver)
        AppBase.getInstance().unregisterActivityLifecycleCallbacks(AppOpenAds.activityCallbacks)
        AppOpenAds.currentActivity = null
        val extraAds = ExtraAdsManager.current
        extraAds.controller.stop()
        extraAds.controller = IdleExtraAdsController()
        // Resets the extra ads status after its controller has been idled.
        extraAds.status.update(ExtraAdsReset)
    }
}
