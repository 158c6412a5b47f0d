package io.cloudx.sdk.internal.initialization

import android.content.Context
import io.cloudx.sdk.adapter.CloudXAdapterInitListener
import io.cloudx.sdk.internal.AdNetwork
import io.cloudx.sdk.internal.adapter.AdapterParamsFactory
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.config.Config
import io.cloudx.sdk.internal.telemetry.EventTelemetryTracker
import io.cloudx.sdk.internal.telemetry.MetricsTelemetryTracker
import io.cloudx.sdk.internal.util.CXResult
import java.util.concurrent.ConcurrentHashMap

/**
 * Written from its caller (InitializationService): which ad networks' adapters have finished
 * initializing.
 */
internal class AdapterReadinessRegistry {
    private val ready = ConcurrentHashMap.newKeySet<AdNetwork>()

    fun markReady(network: AdNetwork) {
        ready += network
    }

    fun isReady(network: AdNetwork): Boolean = network in ready
}

/**
 * Written from its caller (InitializationService): resolves the adapter factories of the
 * configured bidders, together with the SDK's own renderer (the CloudX network, always present),
 * through [AdapterFactoryResolver], and marks a network's adapter ready only once its configured
 * bidder's initializer has run without throwing.
 */
internal class AdapterInitializerService(
    private val resolver: AdapterFactoryResolver = AdapterFactoryResolver(),
) {
    private val logger = CXLogger.forComponent("AdapterInitializerService")

    fun resolveAndInitialize(
        context: Context,
        bidders: Map<AdNetwork, Config.Bidder>,
        tracker: MetricsTelemetryTracker,
        eventTracker: EventTelemetryTracker,
        readinessRegistry: AdapterReadinessRegistry,
        isTestMode: Boolean,
    ): CXResult<AdapterFactories> {
        val result = resolver.resolveAdapterFactories(bidders.keys + AdNetwork.CloudX, tracker)
        if (result is CXResult.Success) {
            // Each configured network's adapter starts with its bidder's init data.
            result.value.initializers.forEach { (network, initializer) ->
                val bidder = bidders[network] ?: return@forEach
                runCatching {
                    initializer.initialize(AdapterParamsFactory.createInitParams(
                        context, bidder.initData, isTestMode, object : CloudXAdapterInitListener {},
                        "${network.networkName}Initializer",
                    ))
                }.onSuccess { readinessRegistry.markReady(network) }
                    .onFailure { logger.e("${network.networkName} adapter failed to initialize", it) }
            }
            logger.i("Adapters ready: ${result.value.initializers.keys.filter(readinessRegistry::isReady).joinToString { it.networkName }}")
        }
        return result
    }
}
