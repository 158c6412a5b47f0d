/*
 * Exposes an interstitial ad whose real work is done by an InterstitialManager that is created
 * asynchronously, only after the SDK reports it is initialized and the ad unit passes validation.
 * Until then, listeners are kept in fields, load requests are queued, and show reports a display
 * failure. The init coroutine writes interstitialManager or adUnitError, and every public call
 * reads them. Callbacks are posted through the main-thread scope, so they arrive after the calling
 * method has returned. destroy cancels pending work and releases the manager, and every call after
 * it is rejected by guardDestroyed.
 */
package io.cloudx.sdk.internal.ads.fullscreen.interstitial

import android.app.Activity
import io.cloudx.sdk.CloudXAdFormat
import io.cloudx.sdk.CloudXAdRevenueListener
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.CloudXInterstitialAd
import io.cloudx.sdk.CloudXInterstitialListener
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.CXSdk
import io.cloudx.sdk.internal.UnloadedErrorCloudXAd
import io.cloudx.sdk.internal.ads.PubBidRequestExtras
import io.cloudx.sdk.internal.ads.resolveQueuedLoad
import io.cloudx.sdk.internal.config.validateInterstitialAdUnit
import io.cloudx.sdk.internal.initialization.InitializationState
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import io.cloudx.sdk.internal.util.guardDestroyed
import io.cloudx.sdk.toCloudXError
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONException

