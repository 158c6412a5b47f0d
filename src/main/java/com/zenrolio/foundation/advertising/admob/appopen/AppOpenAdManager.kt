/*
 * Shows AdMob app-open ads from a process-wide singleton. After startAds registers an activity
 * tracker and a process lifecycle observer, each time the process returns to the foreground the
 * tracked activity gets a chance to show an ad. One loaded ad is kept until it outlives its
 * lifespan. Showing it, or failing to show it, starts the next load. When no fresh ad is ready, an
 * optional static fallback is tried instead. Both paths share isShowingAd, the last-show timestamp
 * behind the frequency cap, and skipNextOpen. startAds must run first, because non-test loads and
 * the cap read its configuration.
 */
package com.zenrolio.foundation.advertising.admob.appopen

import unnamed.ActionHandlers
import unnamed.ActionType
import ads.AdManager
import analytics.Analytics
import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import callbacks.ActivityLifecycleCallbacksAdapter
import unnamed.BaseApplication as FoundationApplication
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import unnamed.ADS_DEBUG_SECTION
import unnamed.AdUnitIds
import unnamed.AppOpenAdsTestHelper
import unnamed.DebugUtils as DebugMenu
import unnamed.OnPreferenceActionListener
import unnamed.ResultEntry
import unnamed.addSwitch
import device.DeviceBlacklist
import logging.LogLevel
import logging.LoggerFactory
import unnamed.Clock
import unnamed.DefaultKeyValueStore as PreferenceStore
import ui.AppOpenHost

/**
 * The object holds an Activity in a static field, so lint's leak warning is suppressed here;
 * currentActivity is dropped when that activity stops.
 */
@SuppressLint("StaticFieldLeak")
object AppOpenAdManager {
    /**
     * Invoked right after a show is requested on either path, not when the full-screen callback
     * later reports it appeared.
     */
    interface ShowCallback {
        fun onAdsShow()
    }

    private const val DEBUG_MENU_DISABLE_FREQ_CAP = "DEBUG_MENU_DISABLE_FREQ_CAP_APPOPEN"
    /**
     * 4 * 60 * 60 * 1000 = 14,400,000 ms; a loaded ad older than this counts as unavailable.
     */
    private const val LOADED_AD_LIFESPAN_MS = 4 * 60 * 60 * 1000 // 4 hours in ms

    private var started = false
    private var configuration: AppOpenAdConfiguration? = null
    private var appOpenStaticAd: AppOpenStaticAd? = null
    private var loadedAppOpenAd: AppOpenAd? = null
    /**
     * Set before a request and cleared in both load callbacks and on a thrown exception, so loadAd
     * never starts a second request while one is pending.
     */
    private var isLoadingAd = false
    /**
     * True from the moment a show is requested until dismissal or show failure; it blocks new
     * shows and freezes currentActivity tracking.
     */
    private var isShowingAd = false
    private var loadTime: Long = 0
    /**
     * Time of the last show on either path; 0 means nothing has been shown in this process, which
     * skips the frequency cap check.
     */
    private var adUnitShowTimestamps: Long = 0
    private var currentActivity: Activity? = null

    /**
     * Consumed by the next showAdIfAvailable call that is not blocked by an ad already showing,
     * even when ads are turned off.
     */
    @JvmStatic
    var skipNextOpen = false
    /**
     * Persisted show counter, incremented only from onAdShowedFullScreenContent.
     */
    val settings: AppOpenAdManagerSettings = AppOpenAdManagerSettings()
    var showCallback: ShowCallback? = null

    init {
        // Skip the next AppOpen after the user is sent to the app store
        @Suppress("UNCHECKED_CAST")
        (ActionHandlers.handlers as MutableMap<ActionType, MutableList<Runnable>>).getOrPut(ActionType.GoToAppStore) { ArrayList() }.add(Runnable { skipNextOpen = true })
        addDebugMenu()
    }

    private fun addDebugMenu() {
        DebugMenu.addItem(ADS_DEBUG_SECTION, "Show AppOpen", action = unnamed.AppDialogHandler(7))
        DebugMenu.addSwitch(ADS_DEBUG_SECTION, "Disable frequency cap for AppOpen", key = DEBUG_MENU_DISABLE_FREQ_CAP)
    }

    private fun isAdAvailable(): Boolean {
        // For example, an ad loaded 3 hours ago gives 10,800,000 ms, which is under the lifespan.
        // Before any load, loadTime is 0, but the null ad still makes the result false.
        val waitTimeInMillis = System.currentTimeMillis() - loadTime
        val isWaitTimeLessThanLifespan = waitTimeInMillis < LOADED_AD_LIFESPAN_MS
        return loadedAppOpenAd != null && isWaitTimeLessThanLifespan
    }

    private fun loadAd() {
        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoadingAd || isAdAvailable() || !shouldShowAds()) {
            return
        }

