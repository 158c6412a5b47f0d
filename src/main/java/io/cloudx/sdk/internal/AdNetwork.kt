package io.cloudx.sdk.internal

/**
 * Written from its callers (JsonToConfig, the adapter resolver and the ad manager factories):
 * the ad network a bidder or a bid names. [CloudX] is the SDK's own renderer; any other network
 * is known by the name the server gives it.
 */
internal sealed class AdNetwork(val networkName: String) {
    object CloudX : AdNetwork("CloudX")
    // Written from their caller (AdLifecycleTracker): Google's waterfall and Ad Manager adapters.
    object GoogleWaterfall : AdNetwork("GoogleWaterfall")
    object GoogleAdManager : AdNetwork("GoogleAdManager")
    class Other(networkName: String) : AdNetwork(networkName) {
        override fun equals(other: Any?): Boolean = other is Other && other.networkName == networkName
        override fun hashCode(): Int = networkName.hashCode()
        override fun toString(): String = networkName
    }
}

/** The network named by the server's "networkName" (CloudX matched without regard to case). */
internal fun String.toAdNetwork(): AdNetwork = when {
    equals(AdNetwork.CloudX.networkName, ignoreCase = true) -> AdNetwork.CloudX
    equals(AdNetwork.GoogleWaterfall.networkName, ignoreCase = true) -> AdNetwork.GoogleWaterfall
    equals(AdNetwork.GoogleAdManager.networkName, ignoreCase = true) -> AdNetwork.GoogleAdManager
    else -> AdNetwork.Other(this)
}

/**
 * Written from its caller (AdapterFactoryResolver): the class-name prefix of a network's adapter
 * entry points, e.g. "io.cloudx.adapter.googlewaterfall.GoogleWaterfall" + "Initializer". The
 * CloudX network has no adapter (the SDK renders its bids), so null.
 */
internal fun AdNetwork.toAdapterPackagePrefix(): String? = when (this) {
    AdNetwork.CloudX -> null
    AdNetwork.GoogleWaterfall, AdNetwork.GoogleAdManager -> "io.cloudx.adapter.${networkName.lowercase()}.$networkName"
    is AdNetwork.Other -> "io.cloudx.adapter.${networkName.lowercase()}.$networkName"
}
