package io.cloudx.sdk.internal.ads

import android.os.Bundle
import io.cloudx.sdk.CloudXAd
import io.cloudx.sdk.CloudXDestroyable
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.internal.initialization.InitializationState
import io.cloudx.sdk.internal.util.CXResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import java.util.concurrent.ConcurrentHashMap

/*
 * Written from their callers (the public ad classes CXInterstitialAd, CXRewardedAd..., and the
 * adapter wrappers; no first-commit file declares them).
 */

/** The publisher's extra bid request parameters (setExtraParameter); a null value removes one. */
internal class PubBidRequestExtras {
    private val values = ConcurrentHashMap<String, Any>()

    fun set(key: String, value: Any?) {
        if (value == null) values.remove(key) else values[key] = value
    }

    fun toMap(): Map<String, Any?> = HashMap(values)

    fun snapshot(): Map<String, Any> = HashMap(values)
}

/**
 * A load asked for while the SDK initializes: waits for initialization to end and for the ad's
 * own set-up ([initJob]), then loads on the manager, or reports the ad unit's error, or that no
 * manager came. Nothing happens when the ad was destroyed meanwhile.
 */
internal suspend fun <M> resolveQueuedLoad(
    sdkInitState: StateFlow<InitializationState>,
    initJob: Job,
    getManager: () -> M?,
    getAdUnitError: () -> CloudXError?,
    isDestroyed: () -> Boolean,
    onLoaded: (M) -> Unit,
    onAdUnitError: (CloudXError) -> Unit,
    onManagerAbsent: () -> Unit,
    logger: CloudXLogger,
) {
    logger.d("load queued until initialization ends")
    val state = sdkInitState.first { it !is InitializationState.Initializing }
    if (state is InitializationState.Initialized) initJob.join()
    if (isDestroyed()) return
    getAdUnitError()?.let { return onAdUnitError(it) }
    val manager = getManager()
    if (manager != null) onLoaded(manager) else onManagerAbsent()
}

/** A copy of an adapter's extra info, so the adapter can't change what was kept. */
internal fun copyExtraInfo(extraInfo: Bundle?): Bundle? = extraInfo?.let { Bundle(it) }

/** The load's extra info with an event's own extra info laid over it. */
internal fun mergeEventExtraInfo(loadExtraInfo: Bundle?, eventExtraInfo: Bundle?): Bundle? = when {
    loadExtraInfo == null -> eventExtraInfo
    eventExtraInfo == null -> loadExtraInfo
    else -> Bundle(loadExtraInfo).apply { putAll(eventExtraInfo) }
}

/**
 * Written from its users (AdLoader, FullscreenAdManager; the adapter wrappers of each format
 * implement it): an ad made from one bid, which loads its network's ad.
 */
internal interface AdapterWrapper : CloudXAd, CloudXDestroyable {
    suspend fun load(): CXResult<Unit>

    /** The revenue is the winning bid's price. */
    override val revenuePrecision: String get() = "exact"
}

/** Runs an adapter call on the thread the adapter asks for (the main thread, or where it is). */
internal suspend fun dispatchAdapterOperation(
    requirement: io.cloudx.sdk.adapter.CloudXAdapterThreadRequirement,
    block: () -> Unit,
) = when (requirement) {
    io.cloudx.sdk.adapter.CloudXAdapterThreadRequirement.MAIN -> io.cloudx.sdk.internal.util.withMainImmediateContext { block() }
    io.cloudx.sdk.adapter.CloudXAdapterThreadRequirement.ANY -> block()
}
