/*
 * Declares the banner listener contract and the FrameLayout that holds a banner. When the view is
 * created it launches initJob, which waits for the SDK to reach Initialized and validates the ad
 * unit. It then either builds an AdViewManager that uses this view as its container, or records
 * the validation error. A listener, revenue listener or auto-refresh stop set before the manager
 * exists is kept in a field and copied onto the manager when it is built. load fails at once,
 * forwards to the manager, or waits for initialization. Window visibility feeds the shown flow
 * that the manager watches, and destroy tears everything down once.
 */
package io.cloudx.sdk

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import io.cloudx.sdk.internal.AdType
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.CXSdk
import io.cloudx.sdk.internal.ads.PubBidRequestExtras
import io.cloudx.sdk.internal.ads.banner.AdViewManager
import io.cloudx.sdk.internal.ads.banner.CXAdViewContainer
import io.cloudx.sdk.internal.ads.resolveQueuedLoad
import io.cloudx.sdk.internal.config.validateAdViewAdUnit
import io.cloudx.sdk.internal.initialization.InitializationState
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import io.cloudx.sdk.internal.util.guardDestroyed
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** Written from its callers (unnamed/WrapperHolder implements it): what a banner reports. */
interface CloudXAdViewListener {
    fun onAdLoaded(ad: CloudXAd)
    fun onAdLoadFailed(adUnitId: String, err: CloudXError)
    fun onAdClicked(ad: CloudXAd)
    fun onAdExpanded(ad: CloudXAd)
    fun onAdCollapsed(ad: CloudXAd)
}

/**
 * Written from its callers (unnamed/CloudXBannerAd; CloudX.createBanner makes it): the banner
 * view the app puts on screen. Once the SDK is initialized it validates its ad unit and gets an
 * [AdViewManager], which loads bids and puts the winning banner into this view.
 */
class CloudXAdView internal constructor(
    context: Context,
    private val adUnitId: String,
    private val adType: AdType,
) : FrameLayout(context), CloudXDestroyable {

    private val logger = CXLogger.forAdUnit("CloudXAdView", adUnitId)
    private val scope = ThreadUtils.createMainScope("CloudXAdView")
    private val pubBidRequestExtras = PubBidRequestExtras()
    /**
     * This is passed to the manager as bannerVisibility and is true only while the window is
     * visible and the view is attached.
     */
    private val shown = MutableStateFlow(false)

    private var manager: AdViewManager? = null
    /**
     * Set when ad unit validation fails, and every later load reports this error instead of
     * loading.
     */
    private var adUnitError: CloudXError? = null
    private var listener: CloudXAdViewListener? = null
    private var revenueListener: CloudXAdRevenueListener? = null
    /**
     * Remembers a stopAutoRefresh call made before the manager exists, so that initJob can replay
     * it.
     */
    private var autoRefreshStopped = false

    @Volatile
    private var isDestroyed = false

    /**
     * onAdd removes any previous banner first, so the view holds at most one child, which fills
     * the view and is centered.
     */
    private val container = object : CXAdViewContainer {
        override fun onAdd(view: View) {
            removeAllViews()
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        }

        override fun onRemove(view: View) = removeView(view)
    }

    private val initJob: Job = scope.launch {
        // first suspends until the state matches the predicate, so nothing below runs before
        // initialization, and the cast holds for the value it returns.
        val initialized = CXSdk.instance.initState.first { it is InitializationState.Initialized }
            as InitializationState.Initialized
        val sdkContext = initialized.sdkContext
        when (val result = sdkContext.config.validateAdViewAdUnit(adUnitId, adType)) {
            is CXResult.Success -> manager = sdkContext.adViewManagerFactory.createAdViewManager(
                context = context,
                adUnit = result.value,
                adType = adType,
                adViewContainer = container,
                bannerVisibility = shown,
                // The app sets no placement or custom data on the banner.
                placementProvider = { "" },
                customDataProvider = { "" },
                pubBidRequestExtrasProvider = pubBidRequestExtras::toMap,
            ).apply {
                // Copies the values set before the manager existed; later setters update the
                // manager directly.
                listener = this@CloudXAdView.listener
                revenueListener = this@CloudXAdView.revenueListener
                if (autoRefreshStopped) stopAutoRefresh()
            }

            is CXResult.Failure -> {
                adUnitError = result.error
                logger.e(result.error.formattedMessage)
            }
        }
    }

    /**
     * Takes effect at once when the manager exists; otherwise initJob copies it on.
     */
    fun setListener(listener: CloudXAdViewListener?) {
        this.listener = listener
        manager?.listener = listener
    }

    fun setRevenueListener(listener: CloudXAdRevenueListener?) {
        revenueListener = listener
        manager?.revenueListener = listener
    }

    /**
     * The flag is kept even when the manager exists, so the stop also holds for a manager built
     * later.
     */
    fun stopAutoRefresh() {
        autoRefreshStopped = true
        manager?.stopAutoRefresh()
    }

    fun load() {
        if (guardDestroyed(isDestroyed, logger, "load")) return
        // The stored error is reported through the scope, so onAdLoadFailed never runs inside
        // load's own call.
        adUnitError?.let { error ->
            scope.launch { listener?.onAdLoadFailed(adUnitId, error) }
            return
        }
        manager?.let { return it.load() }
        val initState = CXSdk.instance.initState
        // Before initialization has begun there is nothing to wait for, so the load fails with
        // NOT_INITIALIZED.
        if (initState.value is InitializationState.Uninitialized) {
            val error = CloudXErrorCode.NOT_INITIALIZED.toCloudXError()
            logger.e(error.formattedMessage)
            scope.launch { listener?.onAdLoadFailed(adUnitId, error) }
            return
        }
        scope.launch {
            // The lambdas give the current manager, error and destroyed flag at the moment they
            // are read, not their values at the time of this call.
            resolveQueuedLoad(
                sdkInitState = initState,
                initJob = initJob,
                getManager = { manager },
                getAdUnitError = { adUnitError },
                isDestroyed = { isDestroyed },
                onLoaded = { it.load() },
                onAdUnitError = { listener?.onAdLoadFailed(adUnitId, it) },
                onManagerAbsent = {
                    listener?.onAdLoadFailed(
                        adUnitId, CloudXErrorCode.INTERNAL_ERROR.toCloudXError("AdViewManager unavailable after initialization")
                    )
                },
                logger = logger,
            )
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // A window that is VISIBLE while the view is detached still gives false.
        shown.value = visibility == View.VISIBLE && isAttachedToWindow
    }

    override fun onDetachedFromWindow() {
        // Cleared before the superclass call, so the manager sees the banner as hidden when it
        // leaves the window.
        shown.value = false
        super.onDetachedFromWindow()
    }

    override fun destroy() {
        // guardDestroyed makes a second destroy do nothing.
        if (guardDestroyed(isDestroyed, logger, "destroy")) return
        isDestroyed = true
        // Cancelling initJob and then the scope stops a pending manager creation and any queued
        // load.
        initJob.cancel()
        scope.cancel()
        listener = null
        revenueListener = null
        // The manager is destroyed and dropped, so a later setter or load cannot reach it.
        manager?.destroy()
        manager = null
    }
}
