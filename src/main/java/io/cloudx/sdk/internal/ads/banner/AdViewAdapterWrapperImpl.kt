/*
 * Wraps a network banner adapter so the SDK can load it, put its view into a container and tear it
 * down. The adapter gets a listener built here that reports clicks, impressions and errors to the
 * lifecycle tracker and re-emits each callback as an event on a shared flow, launched on a
 * main-thread scope. load starts waiting on that flow before it asks the adapter to load, then
 * suspends until the first Load or Error event arrives. attachToAdViewContainer and destroy share
 * the destroyed flag so that a view added after teardown is taken out again.
 */
package io.cloudx.sdk.internal.ads.banner

import android.os.Bundle
import android.view.View
import io.cloudx.sdk.CloudXAdFormat
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.adapter.CloudXAdViewAdapter
import io.cloudx.sdk.adapter.CloudXAdViewAdapterListener
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.cloudXAdValues
import io.cloudx.sdk.internal.adapter.AdapterParamsFactory
import io.cloudx.sdk.internal.ads.AdLifecycleTracker
import io.cloudx.sdk.internal.ads.banner.AdViewAdapterWrapperEvent.Click
import io.cloudx.sdk.internal.ads.banner.AdViewAdapterWrapperEvent.Collapsed
import io.cloudx.sdk.internal.ads.banner.AdViewAdapterWrapperEvent.Expanded
import io.cloudx.sdk.internal.ads.banner.AdViewAdapterWrapperEvent.Hide
import io.cloudx.sdk.internal.ads.banner.AdViewAdapterWrapperEvent.Impression
import io.cloudx.sdk.internal.ads.banner.AdViewAdapterWrapperEvent.Load
import io.cloudx.sdk.internal.ads.banner.AdViewAdapterWrapperEvent.Show
import io.cloudx.sdk.internal.ads.copyExtraInfo
import io.cloudx.sdk.internal.ads.mergeEventExtraInfo
import io.cloudx.sdk.internal.ads.dispatchAdapterOperation
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import io.cloudx.sdk.internal.util.toFailure
import io.cloudx.sdk.internal.util.toSuccess
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

