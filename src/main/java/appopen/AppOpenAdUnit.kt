package appopen

import android.app.Activity

/**
 * One network's app-open ad (lost name, written from AppLovinAppOpenAdUnit): loads an ad, then
 * shows it over an activity.
 */
interface AppOpenAdUnit {
    fun loadAd(listener: AppOpenAdLoadListener)

    fun show(activity: Activity, listener: AppOpenAdShowListener)
}

/** Hears an app-open load (lost name; its callers call no member on it). */
interface AppOpenAdLoadListener

/** Hears an app-open show (lost name; its callers call no member on it). */
interface AppOpenAdShowListener