internal class CXInterstitialAd(
    adUnitId: String,
) : CloudXInterstitialAd {

    private val logger = CXLogger.forAdUnit("CXInterstitialAd", adUnitId)

    // Main-thread scope for lifecycle, state changes, and callbacks.
    private val scope = ThreadUtils.createMainScope("CXInterstitialAd")

    // Helper for accumulating extra parameters
    private val pubBidRequestExtras = PubBidRequestExtras()

    private val adUnitId = adUnitId

    // --- Async initialization ---
    private var interstitialManager: InterstitialManager? = null

    /**
     * Set only when ad unit validation fails, and then the manager stays null. load and show check
     * this before the manager and report the stored error every time.
     */
    private var adUnitError: CloudXError? = null

    /**
     * Volatile so the write in destroy is visible to readers on other threads, including the
     * isDestroyed lambda passed to resolveQueuedLoad.
     */
    @Volatile
    private var isDestroyed: Boolean = false

    // Waits until the SDK is initialized, then validates the ad unit and creates its manager.
    private val initJob: Job = scope.launch {
        // first suspends until a matching state is emitted, so the cast cannot fail. If the SDK
        // never initializes, this coroutine waits until destroy cancels it.
        val initializedState = CXSdk.instance.initState.first { state ->
            state is InitializationState.Initialized
        } as InitializationState.Initialized

        // Build manager
        when (val result = initializedState.sdkContext.config.validateInterstitialAdUnit(adUnitId)) {
            is CXResult.Success -> {
                // Extras are passed as a function reference, so the manager can read values given
                // to setExtraParameter after it was created.
                initializedState.sdkContext.interstitialManagerFactory.createInterstitialManager(
                    adUnit = result.value,
                    pubBidRequestExtrasProvider = pubBidRequestExtras::toMap
                ).apply {
                    // Copies listeners that were assigned before the manager existed, since the
                    // setters below could only forward to a non-null manager.
                    listener = this@CXInterstitialAd.listener
                    revenueListener = this@CXInterstitialAd.revenueListener
                }.also { interstitialManager = it }
            }

            is CXResult.Failure -> {
                adUnitError = result.error
                logger.e(result.error.formattedMessage)
            }

        }
    }

    // --- Listeners ---
    override var listener: CloudXInterstitialListener? = null
        set(value) {
            field = value
            // Forwards only when the manager exists. Otherwise the init block picks the value up
            // later.
            interstitialManager?.listener = value
        }

    override var revenueListener: CloudXAdRevenueListener? = null
        set(value) {
            field = value
            interstitialManager?.revenueListener = value
        }

    // --- CloudXInterstitialAd implementation ---

    override fun load() {
        logger.i("load()")
        if (guardDestroyed(isDestroyed, logger, "load")) return
        adUnitError?.let { error ->
            scope.launch { listener?.onAdLoadFailed(adUnitId, error) }
            return
        }
        val manager = interstitialManager
        if (manager != null) {
            manager.load()
            return
        }
        // Without an initialized SDK there is no manager to wait for, so report the failure.
        val initState = CXSdk.instance.initState
        // Only the Uninitialized state fails here. Any other non-ready state falls through and the
        // load is queued.
        if (initState.value is InitializationState.Uninitialized) {
            val initError = CloudXErrorCode.NOT_INITIALIZED.toCloudXError()
            logger.e(initError.formattedMessage)
            scope.launch { listener?.onAdLoadFailed(adUnitId, initError) }
            return
        }
        // Initialization is in progress: queue the load until the manager is available.
        scope.launch {
            // The getters read the fields when they are called, so the queued load sees whatever
            // initJob has written by then rather than the values at the time load was called.
            resolveQueuedLoad(
                sdkInitState = initState,
                initJob = initJob,
                getManager = { interstitialManager },
                getAdUnitError = { adUnitError },
                isDestroyed = { isDestroyed },
                onLoaded = { it.load() },
                onAdUnitError = { listener?.onAdLoadFailed(adUnitId, it) },
                onManagerAbsent = {
                    val error = CloudXErrorCode.INTERNAL_ERROR.toCloudXError(
                        "InterstitialManager unavailable after initialization"
                    )
                    logger.e(error.formattedMessage)
                    listener?.onAdLoadFailed(adUnitId, error)
                },
                logger = logger,
            )
        }

    }

    /**
     * Returns false whenever there is no manager: before initialization, after a validation
     * failure, or after destroy.
     */
    override fun isAdReady(): Boolean = interstitialManager?.isAdReady() ?: false

    @Throws(JSONException::class)
    override fun setExtraParameter(key: String, value: Any?) {
        pubBidRequestExtras.set(key, value)
    }

    override fun show(activity: Activity, placement: String?, customData: String?) {
        logger.i("show(activity)")
        val adFormat = CloudXAdFormat.INTERSTITIAL
        if (guardDestroyed(isDestroyed, logger, "show")) return
        adUnitError?.let { error ->
            scope.launch {
                listener?.onAdDisplayFailed(
                    UnloadedErrorCloudXAd(adFormat, adUnitId, placement),
                    error
                )
            }
            return
        }
        val manager = interstitialManager
        if (manager != null) {
            manager.show(activity, placement, customData)
            return
        }
        // No manager yet: report a display failure, NOT_INITIALIZED before initialization completes
        // and AD_NOT_READY after it.
        val initError = if (CXSdk.instance.initState.value !is InitializationState.Initialized) {
            CloudXErrorCode.NOT_INITIALIZED.toCloudXError()
        } else {
            CloudXErrorCode.AD_NOT_READY.toCloudXError()
        }
        logger.e(initError.formattedMessage)
        scope.launch {
            listener?.onAdDisplayFailed(
                UnloadedErrorCloudXAd(adFormat, adUnitId, placement),
                initError
            )
        }
    }

    override fun destroy() {
        logger.i("destroy()")
        if (guardDestroyed(isDestroyed, logger, "destroy")) return
        // The flag is set first, so a queued load checking isDestroyed sees it. Cancelling initJob
        // keeps a manager from being created after teardown, and cancelling the scope drops
        // callbacks that have not yet run.
        isDestroyed = true
        initJob.cancel()
        scope.cancel()
        // Assigning null goes through the setters, which also clear the manager's listeners before
        // it is destroyed.
        listener = null
        revenueListener = null
        interstitialManager?.destroy()
        interstitialManager = null
    }
}
