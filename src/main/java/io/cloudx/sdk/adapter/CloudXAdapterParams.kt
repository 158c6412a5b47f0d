package io.cloudx.sdk.adapter

import android.content.Context
import android.os.Bundle
import io.cloudx.sdk.CloudXAdFormat
import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.CloudXReward

/*
 * Written from their callers (no first-commit file declares them; the SDK's *ParamsImpl classes
 * implement them and AdapterParamsFactory hands them out): what an ad network adapter is given to
 * initialize, load an ad, fetch bid extras or take privacy settings. Each carries the SDK's
 * version, the network's server extras, the publisher's local extras and a logger.
 */

interface CloudXAdapterInitParams {
    val context: Context
    val serverExtras: Bundle
    val localExtras: Map<String, Any>
    val testMode: Boolean
    val listener: CloudXAdapterInitListener
    val logger: CloudXLogger
    val sdkVersion: String
    val sdkVersionCode: Int
}

interface CloudXAdapterBidExtrasParams {
    val context: Context
    val adUnitId: String
    val adFormat: CloudXAdFormat
    val serverExtras: Bundle
    val localExtras: Map<String, Any>
    val listener: CloudXAdapterBidExtrasListener
    val logger: CloudXLogger
    val sdkVersion: String
    val sdkVersionCode: Int
}

interface CloudXAdapterPrivacyParams {
    val context: Context
    val settings: CloudXAdapterPrivacySettings
    val serverExtras: Bundle
    val localExtras: Map<String, Any>
    val logger: CloudXLogger
    val sdkVersion: String
    val sdkVersionCode: Int
}

/** The privacy state handed to adapters (its fields come in with the code that reads them). */
class CloudXAdapterPrivacySettings

/** What a load call is given (it carries nothing more than the call itself). */
interface CloudXAdapterLoadParams

interface CloudXAdViewAdapterParams {
    val context: Context
    val adUnitId: String
    val adm: String
    val serverExtras: Bundle
    val localExtras: Map<String, Any>
    val adViewSize: CloudXAdViewSize
    val listener: CloudXAdViewAdapterListener
    val logger: CloudXLogger
    val sdkVersion: String
    val sdkVersionCode: Int
}

interface CloudXInterstitialAdapterParams {
    val context: Context
    val adUnitId: String
    val adm: String
    val serverExtras: Bundle
    val localExtras: Map<String, Any>
    val listener: CloudXInterstitialAdapterListener
    val logger: CloudXLogger
    val sdkVersion: String
    val sdkVersionCode: Int
}

interface CloudXAppOpenAdapterParams {
    val context: Context
    val adUnitId: String
    val adm: String
    val serverExtras: Bundle
    val localExtras: Map<String, Any>
    val listener: CloudXAppOpenAdapterListener
    val logger: CloudXLogger
    val sdkVersion: String
    val sdkVersionCode: Int
}

interface CloudXRewardedAdapterParams {
    val context: Context
    val adUnitId: String
    val adm: String
    val serverExtras: Bundle
    val localExtras: Map<String, Any>
    val reward: CloudXReward
    val listener: CloudXRewardedAdapterListener
    val logger: CloudXLogger
    val sdkVersion: String
    val sdkVersionCode: Int
}

interface CloudXNativeAdAdapterParams {
    val context: Context
    val adUnitId: String
    val adm: String
    val serverExtras: Bundle
    val localExtras: Map<String, Any>
    val listener: CloudXNativeAdAdapterListener
    val logger: CloudXLogger
    val sdkVersion: String
    val sdkVersionCode: Int
}

/** A banner slot's size in dp; [standard] is the 320x50 banner. */
data class CloudXAdViewSize(val w: Int, val h: Int) {
    companion object {
        @JvmField
        val standard = CloudXAdViewSize(320, 50)
    }
}
