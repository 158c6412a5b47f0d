package io.cloudx.sdk

import android.app.Activity

/**
 * Written from its callers (no first-commit file declares it): the public app-open ad.
 * CXAppOpenAd and AppOpenManager implement it.
 */
interface CloudXAppOpenAd : CloudXDestroyable {
    var listener: CloudXAppOpenListener?
    var revenueListener: CloudXAdRevenueListener?
    fun setExtraParameter(key: String, value: Any?)
    fun isAdReady(): Boolean
    fun load()
    fun show(activity: Activity, placement: String? = null, customData: String? = null)
}

/** Written from its callers: what an app-open ad reports to the app. */
interface CloudXAppOpenListener : CloudXAdListener