        if (DeviceBlacklist.isBlacklisted()) {
            log.info("Not loading AppOpen Ad because device is blacklisted")
            return
        }

        isLoadingAd = true
        // Reaching here means isAdAvailable was false, so any reference still held is an expired
        // ad and is dropped.
        loadedAppOpenAd = null

        // With debug test mode on, a fixed test unit id replaces the configured one, so that case
        // needs no configuration.
        val adUnitId = if (testAppOpenEnabled()) "ca-app-pub-3940256099942544/9257395921" else requireConfiguration().adUnitId

        // Request an ad.
        val request = AdRequest.Builder().build()
        // These callbacks arrive after load returns. On success, loadTime is stamped so the
        // lifespan counts from delivery, not from the request.
        val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                isLoadingAd = false
                Analytics.logEvent("AppOpenAdsFail")
            }

            override fun onAdLoaded(ad: AppOpenAd) {
                loadedAppOpenAd = ad
                isLoadingAd = false
                loadTime = System.currentTimeMillis()
                Analytics.logEvent("AppOpenAdsLoad")
            }
        }
        try {
            AppOpenAd.load(
                FoundationApplication.getInstance(),
                adUnitId,
                request,
                loadCallback
            )
        } catch (ex: Throwable) {
            // Resetting the flag lets a later call retry; without it, loadAd would keep returning
            // early.
            isLoadingAd = false
            Analytics.logError("RD-2595", ex)
        }
        Analytics.logEvent("AppOpenAdsRequest")
    }

    /**
     * Throws if startAds never supplied a configuration.
     */
    private fun requireConfiguration(): AppOpenAdConfiguration = configuration ?: throw RuntimeException("No configuration provided")

    /**
     * Frequency cap: AppOpen is not shown again until the configured number of seconds
     * has passed since the last one was shown.
     */
    private fun shouldFailBecauseOfFreqCap(): Boolean {

        // Don't check anything if the frequency cap is disabled in the debug menu
        if (DebugMenu.isEnabled() && PreferenceStore().getBoolean(DEBUG_MENU_DISABLE_FREQ_CAP, false)) {
            return false
        }

        // skip showing ad if we're still in the frequency cap period
        if (adUnitShowTimestamps != 0L) {
            // Integer division floors the result, so 59,999 ms counts as 59 s. With a 60 s cap, 45
            // s elapsed leaves 15 s remaining and the show is refused.
            val secondsSinceLastAdShow = (Clock.currentTimeMillis() - adUnitShowTimestamps) / 1000L
            if (secondsSinceLastAdShow < requireConfiguration().frequencyCapSeconds) {
                val remainingSeconds = requireConfiguration().frequencyCapSeconds - secondsSinceLastAdShow
                if (DebugMenu.isEnabled() && AppOpenAdsTestHelper.started) {
                    val context = FoundationApplication.getInstance()
                    // Posting to the main looper keeps the Toast on the UI thread whatever thread
                    // the caller is on.
                    Handler(Looper.getMainLooper()).post { Toast.makeText(context, "Frequency cap, wait another $remainingSeconds seconds", Toast.LENGTH_SHORT).show() }
                }
                log.info(String.format("Not showing AppOpen Ad, frequency cap reached, wait another %d seconds", remainingSeconds))
                return true
            }
        }
        return false
    }

    private val activityLifecycleCallbacks = object : ActivityLifecycleCallbacksAdapter {
        override fun onActivityStarted(activity: Activity) {
            // Updating current activity reference, it is used to show AppOpen from the process lifecycle observer
            if (!isShowingAd) {
                currentActivity = activity
            }
        }

        override fun onActivityStopped(activity: Activity) {
            // Only the tracked activity clears the field, so an older activity stopping after a
            // newer one started leaves the newer one in place.
            if (currentActivity == activity) {
                currentActivity = null
            }
        }
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) = Unit
        // Runs when the process comes to the foreground. It returns if no activity is tracked, and
        // shows only over an AppOpenHost that agrees.
        override fun onStart(owner: LifecycleOwner) {
            val activity = currentActivity ?: return
            if (activity is AppOpenHost && activity.shouldShowAppOpen()) {
                showAdIfAvailable(activity)
            }
        }

        override fun onResume(owner: LifecycleOwner) = Unit
        override fun onPause(owner: LifecycleOwner) = Unit
        override fun onStop(owner: LifecycleOwner) = Unit
        override fun onDestroy(owner: LifecycleOwner) = Unit
    }

    /**
     * Checked before both loading and showing, so turning ads off stops both.
     */
    private fun shouldShowAds() = AdManager.getInstance().config.shouldShowAds()

    /**
     * Show the ad if one exists.
     * Display AppOpenStaticAd if real AppOpen is not ready
     */
    internal fun showAdIfAvailable(activity: Activity) {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            return
        }

        // A single show can be skipped on request, e.g. after the user was sent to the app store
        if (skipNextOpen) {
            // Cleared before returning, so exactly one open is skipped per request.
            skipNextOpen = false
            return
        }
        if (!shouldShowAds()) return
        // With no fresh ad, a load is started for a later open and the static fallback is tried
        // now; that path applies the frequency cap itself.
        if (!isAdAvailable()) {
            loadAd()
            showStaticAdIfAvailable(activity)
            return
        }
        val ad = loadedAppOpenAd ?: return
        // The cap is checked only once an ad is in hand, so a capped call keeps the loaded ad for
        // a later open.
        if (shouldFailBecauseOfFreqCap()) return
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            // A new callback object is attached on every show, so click state and display time
            // never carry over between shows.
            private var appOpenClicked = false
            private var displayTime: Long = 0
            override fun onAdClicked() {
                appOpenClicked = true
                Analytics.logEvent("AppOpenAdsClick")
            }

            override fun onAdDismissedFullScreenContent() {
                // Set the reference to null so isAdAvailable() returns false.
                loadedAppOpenAd = null
                isShowingAd = false
                // Preloads the next ad for the following foreground return.
                loadAd()
                if (!appOpenClicked) {
                    unnamed.Analytics.logEventWithParams("AppOpenAdsContinueToApp") {
                        // Time since displayTime was set in onAdShowedFullScreenContent, bucketed
                        // by formatTimeRange.
                        val timeRange = AdUnitIds.formatTimeRange(System.currentTimeMillis() - displayTime)
                        listOf(ResultEntry("timeRange", timeRange))
                    }
                }
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                loadedAppOpenAd = null
                isShowingAd = false
                loadAd()
            }

            override fun onAdShowedFullScreenContent() {
                // Uses Clock, the same source shouldFailBecauseOfFreqCap subtracts from.
                adUnitShowTimestamps = Clock.currentTimeMillis()
                displayTime = System.currentTimeMillis()
                settings.notifyAppOpenShown()
            }
        }
        // Set before show, so activity tracking stops and a second foreground event returns early.
        isShowingAd = true
        ad.show(activity)
        showCallback?.onAdsShow()
        Analytics.logEvent("AppOpenAdsDisplay")
    }

    private fun showStaticAdIfAvailable(activity: Activity) {
        // The static AppOpen is not shown in landscape on Android 8.0 (API 26)
        val statesOrientation = activity.resources.configuration.orientation
        if (Build.VERSION.SDK_INT == 26 && statesOrientation == Configuration.ORIENTATION_LANDSCAPE) return
        val staticAppOpen = appOpenStaticAd ?: return
        if (staticAppOpen.shouldShow()) {
            if (shouldFailBecauseOfFreqCap()) return
            // The lambda, which clears isShowingAd, is handed to the static ad. The Boolean result
            // decides whether the show is counted below.
            val result = staticAppOpen.show(activity) { isShowingAd = false }
            if (result) {
                isShowingAd = true
                // A static show also starts the frequency cap period.
                adUnitShowTimestamps = Clock.currentTimeMillis()
                showCallback?.onAdsShow()
            } else if (testAppOpenEnabled()) {
                val context = FoundationApplication.getInstance()
                Handler(Looper.getMainLooper()).post { Toast.makeText(context, "No AppOpen available to show", Toast.LENGTH_SHORT).show() }
            }
        } else if (testAppOpenEnabled()) {
            val context = FoundationApplication.getInstance()
            Handler(Looper.getMainLooper()).post { Toast.makeText(context, "No AppOpen available to show", Toast.LENGTH_SHORT).show() }
        }
    }

    @JvmStatic
    fun startAds(configuration: AppOpenAdConfiguration, appOpenStaticAd: AppOpenStaticAd? = null) {
        // Later calls are ignored, even with a different configuration, until stopAds resets the
        // flag.
        if (started) return
        started = true
        this.configuration = configuration
        this.appOpenStaticAd = appOpenStaticAd
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        FoundationApplication.getInstance().registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        // Preloads so an ad may already be ready at the first foreground return.
        loadAd()
    }

    @JvmStatic
    fun stopAds() {
        started = false
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
        FoundationApplication.getInstance().unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
        // Dropping the ad makes isAdAvailable false. Configuration, timestamps and the other flags
        // are kept.
        loadedAppOpenAd = null
    }

    /**
     * Convenience for debug, helps to see AppOpen on demand.
     */
    private fun testAppOpenEnabled(): Boolean {
        // True only when the debug menu is enabled and the test helper has started. It switches
        // the unit id and turns on the diagnostic toasts.
        return DebugMenu.isEnabled() && AppOpenAdsTestHelper.started
    }

    /**
     * Initialized after the init block and the lifecycle objects, so nothing run from init may
     * log.
     */
    private val log = LoggerFactory.getLogger("AppOpenAdManager", LogLevel.Info)
}
