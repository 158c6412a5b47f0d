/*
 * Gives publishers an app-open ad unit whose real work happens in a manager built later. A
 * coroutine started at construction waits for SDK initialization, validates the ad unit and builds
 * that manager with the current listeners. Load and show go to the manager once it exists. Until
 * then, load either queues through resolveQueuedLoad or fails, while show always fails. A
 * validation error is stored and replayed on every later call, and destroy cancels the scope and
 * releases the manager. Failure callbacks are posted through the scope rather than invoked inline.
 */
package io.cloudx.sdk.internal.ads.fullscreen.appopen

import android.app.Activity

import io.cloudx.sdk.CloudXAdFormat
import io.cloudx.sdk.CloudXAdRevenueListener
import io.cloudx.sdk.CloudXAppOpenAd
import io.cloudx.sdk.CloudXAppOpenListener
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.CXSdk
import io.cloudx.sdk.internal.UnloadedErrorCloudXAd
import io.cloudx.sdk.internal.ads.PubBidRequestExtras
import io.cloudx.sdk.internal.ads.resolveQueuedLoad
import io.cloudx.sdk.internal.config.validateAppOpenAdUnit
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

/**
 * App Open ad object implementation.
 */
internal class CXAppOpenAd(private val adUnitId: String) : CloudXAppOpenAd {

    private val logger = CXLogger.forAdUnit("CXAppOpenAd", adUnitId)
    /**
     * Runs the init job and every posted failure callback; once destroy cancels it, callbacks not
     * yet run are dropped.
     */
    private val scope = ThreadUtils.createMainScope("CXAppOpenAd")
    /**
     * Null until the init job validates the ad unit, and null again after destroy.
     */
    private var appOpenManager: AppOpenManager? = null
    /**
     * Passed to the manager as a function reference, so extras set after the manager is built can
     * still reach it.
     */
    private val pubBidRequestExtras = PubBidRequestExtras()
    /**
     * Volatile because destroy writes it while the queued-load lambda reads it from a suspended
     * coroutine.
     */
    @Volatile
    private var isDestroyed = false

    /**
     * Set only when validation fails; once set, load and show report it instead of trying the
     * manager.
     */
    private var adUnitError: CloudXError? = null

    override var listener: CloudXAppOpenListener? = null
        set(value) {
            field = value
            // If the manager is not built yet, the init job copies this field into it when it
            // creates it.
            appOpenManager?.listener = value
        }

    override var revenueListener: CloudXAdRevenueListener? = null
        set(value) {
            field = value
            appOpenManager?.revenueListener = value
        }

    /**
     * Suspends on the first state matching Initialized, so construction never blocks.
     */
    private val initJob: Job = scope.launch {
        val initializationState = CXSdk.instance.initState
            .first { it is InitializationState.Initialized }

        // The cast holds because first returned only once the predicate saw an Initialized state.
        val sdkContext = (initializationState as InitializationState.Initialized).sdkContext
        when (val adUnitResult = sdkContext.config.validateAppOpenAdUnit(adUnitId)) {
            is CXResult.Success -> {
                appOpenManager = sdkContext.appOpenManagerFactory.createAppOpenManager(
                    adUnitResult.value,
                    pubBidRequestExtras::toMap,
                ).also { manager ->
                    manager.listener = listener
                    // Copies listeners assigned before initialization finished.
                    manager.revenueListener = revenueListener
                }
            }

            is CXResult.Failure -> {
                adUnitError = adUnitResult.error
                logger.e(adUnitResult.error.formattedMessage)
            }
        }
    }

    override fun destroy() {
        logger.i("destroy()")
        if (guardDestroyed(isDestroyed, logger, "destroy")) return

        isDestroyed = true
        // Cancelling before clearing the manager stops the init job from creating a new manager
        // after destroy.
        initJob.cancel()
        scope.cancel()
        // Going through the setters while the manager still exists also clears the manager's
        // listeners before it is destroyed.
        listener = null
        revenueListener = null
        appOpenManager?.destroy()
        appOpenManager = null
    }

    /**
     * Returns false before initialization, after a validation failure and after destroy.
     */
    override fun isAdReady(): Boolean = appOpenManager?.isAdReady() == true

    override fun load() {
        logger.i("load()")
        if (guardDestroyed(isDestroyed, logger, "load")) return

        adUnitError?.let { error ->
            scope.launch {
                listener?.onAdLoadFailed(adUnitId, error)
            }
            return
        }

        // Delegates when a manager exists, and let returns on a non-null result; the code below
        // covers the case where no manager has been built yet.
        appOpenManager?.load()?.let { return }

        // Uninitialized means initialization has not been started, so this fails at once instead
        // of queuing a wait that would never end.
        if (CXSdk.instance.initState.value is InitializationState.Uninitialized) {
            val error = CloudXErrorCode.NOT_INITIALIZED.toCloudXError()
            logger.e(error.formattedMessage)
            scope.launch {
                listener?.onAdLoadFailed(adUnitId, error)
            }
            return
        }

        // The lambdas let resolveQueuedLoad read the manager, error and destroyed flag after the
        // wait, not as they are now.
        scope.launch {
            resolveQueuedLoad(
                CXSdk.instance.initState,
                initJob,
                { appOpenManager },
                { adUnitError },
                { isDestroyed },
                { manager -> manager.load() },
                { error -> listener?.onAdLoadFailed(adUnitId, error) },
                {
                    // Reached when initialization ends but the init job left neither a manager nor
                    // an error.
                    val error = CloudXErrorCode.INTERNAL_ERROR.toCloudXError(
                        "AppOpenManager unavailable after initialization",
                    )
                    logger.e(error.formattedMessage)
                    listener?.onAdLoadFailed(adUnitId, error)
                },
                logger,
            )
        }
    }

    /**
     * Errors from the extras store propagate to the caller rather than being reported through the
     * listener.
     */
    @Throws(JSONException::class)
    override fun setExtraParameter(key: String, value: Any?) {
        pubBidRequestExtras.set(key, value)
    }

    override fun show(activity: Activity, placement: String?, customData: String?) {
        logger.i("show(activity)")
        if (guardDestroyed(isDestroyed, logger, "show")) return

        val format = CloudXAdFormat.APP_OPEN
        adUnitError?.let { error ->
            scope.launch {
                listener?.onAdDisplayFailed(
                    ad = UnloadedErrorCloudXAd(
                        adFormat = format,
                        adUnitId = adUnitId,
                        placement = placement,
                    ),
                    error = error,
                )
            }
            return
        }

        // Unlike load, show never waits for initialization.
        appOpenManager?.show(activity, placement, customData)?.let { return }

        // With no manager, a not-yet-initialized SDK gives NOT_INITIALIZED; an initialized SDK
        // gives AD_NOT_READY.
        val error = if (CXSdk.instance.initState.value !is InitializationState.Initialized) {
            CloudXErrorCode.NOT_INITIALIZED.toCloudXError()
        } else {
            CloudXErrorCode.AD_NOT_READY.toCloudXError()
        }
        logger.e(error.formattedMessage)
        scope.launch {
            listener?.onAdDisplayFailed(
                ad = UnloadedErrorCloudXAd(
                    adFormat = format,
                    adUnitId = adUnitId,
                    placement = placement,
                ),
                error = error,
            )
        }
    }
}
