/*
 * Turns a set of configured ad networks into an AdapterFactories bundle by loading each network's
 * adapter classes by name. For every network except CloudX, resolveAdapterFactories first gets
 * metadata from AdapterMetadataResolver and runs checkAdapterCompatibility. Only a network that
 * passes gets its initializer, bid request extras provider and five factory kinds loaded through
 * AdapterObjectLoader, and each one is stored only if it loaded and has the expected type.
 * Per-network failures are logged and tracked in the caller's MetricsTelemetryTracker instead of
 * aborting the pass, so the call fails only when no networks are given or no initializer was
 * collected.
 */
package io.cloudx.sdk.internal.initialization

import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.adapter.CloudXAdViewAdapterFactory
import io.cloudx.sdk.adapter.CloudXAdapterBidRequestExtrasProvider
import io.cloudx.sdk.adapter.CloudXAdapterInitializer
import io.cloudx.sdk.adapter.CloudXAppOpenAdapterFactory
import io.cloudx.sdk.adapter.CloudXInterstitialAdapterFactory
import io.cloudx.sdk.adapter.CloudXNativeAdAdapterFactory
import io.cloudx.sdk.adapter.CloudXRewardedAdapterFactory
import io.cloudx.sdk.internal.AdNetwork
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.buildinfo.BuildInfoProvider
import io.cloudx.sdk.internal.renderer.CloudXRendererAdViewFactory
import io.cloudx.sdk.internal.renderer.CloudXRendererInitializer
import io.cloudx.sdk.internal.renderer.CloudXRendererInterstitialFactory
import io.cloudx.sdk.internal.renderer.CloudXRendererRewardedFactory
import io.cloudx.sdk.internal.telemetry.MetricsTelemetryTracker
import io.cloudx.sdk.internal.telemetry.TelemetryMetric
import io.cloudx.sdk.internal.telemetry.toTelemetryError
import io.cloudx.sdk.internal.toAdapterPackagePrefix
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.toFailure
import io.cloudx.sdk.internal.util.toSuccess

/**
 * Resolves ad network adapter factories by class name for the configured ad networks.
 *
 * Each adapter is checked for compatibility against the SDK before its factories are loaded.
 * Incompatible adapters are skipped; the failure is logged and reported to telemetry.
 *
 * The [CloudX] ad network always uses the renderer module and is not resolved via
 * [AdapterObjectLoader]. As a special case, it is also not checked for adapter
 * compatibility with the SDK.
 */
