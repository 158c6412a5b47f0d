/*
 * Loads and shows an AppLovin MAX app-open ad and keeps AppOpenAdManager's shared state in step
 * with it. loadAd builds a fresh MaxAppOpenAd and, on success, stores it and records this unit and
 * the load time in the manager. show then replaces the listener with one that tracks display,
 * click and close. Every path that ends a show clears adUnit and isShowing and calls preloadAd.
 * Revenue callbacks go to AppLovinProviderInitializer.logImpressionData.
 */
package com.zenrolio.foundation.advertising.applovin.appopen

import android.app.Activity

import analytics.Analytics

import app.AppOpenAdShowCallback

import appopen.AppOpenAdLoadListener
import appopen.AppOpenAdManager
import appopen.AppOpenAdShowListener
import appopen.AppOpenAdUnit

import unnamed.Clock

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.zenrolio.foundation.advertising.applovin.AppLovinProviderInitializer
import unnamed.BaseApplication

public class AppLovinAppOpenAdUnit(private val adUnitId: String) : AppOpenAdUnit {
    /**
     * Set only in onAdLoaded. It is cleared on a new load, a close or a display failure, and show
     * treats null as nothing to show.
     */
    private var loadedAppOpenAd: MaxAppOpenAd? = null

    override fun loadAd(listener: AppOpenAdLoadListener) {
        // Cleared first so that a show during this load finds no ad rather than the previous one.
        loadedAppOpenAd = null
        val appOpenAd = MaxAppOpenAd(adUnitId, BaseApplication.getInstance())
        appOpenAd.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                loadedAppOpenAd = appOpenAd
                AppOpenAdManager.adUnit = this@AppLovinAppOpenAdUnit
                AppOpenAdManager.isLoading = false
                AppOpenAdManager.loadTime = System.currentTimeMillis()
                Analytics.logEvent("AppOpenAdsLoad") {}
            }

            override fun onAdDisplayed(ad: MaxAd) {
                // Ignored
            }

            override fun onAdHidden(ad: MaxAd) {
                // Ignored
            }

            override fun onAdClicked(ad: MaxAd) {
                // Ignored
            }

            // On failure loadedAppOpenAd stays null and adUnit is left unchanged.
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                AppOpenAdManager.isLoading = false
                Analytics.logEvent("AppOpenAdsFail") {}
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                // Ignored
            }
        })
        appOpenAd.setRevenueListener { impressionData ->
            AppLovinProviderInitializer.logImpressionData(impressionData)
        }
        appOpenAd.loadAd()
    }

    override fun show(activity: Activity, listener: AppOpenAdShowListener) {
        val appOpenAd = loadedAppOpenAd
        if (appOpenAd == null) {
            AppOpenAdManager.adUnit = null
            AppOpenAdManager.isShowing = false
            AppOpenAdManager.preloadAd()
            return
        }
        appOpenAd.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                // Ignored
            }

            override fun onAdDisplayed(ad: MaxAd) {
                // The cast means show must receive an AppOpenAdShowCallback, or this throws
                // ClassCastException.
                val callback = listener as AppOpenAdShowCallback
                AppOpenAdManager.lastShowTime = Clock.now()
                callback.displayTime = System.currentTimeMillis()
                val storage = AppOpenAdManager.settings.storage
                // Reads the stored count and writes it back plus one, so a stored 2 becomes 3.
                storage.setInt(storage.getInt(0, "app_open_shown_count") + 1, "app_open_shown_count")
            }

            override fun onAdHidden(ad: MaxAd) {
                loadedAppOpenAd = null
                val callback = listener as AppOpenAdShowCallback
                AppOpenAdManager.adUnit = null
                AppOpenAdManager.isShowing = false
                AppOpenAdManager.preloadAd()
                // The user went back to the app without clicking the ad
                if (!callback.clicked) {
                    // displayTime was set in onAdDisplayed, so "time" is how long the ad stayed up
                    // in milliseconds; for example, shown at 1000 and hidden at 6000 logs 5000.
                    Analytics.logEvent("AppOpenAdsContinueToApp") {
                        it.putLong("time", System.currentTimeMillis() - callback.displayTime)
                    }
                }
            }

            override fun onAdClicked(ad: MaxAd) {
                (listener as AppOpenAdShowCallback).clicked = true
                Analytics.logEvent("AppOpenAdsClick") {}
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                // Ignored
            }

            // Same reset as onAdHidden but without analytics, so the manager can load again.
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                loadedAppOpenAd = null
                AppOpenAdManager.adUnit = null
                AppOpenAdManager.isShowing = false
                AppOpenAdManager.preloadAd()
            }
        })
        appOpenAd.showAd()
    }
}