internal class AdViewAdapterWrapperImpl(

    // CLoudX params
    override val adFormat: CloudXAdFormat,
    override val adUnitId: String,
    override val networkName: String,
    override val networkPlacement: String?,
    override val revenue: Double,
    override val placement: String?,
    private val customData: String?,
    private val adLifecycleTracker: AdLifecycleTracker,
    private val adViewContainer: CXAdViewContainer,

    // Our business params
    auctionPayload: String,
    bidPayload: String,
    arbiterAuctionPayload: String? = null,
    arbiterBidPayload: String? = null,

    // Adapter and its listener
    createBannerAdapter: (listener: CloudXAdViewAdapterListener) -> CloudXAdViewAdapter,

    ) : AdViewAdapterWrapper {

    override val adValues =
        cloudXAdValues(auctionPayload, bidPayload, arbiterAuctionPayload, arbiterBidPayload)

    private val logger = CXLogger.forComponent("AdViewAdapterWrapper")

    /**
     * Scope being cancelled when ad has been destroyed.
     */
    private val scope = ThreadUtils.createMainScope(tag = "AdViewAdapterWrapper")
    /**
     * Replay of 4: each new collector first receives up to the four most recent events, then live
     * ones.
     */
    private val _event =
        MutableSharedFlow<AdViewAdapterWrapperEvent>(4)
    override val event = _event.asSharedFlow()

    /**
     * Keeps only the latest error and is never reset to null in this class.
     */
    private val _lastErrorEvent = MutableStateFlow<CloudXError?>(null)
    override val lastErrorEvent = _lastErrorEvent.asStateFlow()

    /**
     * Switched to true once by destroy; attachToAdViewContainer checks it before and after each
     * step that could overlap with teardown.
     */
    private val destroyed = AtomicBoolean(false)

    // Extra info reported with the load callback, merged into later event callbacks.
    @Volatile
    private var loadExtraInfo: Bundle? = null

    /**
     * Implementation of adapter callbacks, forwarding them to consumers.
     */
    private fun createAdapterListener(): CloudXAdViewAdapterListener {
        return object : CloudXAdViewAdapterListener {

            /**
             * Lets onAdImpression detect an impression that the adapter reports before its load
             * callback.
             */
            @Volatile
            var loadDelivered = false

            override fun onAdClicked(extraInfo: Bundle?) {
                // Tracking happens at once on the adapter's callback thread, while the event hop
                // goes through the scope. The load-time extra info is merged in.
                adLifecycleTracker.trackClick(placement, customData, effectiveExtraInfo(extraInfo))
                scope.launch {
                    _event.emit(Click)
                }
            }

            override fun onAdCollapsed(extraInfo: Bundle?) {
                scope.launch {
                    _event.emit(Collapsed)
                }
            }

            override fun onAdDisplayed(extraInfo: Bundle?) {
                scope.launch {
                    _event.emit(Show)
                }
            }

            override fun onAdError(error: CloudXError, extraInfo: Bundle?) {
                // The error is tracked before the Error event is emitted.
                adLifecycleTracker.trackError(error)

                scope.launch {
                    _event.emit(AdViewAdapterWrapperEvent.Error(error))
                    // Set after the emit, so collectors of event see the error before this state
                    // flow changes.
                    _lastErrorEvent.value = error
                }
            }

            override fun onAdExpanded(extraInfo: Bundle?) {
                scope.launch {
                    _event.emit(Expanded)
                }
            }

            override fun onAdHidden(extraInfo: Bundle?) {
                scope.launch {
                    _event.emit(Hide)
                }
            }

            override fun onAdImpression(extraInfo: Bundle?) {
                // Records the out-of-order case in addition to the normal impression tracking
                // below.
                if (!loadDelivered) {
                    adLifecycleTracker.trackImpressionBeforeLoad(placement, customData)
                }
                adLifecycleTracker.trackImpression(placement, customData, effectiveExtraInfo(extraInfo))
                scope.launch {
                    _event.emit(Impression)
                }
            }

            override fun onAdLoaded(adView: View, extraInfo: Bundle?) {
                loadDelivered = true
                // Kept so that later click and impression callbacks can merge it through
                // effectiveExtraInfo.
                loadExtraInfo = copyExtraInfo(extraInfo)
                scope.launch {
                    // The view is stored before Load is emitted, so anything reacting to Load,
                    // including load(), finds loadedView set. If the scope is already cancelled,
                    // neither step runs.
                    loadedView = adView
                    _event.emit(Load)
                }
            }
        }
    }

    /**
     * Before onAdLoaded runs, loadExtraInfo is null and only the event's own info is passed on.
     */
    private fun effectiveExtraInfo(eventExtraInfo: Bundle?): Bundle? {
        return mergeEventExtraInfo(loadExtraInfo, eventExtraInfo)
    }

    @Volatile
    internal var loadedView: View? = null
    /**
     * Property initializers run in declaration order, so scope, _event and loadedView already
     * exist when the adapter receives its listener.
     */
    private val bannerAdapter = createBannerAdapter(createAdapterListener())

    /**
     * Load banner ad. Returns [Success] in case ad was successfully loaded.
     */
    override suspend fun load(): CXResult<Unit> {
        // The collector is started before the load is dispatched, so a fast Load or Error is not
        // missed. If destroy cancels the scope, await throws CancellationException instead of
        // returning.
        val evtJob = scope.async {
            event.first { it is Load || it is AdViewAdapterWrapperEvent.Error }
        }

        val loadThreadRequirement = bannerAdapter.getLoadThreadRequirement()
        // Runs the adapter's load on whatever thread the adapter says it requires.
        dispatchAdapterOperation(loadThreadRequirement) {
            bannerAdapter.load(
                AdapterParamsFactory.createLoadParams()
            )
        }

        val event = evtJob.await()

        // The filter above admits only Load and Error, so the else branch means Load.
        return when (event) {
            is AdViewAdapterWrapperEvent.Error -> {
                event.error.toFailure()
            }

            else -> {
                Unit.toSuccess()
            }
        }
    }

    @Volatile
    private var attachedView: View? = null

    override fun attachToAdViewContainer() {
        if (destroyed.get()) return

        // Returns quietly when nothing has loaded yet or a view is already attached. Claiming
        // attachedView first makes a second call stop here.
        val view = loadedView ?: return
        if (attachedView != null) return
        attachedView = view

        // destroy may have run between the first check and the claim; the claim is undone so no
        // view is added.
        if (destroyed.get()) {
            attachedView = null
            return
        }

        adViewContainer.onAdd(view)
        // If destroy ran during onAdd, the view is removed here so it does not stay in the
        // container.
        if (destroyed.get()) {
            attachedView = null
            adViewContainer.onRemove(view)
            return
        }

        // A failing adapter hook is only logged, and the view stays attached.
        try {
            bannerAdapter.onAttachedToAdViewContainer()
        } catch (ex: Exception) {
            logger.e("onAttachedToAdViewContainer failed", ex)
        }
    }

    companion object {
        /** The main-thread removal that destroy posts (MultiCaseTask 0): takes the ad's view out of its container. */
        @JvmStatic
        fun a(wrapper: AdViewAdapterWrapperImpl, view: View) = wrapper.adViewContainer.onRemove(view)
    }

    override fun destroy() {
        // getAndSet makes the teardown run once, even when destroy is called repeatedly.
        if (!destroyed.getAndSet(true)) {
            // The scope is cancelled first, so callbacks arriving while the adapter is destroyed
            // launch no more emits.
            scope.cancel()
            bannerAdapter.destroy()
            val view = attachedView
            attachedView = null
            loadedView = null
            view?.let { v ->
                ThreadUtils.runOnMain {
                    adViewContainer.onRemove(v)
                }
            }
        }
    }
}
