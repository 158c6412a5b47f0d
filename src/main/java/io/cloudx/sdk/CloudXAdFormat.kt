package io.cloudx.sdk

/**
 * The format of a CloudX ad.
 */
enum class CloudXAdFormat {
    INTERSTITIAL,
    REWARDED,
    APP_OPEN,
    BANNER,
    MREC,
    NATIVE,
}
