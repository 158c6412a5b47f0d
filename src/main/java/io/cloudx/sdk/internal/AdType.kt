package io.cloudx.sdk.internal

/**
 * The kinds of ad unit the SDK serves; banners and MRECs are both ad views. [name] is the
 * kind's class name, e.g. "Interstitial".
 */
sealed class AdType {
    val name: String
        get() = this::class.java.simpleName

    sealed class AdView : AdType() {
        object Banner : AdView()
        object MREC : AdView()
    }

    object Interstitial : AdType()
    object AppOpen : AdType()
    object Rewarded : AdType()
    object Native : AdType()
}

/** Written from its caller (AdViewManagerFactory): the slot size of an ad view kind. */
internal fun AdType.size(): io.cloudx.sdk.adapter.CloudXAdViewSize = when (this) {
    AdType.AdView.MREC -> io.cloudx.sdk.adapter.CloudXAdViewSize(300, 250)
    else -> io.cloudx.sdk.adapter.CloudXAdViewSize.standard
}

/** Written from its caller (AdViewManagerFactory): the public format of an ad kind. */
internal fun AdType.toCloudXAdFormat(): io.cloudx.sdk.CloudXAdFormat = when (this) {
    AdType.AdView.Banner -> io.cloudx.sdk.CloudXAdFormat.BANNER
    AdType.AdView.MREC -> io.cloudx.sdk.CloudXAdFormat.MREC
    AdType.Interstitial -> io.cloudx.sdk.CloudXAdFormat.INTERSTITIAL
    AdType.AppOpen -> io.cloudx.sdk.CloudXAdFormat.APP_OPEN
    AdType.Rewarded -> io.cloudx.sdk.CloudXAdFormat.REWARDED
    AdType.Native -> io.cloudx.sdk.CloudXAdFormat.NATIVE
}
