package io.cloudx.sdk

import android.app.Activity

/**
 * Written from its callers (no first-commit file declares it): the public rewarded ad.
 * CXRewardedAd and RewardedManager implement it.
 */
interface CloudXRewardedAd : CloudXDestroyable {
    var listener: CloudXRewardedListener?
    var revenueListener: CloudXAdRevenueListener?
    fun setExtraParameter(key: String, value: Any?)
    fun isAdReady(): Boolean
    fun load()
    fun show(activity: Activity, placement: String? = null, customData: String? = null)
}

/** Written from its callers: what a rewarded ad reports to the app, with the reward earned. */
interface CloudXRewardedListener : CloudXAdListener {
    fun onUserRewarded(ad: CloudXAd, reward: CloudXReward)
}
