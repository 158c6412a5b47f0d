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
