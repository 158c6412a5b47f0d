/*
 * Manages a set of native ad units, one per configuration, each of which gets its own dispatcher
 * when first started. The constructor builds the units with a shared visibility service and hooks
 * an observer into the application lifecycle. After that, start creates and starts dispatchers for
 * the requested units, showAd routes a request to a unit's dispatcher, and stop pauses them all.
 * The stopped flag is shared state: while it is set, showAd fails, the application observer
 * ignores resume and pause, and the next start only clears it and resumes every dispatcher.
 */
package com.zenrolio.foundation.android.advertising.integration.nativeads

import activities.BaseActivity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import blacklist.DeviceBlacklist
import callbacks.AdCallback
import com.zenrolio.foundation.advertising.provider.content.AdInfo
import com.zenrolio.foundation.advertising.provider.content.NativeAdsDispatcher
import com.zenrolio.foundation.android.ApplicationLifecycle
import com.zenrolio.foundation.android.FoundationApplication
import display.AdShowListener
import listeners.OnAdShowListener
import logging.LogLevel
import logging.Logger
import logging.LoggerFactory
import monetization.Monetization
import nativead.AdditionalRequestParams
import nativead.NativeAdConfiguration
import nativead.NativeAdUnit
import nativead.NativeAds
import tasks.Task
import time.Clock
import visibility.VisibilityService

open class BaseNativeAds : NativeAds {

    val logger: Logger

    /**
     * Keyed by ad unit ID, so configurations sharing an ID leave only the last one's unit.
     */
    val adUnits = HashMap<String, NativeAdUnit>()

    var stopped = false

    /**
     * Public entry point that disallows exceeded content URLs and uses an Info-level logger named
     * BaseNativeAds.
     */
    constructor(vararg adConfigurations: NativeAdConfiguration)
        : this(false, LoggerFactory.getLogger("BaseNativeAds", LogLevel.Info), *adConfigurations)

    internal constructor(
        allowExceededContentUrl: Boolean,
        logger: Logger,
        vararg adConfigurations: NativeAdConfiguration
    ) {
        this.logger = logger
        // With zero configurations there would be no units to start or show, so construction fails
        // at once.
        if (adConfigurations.isEmpty()) {
            throw RuntimeException("No native configurations were provided!")
        }

        // One service instance is shared by every unit and is later passed on to each unit's
        // dispatcher.
        val visibilityService = VisibilityService()
        for (adConfiguration in adConfigurations) {
            val adUnit = NativeAdUnit(adConfiguration, visibilityService, allowExceededContentUrl, logger)
            adUnit.listener = AdCallback(this, 3)
            adUnits[adConfiguration.adUnitId] = adUnit
        }

        // The observer is an inner class, so it reads this object's stopped flag on each event.
        addLifecycleObserver(FoundationApplication.getInstance().applicationLifecycle, ApplicationLifecycleObserver())
    }

    final override fun start(activity: BaseActivity, vararg adConfigurations: NativeAdConfiguration) {
        if (DeviceBlacklist.isBlacklisted()) {
            logger.log("Not starting native ads because device is blacklisted")
            return
        }

        // A restart after stop ignores the passed configurations and only resumes existing
        // dispatchers, so units that were never started stay unstarted.
        if (stopped) {
            stopped = false
            resumeAll()
            return
        }

        for (configuration in adConfigurations) {
            // Only IDs given to the constructor are accepted; any other ID throws.
            val adUnit = adUnits[configuration.adUnitId] ?: throw RuntimeException("Unknown Ad unit ID!")
            // A startedAt of 0 marks a unit that has never been started. For example, the first
            // call stamps the clock and builds its dispatcher, while a later call for the same
            // unit only resumes a paused dispatcher.
            if (adUnit.startedAt == 0L) {
                adUnit.startedAt = Clock.now()
                val additionalRequestParams = AdditionalRequestParams(adUnit, activity)
                adUnit.dispatcher = NativeAdsDispatcher(
                    additionalRequestParams,
                    adUnit.visibilityService,
                    adUnit.allowExceededContentUrl,
                    adUnit.logger
                ).apply {
                    setExpireSeconds(adUnit.configuration.expireSeconds)
                    setAdReadyListener(AdCallback(adUnit, 4))
                }
                adUnit.dispatcher?.start()
            } else if (adUnit.dispatcher?.isPaused == true) {
                adUnit.dispatcher?.resume()
            }
        }
    }

    /**
     * Checks run in this order: stopped, then the ads controller, then the unit lookup. The first
     * two report through the listener with empty ad info instead of throwing.
     */
    final override fun showAd(adConfiguration: NativeAdConfiguration, onAdShowListener: AdShowListener) {
        if (stopped) {
            onAdShowListener.onError("Native ads is stopped.", AdInfo.EmptyInfo)
            return
        }

        val shouldShow = Monetization.getInstance().adsController.shouldShowAds()
        if (!shouldShow) {
            onAdShowListener.onError("Already purchased", AdInfo.EmptyInfo)
            return
        }

        val adUnit = adUnits[adConfiguration.adUnitId] ?: throw RuntimeException("Unknown Ad unit ID!")
        // A unit that was never started has no dispatcher, so the request is dropped without
        // calling the listener.
        adUnit.dispatcher?.showAd(OnAdShowListener(onAdShowListener, 4))
    }

    /**
     * The flag is set before pausing, so later application resume events skip resumeAll.
     */
    final override fun stop() {
        stopped = true
        pauseAll()
    }

    /**
     * Units without a dispatcher are skipped by the safe call.
     */
    fun pauseAll() {
        for (adUnit in adUnits.values) {
            adUnit.dispatcher?.pause()
        }
    }

    fun resumeAll() {
        for (adUnit in adUnits.values) {
            adUnit.dispatcher?.resume()
        }
    }

    // Runs the registration on the main thread.
    private fun addLifecycleObserver(lifecycle: ApplicationLifecycle, observer: DefaultLifecycleObserver) {
        val internalAddLifecycleObserver = Task(13, lifecycle, observer)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            internalAddLifecycleObserver.run()
        } else {
            // Off the main thread the registration is posted, so it happens after the constructor
            // has returned.
            Handler(Looper.getMainLooper()).post(internalAddLifecycleObserver)
        }
    }

    // Pauses and resumes the dispatchers together with the application, unless the ads were stopped.
    private inner class ApplicationLifecycleObserver : DefaultLifecycleObserver {

        override fun onResume(owner: LifecycleOwner) {
            if (stopped) {
                return
            }
            resumeAll()
        }

        override fun onPause(owner: LifecycleOwner) {
            if (stopped) {
                return
            }
            pauseAll()
        }

        override fun onStart(owner: LifecycleOwner) {

        }

        override fun onStop(owner: LifecycleOwner) {

        }
    }
}
