package io.cloudx.sdk.internal.ilrd.provider

import io.cloudx.sdk.CloudXRevenueData
import io.cloudx.sdk.internal.AdType
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.common.service.TimeProviderService
import io.cloudx.sdk.internal.ilrd.model.IlrdProviderEvent
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import io.cloudx.sdk.internal.util.toSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Publisher-reported ILRD provider.
 *
 * Accepts revenue data reported by the publisher via [report] and emits it to
 * its [events] flow.
 *
 * This provider is push-based and event-driven: the flow has no replay, so events
 * reported while [events] is not being collected are dropped.
 *
 * @param scope Coroutine scope for event emission. Used to bridge the non-suspend [report]
 * call to the suspending [MutableSharedFlow.emit]. Also used for lifecycle management.
 * @param timeProvider Provides timestamps for ILRD events.
 */
internal class PublisherReportedIlrd(
    private val scope: CoroutineScope = ThreadUtils.createIOScope("PublisherReportedIlrd"),
    private val timeProvider: TimeProviderService = TimeProviderService()
) : IlrdProvider {
    companion object {
        private val logger = CXLogger.forComponent("PublisherReportedIlrd")

        /** The [events] lazy's body, under the R8 name ProxyFunction0 4 calls. */
        @JvmStatic
        fun a(provider: PublisherReportedIlrd): SharedFlow<IlrdProviderEvent> = provider._events.asSharedFlow()

        /**
         * Empty or whitespace-only strings become null, so blank publisher fields are never
         * forwarded as values.
         */
        private fun nullIfBlank(value: String?): String? = value?.takeIf { it.isNotBlank() }

        private fun String.startsWithIgnoreCase(prefix: String): Boolean =
            startsWith(prefix, ignoreCase = true)

        /**
         * Maps publisher-reported ad format strings to [AdType].
         *
         * Supported prefixes (case-insensitive): `app_open`/`appopen`, `inter`, `reward`,
         * `banner`, `mrec`, `native`. Returns null for unrecognized values — consumers
         * should treat null as "unknown format" rather than defaulting to a specific type.
         */
        internal fun toAdType(value: String): AdType? =
            when {
                // Prefix match, ignoring case: "Rewarded_Video" gives Rewarded and "INTERSTITIAL"
                // gives Interstitial. The first matching branch wins.
                value.startsWithIgnoreCase("app_open") ||
                    value.startsWithIgnoreCase("appopen") -> AdType.AppOpen
                value.startsWithIgnoreCase("inter") -> AdType.Interstitial
                value.startsWithIgnoreCase("reward") -> AdType.Rewarded
                value.startsWithIgnoreCase("banner") -> AdType.AdView.Banner
                value.startsWithIgnoreCase("mrec") -> AdType.AdView.MREC
                value.startsWithIgnoreCase("native") -> AdType.Native
                else -> {
                    // This logs once per reported event that carries an unrecognized format.
                    logger.w("Unknown publisher-reported ad format: $value")
                    null
                }
            }
    }

    /**
     * Internal state flag. Only events reported while this is `true` are emitted.
     * Reports that arrive before [subscribe] or after [unsubscribe] are silently dropped.
     */
    @Volatile
    private var subscribed = false

    override val platform: IlrdProvider.Platform = IlrdProvider.Platform.PublisherReported

    // No replay; up to 64 extra events are buffered for active collectors.
    private val _events = MutableSharedFlow<IlrdProviderEvent>(
        replay = 0,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    /**
     * This is a read-only view, so collectors cannot emit into the provider.
     */
    override val events: SharedFlow<IlrdProviderEvent> by lazy { _events.asSharedFlow() }

    /**
     * Reports publisher-reported ILRD data. If [subscribe] has been called and the scope
     * is still active, the event is emitted to [events]. Otherwise, the event is dropped.
     *
     * Safe to call from any thread, including the main thread.
     *
     * @param data The revenue data provided by the publisher.
     * @return `true` if the event was accepted and queued for emission, `false` if rejected
     * (not subscribed or released).
     */
    fun report(data: CloudXRevenueData): Boolean {
        // Returns false without launching anything. Once the scope is cancelled, this stays false
        // even if subscribe is called again.
        if (!subscribed || !scope.isActive) {
            return false
        }
        // Non-suspend caller: use scope.launch to bridge to the suspending emit().
        scope.launch {
            // The model, including its timestamp, is built when the coroutine runs, not when
            // report was called.
            _events.emit(createModel(data))
        }
        return true
    }

    private fun createModel(data: CloudXRevenueData): IlrdProviderEvent {
        // The trimmed format is read once and feeds both adFormat and adType. A blank format
        // yields a null adType without the unknown-format warning.
        val format = nullIfBlank(data.adFormat)
        return IlrdProviderEvent(
            timestamp = timeProvider.currentTime(),
            platform = data.platform.name,
            revenue = data.revenue,
            currencyCode = nullIfBlank(data.currencyCode),
            precision = data.precision?.name,
            countryCode = nullIfBlank(data.countryCode),
            networkName = nullIfBlank(data.networkName),
            adUnitId = nullIfBlank(data.adUnitId),
            thirdPartyAdPlacementId = nullIfBlank(data.thirdPartyAdPlacementId),
            rawAdFormat = format,
            adFormat = format?.let { toAdType(it) },
            creativeId = nullIfBlank(data.creativeId),
            networkPlacement = nullIfBlank(data.networkPlacement),
            userSegment = nullIfBlank(data.userSegment),
            id = null,
        )
    }

    /**
     * Marks this provider as active, enabling [report] to emit events.
     */
    override fun subscribe(): CXResult<Unit> {
        // This only sets the flag; it does not restore a scope cancelled by an earlier
        // unsubscribe.
        subscribed = true
        return Unit.toSuccess()
    }

    /**
     * Marks this provider as inactive and cancels the underlying coroutine scope.
     * All subsequent [report] calls will return `false`.
     */
    override fun unsubscribe(): CXResult<Unit> {
        // Clearing the flag first makes later reports fail the flag check. Cancelling also drops
        // emits that were launched but have not yet run.
        subscribed = false
        scope.cancel()
        return Unit.toSuccess()
    }
}