internal class AdapterFactoryResolver(
    private val metadataResolver: AdapterMetadataResolver = AdapterMetadataResolver.instance,
    private val buildInfo: BuildInfoProvider = BuildInfoProvider()
) {
    private val logger = CXLogger.forComponent("AdapterFactoryResolver")

    /**
     * Runs three checks in order and returns the first failure, always with
     * ADAPTER_INVALID_CONFIGURATION: missing metadata first, then an API version that differs from
     * the SDK's, then an SDK version code below the adapter's minimum.
     */
    private fun checkAdapterCompatibility(
        network: AdNetwork,
        metadata: AdapterMetadata?
    ): CXResult<Unit> = when {
        metadata == null -> CloudXErrorCode.ADAPTER_INVALID_CONFIGURATION.toFailure(
            "${network.networkName} adapter has no MetadataProvider, skipping (incompatible adapter version)"
        )
        // Exact equality is required, so an adapter on a newer or an older API version is rejected
        // even if the SDK version check would pass.
        metadata.adapterApiVersion != buildInfo.adapterApiVersion -> CloudXErrorCode.ADAPTER_INVALID_CONFIGURATION.toFailure(
            "${network.networkName} adapter API version (${metadata.adapterApiVersion}) " +
                "does not match SDK (${buildInfo.adapterApiVersion}), skipping"
        )
        // Strict less-than: with an SDK version code of 21, a minimum of 21 passes and a minimum
        // of 22 fails. The message shows the version names, but the comparison uses the codes.
        buildInfo.sdkVersionCode < metadata.minimumSdkVersionCode -> CloudXErrorCode.ADAPTER_INVALID_CONFIGURATION.toFailure(
            "${network.networkName} adapter requires CloudX SDK >= ${metadata.minimumSdkVersion}, " +
                "current SDK is ${buildInfo.sdkVersion}, skipping"
        )
        else -> Unit.toSuccess()
    }

    /**
     * Because the function is inline and T is reified, the as? T cast checks the real factory
     * type, so an object of the wrong type is treated the same as one that failed to load.
     */
    private inline fun <reified T : Any> resolveFactory(
        adapterPackagePrefix: String,
        classNameSuffix: String,
        network: AdNetwork,
        destination: MutableMap<AdNetwork, T>,
        tracker: MetricsTelemetryTracker
    ) {
        // The class name is the package prefix with the suffix appended directly, and no separator
        // is added here.
        val factory = AdapterObjectLoader.load(
            className = "${adapterPackagePrefix}$classNameSuffix",
            logger = logger,
            tracker = tracker
        ) as? T
        // An absent or mistyped factory leaves the network out of destination, so that ad format
        // is unavailable for it.
        if (factory != null) {
            destination[network] = factory
        }
    }

    /**
     * Returns Success with the collected maps, or Failure with NO_NETWORKS_CONFIGURED or
     * NO_ADAPTERS_FOUND. A problem with a single network never produces a Failure on its own.
     */
    fun resolveAdapterFactories(
        networks: Set<AdNetwork>,
        tracker: MetricsTelemetryTracker
    ): CXResult<AdapterFactories> {
        if (networks.isEmpty()) {
            logger.e("No ad networks configured")
            return CloudXError(CloudXErrorCode.NO_NETWORKS_CONFIGURED).toFailure()
        }
        // Names are sorted so the log line reads the same whatever order the set iterates in.
        logger.i("Resolving adapter factories for: ${networks.map { it.networkName }.sorted().joinToString()}")

        val initializers = mutableMapOf<AdNetwork, CloudXAdapterInitializer>()
        val adapterBidRequestExtrasProviders = mutableMapOf<AdNetwork, CloudXAdapterBidRequestExtrasProvider>()
        val banners = mutableMapOf<AdNetwork, CloudXAdViewAdapterFactory>()
        val interstitials = mutableMapOf<AdNetwork, CloudXInterstitialAdapterFactory>()
        val appOpens = mutableMapOf<AdNetwork, CloudXAppOpenAdapterFactory>()
        val rewardedAds = mutableMapOf<AdNetwork, CloudXRewardedAdapterFactory>()
        val nativeAds = mutableMapOf<AdNetwork, CloudXNativeAdAdapterFactory>()

        for (network in networks) {
            // Short-circuit here, as this CloudX (core) adapter is already available to us, so we don't need to scan the classpath,
            // and check against incompatibility
            if (network == AdNetwork.CloudX) {
                // CloudX adds only an initializer. Its ad formats come from the renderer set built
                // at the end, not from the per-format maps.
                initializers[network] = CloudXRendererInitializer
                continue
            }
            // A network with no package prefix is skipped here, with no logging or telemetry.
            val pkg = network.toAdapterPackagePrefix() ?: continue

            val metadata = metadataResolver.metadataFor(network)
            val result = checkAdapterCompatibility(network, metadata)
            // An incompatible network gets no entries in any map. When metadata was missing, every
            // metadata field in the telemetry event is sent as null.
            if (result is CXResult.Failure) {
                val error = result.error
                logger.e(error.message.orEmpty())
                tracker.track(
                    TelemetryMetric.AdapterCompatibilityFailure(
                        networkName = network.networkName,
                        reason = error.toTelemetryError(),
                        adapterVersion = metadata?.adapterVersion,
                        networkSdkVersion = metadata?.networkSdkVersion,
                        minimumSdkVersion = metadata?.minimumSdkVersion,
                        adapterApiVersion = metadata?.adapterApiVersion
                    )
                )
            } else {
                (AdapterObjectLoader.load("${pkg}Initializer", logger, tracker) as? CloudXAdapterInitializer)
                    ?.let { initializers[network] = it }
                (AdapterObjectLoader.load("${pkg}BidRequestExtrasProvider", logger, tracker) as? CloudXAdapterBidRequestExtrasProvider)
                    ?.let { adapterBidRequestExtrasProviders[network] = it }

                // Each factory kind is loaded on its own, so one network may support some formats
                // and not others.
                resolveFactory(pkg, "AdViewFactory", network, banners, tracker)
                resolveFactory(pkg, "InterstitialFactory", network, interstitials, tracker)
                resolveFactory(pkg, "AppOpenFactory", network, appOpens, tracker)
                resolveFactory(pkg, "RewardedFactory", network, rewardedAds, tracker)
                resolveFactory(pkg, "NativeFactory", network, nativeAds, tracker)
            }
        }

        // Only the initializer map decides success. A set holding CloudX alone always passes,
        // while factories loaded for other networks are discarded if no network produced an
        // initializer.
        if (initializers.isEmpty()) {
            logger.e("No ad network adapters found")
            return CloudXError(CloudXErrorCode.NO_ADAPTERS_FOUND).toFailure()
        }

        // The renderer set always holds the same three renderer factories, whichever networks were
        // configured.
        return AdapterFactories(
            initializers = initializers,
            adapterBidRequestExtrasProviders = adapterBidRequestExtrasProviders,
            banners = banners,
            interstitials = interstitials,
            appOpens = appOpens,
            rewardedAds = rewardedAds,
            nativeAds = nativeAds,
            renderer = CloudXRendererFactorySet(
                adViewFactory = CloudXRendererAdViewFactory,
                interstitialFactory = CloudXRendererInterstitialFactory,
                rewardedFactory = CloudXRendererRewardedFactory
            )
        ).toSuccess()
    }
}
