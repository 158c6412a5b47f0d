/*
 * Wraps a rewarded ad whose real work is done by a RewardedManager that is built only after the
 * SDK reaches the Initialized state. At construction, initJob waits for initialization and
 * validates the ad unit. It then either creates the manager with the current listeners or records
 * adUnitError. load() and show() check, in order, the destroyed flag, the stored ad unit error and
 * the manager. A load that arrives before the manager exists is queued through resolveQueuedLoad,
 * while show fails at once. destroy() stops the pending setup, cancels the scope and releases the
 * listeners and the manager.
 */
package io.cloudx.sdk.internal.ads.fullscreen.rewarded

import android.app.Activity
import io.cloudx.sdk.CloudXAdFormat
import io.cloudx.sdk.CloudXAdRevenueListener
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.CloudXRewardedAd
import io.cloudx.sdk.CloudXRewardedListener
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.CXSdk
import io.cloudx.sdk.internal.UnloadedErrorCloudXAd
import io.cloudx.sdk.internal.ads.PubBidRequestExtras
import io.cloudx.sdk.internal.ads.resolveQueuedLoad
import io.cloudx.sdk.internal.config.validateRewardedAdUnit
import io.cloudx.sdk.internal.initialization.InitializationState
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import io.cloudx.sdk.internal.util.guardDestroyed
import io.cloudx.sdk.toCloudXError
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class CXRewardedAd(
    private val adUnitId: String
) : CloudXRewardedAd {

    private val logger = CXLogger.forAdUnit("CXRewardedAd", adUnitId)
    private val scope = ThreadUtils.createMainScope("CXRewardedAd")

    private var adUnitError: CloudXError? = null
    private var rewardedManager: RewardedManager? = null

    @Volatile
    private var isDestroyed: Boolean = false

    // Store extras for later injection into PubBidRequest
    private val pubBidRequestExtras = PubBidRequestExtras()

    /**
     * Before the manager exists, only the field is set, and initJob copies it into the manager
     * when it is created. After that, the setter forwards every change to the manager.
     */
    override var listener: CloudXRewardedListener? = null
        set(value) {
            field = value
            rewardedManager?.listener = value
        }

    override var revenueListener: CloudXAdRevenueListener? = null
        set(value) {
            field = value
            rewardedManager?.revenueListener = value
        }

    /**
     * Returns false until initJob has created a manager, and also after the ad is destroyed or the
     * ad unit has failed validation.
     */
    override fun isAdReady(): Boolean = rewardedManager?.isAdReady() ?: false

    override fun setExtraParameter(key: String, value: Any?) {
        // The manager receives a reference to snapshot rather than a copy, so it can see values
        // set after it was created.
        pubBidRequestExtras.set(key, value)
    }

    override fun load() {
        logger.i("load()")

        if (guardDestroyed(isDestroyed, logger, "load")) return

        // Failure callbacks are posted through scope, so the listener is never invoked
        // synchronously inside load().
        adUnitError?.let { err ->
            scope.launch {
                listener?.onAdLoadFailed(adUnitId, err)
            }
            return
        }

        rewardedManager?.let { manager ->
            manager.load()
            return
        }

        val initState = CXSdk.instance.initState.value
        // Only Uninitialized fails immediately. Any other state that is not yet Initialized falls
        // through to the queued path below.
        if (initState is InitializationState.Uninitialized) {
            val error = CloudXErrorCode.NOT_INITIALIZED.toCloudXError()
            logger.e(error.formattedMessage)
            scope.launch {
                listener?.onAdLoadFailed(adUnitId, error)
            }
            return
        }

        scope.launch {
            // The state is passed as lambdas so that resolveQueuedLoad reads the manager, the
            // error and the destroyed flag at the moment it resumes, not as they were when load()
            // was called.
            resolveQueuedLoad(
                sdkInitState = CXSdk.instance.initState,
                initJob = initJob,
                getManager = { rewardedManager },
                getAdUnitError = { adUnitError },
                isDestroyed = { isDestroyed },
                onLoaded = { it.load() },
                onAdUnitError = { error -> listener?.onAdLoadFailed(adUnitId, error) },
                onManagerAbsent = {
                    val error =
                        CloudXErrorCode.INTERNAL_ERROR.toCloudXError("RewardedManager unavailable after initialization")
                    logger.e(error.formattedMessage)
                    listener?.onAdLoadFailed(adUnitId, error)
                },
                logger = logger
            )
        }
    }

    override fun show(activity: Activity, placement: String?, customData: String?) {
        logger.i("show(activity)")

        val adFormat = CloudXAdFormat.REWARDED

        if (guardDestroyed(isDestroyed, logger, "show")) return

        adUnitError?.let { err ->
            scope.launch {
                listener?.onAdDisplayFailed(
                    UnloadedErrorCloudXAd(adFormat, adUnitId, placement),
                    err
                )
            }
            return
        }

        rewardedManager?.let { manager ->
            manager.show(activity, placement, customData)
            return
        }

        val initState = CXSdk.instance.initState.value
        // Unlike load, show is never queued. Without a manager it fails: NOT_INITIALIZED before
        // initialization completes and AD_NOT_READY after it.
        val error = if (initState !is InitializationState.Initialized) {
            CloudXErrorCode.NOT_INITIALIZED.toCloudXError()
        } else {
            CloudXErrorCode.AD_NOT_READY.toCloudXError()
        }
        logger.e(error.formattedMessage)
        scope.launch {
            listener?.onAdDisplayFailed(
                UnloadedErrorCloudXAd(adFormat, adUnitId, placement),
                error
            )
        }
    }

    override fun destroy() {
        logger.i("destroy()")

        if (guardDestroyed(isDestroyed, logger, "destroy")) return
        // The flag is set before any teardown, so load, show or a repeated destroy that runs
        // afterwards is rejected by guardDestroyed.
        isDestroyed = true

        // Cancelling initJob prevents a manager from being created and assigned after destroy.
        initJob.cancel()
        scope.cancel()
        // Assigning through the setter also clears the listener on the manager before the manager
        // is destroyed.
        listener = null
        revenueListener = null

        rewardedManager?.destroy()
        rewardedManager = null
    }

    // Waits for SDK initialization, then validates the ad unit and creates its manager
    private val initJob: Job = scope.launch {
        val initializedSdk =
            CXSdk.instance.initState.first { it is InitializationState.Initialized } as InitializationState.Initialized

        when (val result = initializedSdk.sdkContext.config.validateRewardedAdUnit(adUnitId)) {
            is CXResult.Success -> {
                val adUnit = result.value

                rewardedManager = initializedSdk.sdkContext.rewardedManagerFactory.createRewardedManager(
                    adUnit,
                    pubBidRequestExtras::snapshot
                ).apply {
                    listener = this@CXRewardedAd.listener
                    revenueListener = this@CXRewardedAd.revenueListener
                }
            }

            is CXResult.Failure -> {
                // Storing the error makes every later load or show fail immediately with it
                // instead of waiting.
                adUnitError = result.error
                logger.e(result.error.formattedMessage)
            }
        }
    }
}
