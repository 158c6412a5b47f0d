/*
 * Loads and renders native ads for one ad unit. At construction it starts a coroutine on a
 * main-thread scope that waits for the SDK to finish initializing, validates the ad unit config
 * and builds a NativeManager whose providers read this loader's placement, custom data and extras.
 * Load calls go straight to that manager once it exists, report a stored error, or wait behind the
 * init coroutine. Listeners are kept here and also forwarded to the manager, so they reach it
 * whether set before or after init; destroy tears everything down and later calls stop at
 * guardDestroyed.
 */
package io.cloudx.sdk.internal.ads.nativead

import io.cloudx.sdk.CloudXAd
import io.cloudx.sdk.CloudXAdRevenueListener
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.CloudXNativeAdListener
import io.cloudx.sdk.CloudXNativeAdLoader
import io.cloudx.sdk.CloudXNativeAdView
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.CXSdk
import io.cloudx.sdk.internal.ads.PubBidRequestExtras
import io.cloudx.sdk.internal.config.validateNativeAdUnit
import io.cloudx.sdk.internal.initialization.InitializationState
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import io.cloudx.sdk.internal.util.guardDestroyed
import io.cloudx.sdk.toCloudXError
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Loads and renders native ads for a single ad unit.
 */
internal class CXNativeAdLoader(
    private val adUnitId: String
) : CloudXNativeAdLoader {

    internal val logger = CXLogger.forAdUnit("CXNativeAdLoader", adUnitId)
    private val scope = ThreadUtils.createMainScope("CXNativeAdLoader")

    private var nativeAdListener: CloudXNativeAdListener? = null
    private var revenueListener: CloudXAdRevenueListener? = null

    private var placement: String? = null
    private var customData: String? = null

    /**
     * Set once by destroy and checked by every public entry point and by a load that was waiting
     * on initJob.
     */
    @Volatile
    private var isDestroyed = false

    @Volatile
    private var isStartVideoUnmuted: Boolean = false

    @Volatile
    private var isVideoFullScreenDisabled: Boolean = false

    @Volatile
    private var isVideoMediaControlsHidden: Boolean = false

    internal val pubBidRequestExtras = PubBidRequestExtras()
    /**
     * Holds publisher-set values given to adapters; setLocalExtraParameter removes a key instead
     * of storing a null value, because ConcurrentHashMap does not accept null values.
     */
    private val adapterLocalExtras = ConcurrentHashMap<String, Any?>()

    /** Waits for SDK initialization, then validates the ad unit and creates the [NativeManager]. */
    private val initJob: Job = scope.launch {
        // Suspends until the state is neither Uninitialized nor Initializing. For example,
        // Uninitialized then Initializing then Initialized yields Initialized, and any other
        // settled state falls into the error branch below.
        val cxAdNetworkSdkConfig = CXSdk.instance.initState
            .filter { it !is InitializationState.Uninitialized }
            .first { it !is InitializationState.Initializing }

        if (cxAdNetworkSdkConfig !is InitializationState.Initialized) {
            val error = CloudXErrorCode.NOT_INITIALIZED.toCloudXError(
                "SDK initialization failed — native ad loader cannot function"
            )
            adUnitError = error
            logger.e(error.formattedMessage)
            return@launch
        }

        when (val result = cxAdNetworkSdkConfig.sdkContext.config.validateNativeAdUnit(
            adUnitId
        )) {
            is CXResult.Failure -> {
                adUnitError = result.error
                logger.e(result.error.formattedMessage)
            }

            is CXResult.Success -> {
                // The providers are lambdas and a function reference, so the manager reads the
                // loader's current placement, custom data and extras when it calls them. Setters
                // used after init therefore still take effect.
                val manager = cxAdNetworkSdkConfig.sdkContext.nativeManagerFactory.createNativeManager(
                    adUnit = result.value,
                    placementProvider = { placement },
                    customDataProvider = { customData },
                    pubBidRequestExtrasProvider = pubBidRequestExtras::toMap,
                    adapterLocalExtrasProvider = { buildAdapterLocalExtras() }
                )
                // Listeners set before init were stored only on this loader, so they are handed to
                // the new manager here.
                manager.setNativeAdListener(getNativeAdListener())
                manager.setRevenueListener(getRevenueListener())
                nativeManager = manager
            }
        }
    }

    /** Forwards the load to the [NativeManager], waiting for [initJob] when it isn't ready yet. */
    private fun loadInternal(adView: CloudXNativeAdView?) {
        // Stored errors are sent from a coroutine on the scope, so the listener runs after loadAd
        // returns rather than inside it.
        val err = adUnitError
        if (err != null) {
            scope.launch {
                getNativeAdListener()?.onNativeAdLoadFailed(adUnitId, err)
            }
            return
        }
        val manager = nativeManager
        if (manager != null) {
            manager.load(adView)
            return
        }
        // No initialization has started, so waiting on initJob could hang. The load fails
        // immediately instead.
        if (CXSdk.instance.initState.value is InitializationState.Uninitialized) {
            val error = CloudXErrorCode.NOT_INITIALIZED.toCloudXError()
            logger.e(error.formattedMessage)
            scope.launch {
                getNativeAdListener()?.onNativeAdLoadFailed(adUnitId, error)
            }
            return
        }
        // Initialization is still in progress, so this waits for initJob and then checks the
        // result fields again.
        scope.launch {
            initJob.join()
            // Drops the load if the loader was destroyed during the wait.
            if (isDestroyed) return@launch
            val e = adUnitError
            if (e != null) {
                getNativeAdListener()?.onNativeAdLoadFailed(adUnitId, e)
            } else {
                val m = nativeManager
                if (m != null) {
                    m.load(adView)
                } else {
                    // Reached only when initJob has finished but set neither adUnitError nor
                    // nativeManager.
                    val error = CloudXErrorCode.INTERNAL_ERROR.toCloudXError(
                        "NativeManager unavailable after initialization"
                    )
                    logger.e(error.formattedMessage)
                    getNativeAdListener()?.onNativeAdLoadFailed(adUnitId, error)
                }
            }
        }
    }

    override fun loadAd() {
        logger.i("loadAd()")
        if (guardDestroyed(isDestroyed, logger, "loadAd")) return

        loadInternal(null)
    }

    override fun loadAd(adView: CloudXNativeAdView) {
        logger.i("loadAd(adView)")
        if (guardDestroyed(isDestroyed, logger, "loadAd")) return

        loadInternal(adView)
    }

    /**
     * Unlike load, render does not wait for init. When there is no manager yet, it reports
     * AD_NOT_READY through onNativeAdLoadFailed synchronously on the caller's thread.
     */
    override fun render(adView: CloudXNativeAdView, ad: CloudXAd) {
        logger.i("render()")
        if (guardDestroyed(isDestroyed, logger, "render")) return

        val manager = nativeManager
        if (manager != null) {
            manager.render(adView, ad)
            return
        }

        val error = CloudXErrorCode.AD_NOT_READY.toCloudXError(
            "render() called before ad loaded or SDK initialized"
        )
        logger.e(error.formattedMessage)
        getNativeAdListener()?.onNativeAdLoadFailed(adUnitId, error)
    }

    override fun setPlacement(placement: String?) {
        this.placement = placement
    }

    override fun setExtraParameter(key: String, value: Any?) {
        pubBidRequestExtras.set(key, value)
    }

    override fun setLocalExtraParameter(key: String, value: Any?) {
        // Blank keys are rejected, and a null value deletes the key rather than storing it.
        if (key.isBlank()) {
            logger.w("Ignoring local extra parameter with empty key")
            return
        }
        if (value == null) {
            adapterLocalExtras.remove(key)
            return
        }
        adapterLocalExtras[key] = value
    }

    override fun setCustomData(customData: String?) {
        this.customData = customData
    }

    override fun setStartVideoUnmuted(isStartVideoUnmuted: Boolean) {
        this.isStartVideoUnmuted = isStartVideoUnmuted
    }

    override fun setVideoFullScreenDisabled(isVideoFullScreenDisabled: Boolean) {
        this.isVideoFullScreenDisabled = isVideoFullScreenDisabled
    }

    override fun isStartVideoUnmuted(): Boolean = isStartVideoUnmuted

    override fun isVideoFullScreenDisabled(): Boolean = isVideoFullScreenDisabled

    override fun setVideoMediaControlsHidden(isVideoMediaControlsHidden: Boolean) {
        this.isVideoMediaControlsHidden = isVideoMediaControlsHidden
    }

    override fun isVideoMediaControlsHidden(): Boolean = isVideoMediaControlsHidden

    /**
     * A second destroy returns at the guard. Listeners are cleared first so the manager is holding
     * null listeners when it is destroyed, then initJob and the whole scope are cancelled, which
     * also cancels any pending waiting loads.
     */
    override fun destroy() {
        logger.i("destroy()")
        if (guardDestroyed(isDestroyed, logger, "destroy")) return
        isDestroyed = true

        setNativeAdListener(null)
        setRevenueListener(null)

        nativeManager?.destroy()
        nativeManager = null

        initJob.cancel()
        scope.cancel()
    }

    /**
     * Frees a single loaded ad through the manager. The loader itself stays usable.
     */
    override fun destroy(ad: CloudXAd) {
        logger.i("destroy(ad)")
        if (guardDestroyed(isDestroyed, logger, "destroy(ad)")) return

        val manager = nativeManager
        if (manager != null) {
            manager.destroyAd(ad)
            return
        }

        logger.w("destroy(ad) called but NativeManager not yet available — nothing to clean up")
    }

    override fun getNativeAdListener(): CloudXNativeAdListener? = nativeAdListener

    override fun getRevenueListener(): CloudXAdRevenueListener? = revenueListener

    /**
     * The listener is stored locally so initJob can pass it on later, and it is forwarded now if
     * the manager already exists.
     */
    override fun setNativeAdListener(value: CloudXNativeAdListener?) {
        nativeAdListener = value
        nativeManager?.setNativeAdListener(value)
    }

    override fun setRevenueListener(value: CloudXAdRevenueListener?) {
        revenueListener = value
        nativeManager?.setRevenueListener(value)
    }

    /**
     * Copies the publisher map so the flags added below never change adapterLocalExtras. A flag is
     * written only when true, so a publisher entry under the same key survives when its flag is
     * false. For example, a publisher value of false for KEY_START_VIDEO_UNMUTED stays false if
     * isStartVideoUnmuted is false, and becomes true if it is true.
     */
    internal fun buildAdapterLocalExtras(): Map<String, Any?> {
        val resolved = HashMap<String, Any?>(adapterLocalExtras)
        if (isVideoFullScreenDisabled()) {
            resolved[KEY_VIDEO_FULLSCREEN_DISABLED] = true
        }
        if (isStartVideoUnmuted()) {
            resolved[KEY_START_VIDEO_UNMUTED] = true
        }
        if (isVideoMediaControlsHidden()) {
            resolved[KEY_VIDEO_MEDIA_CONTROLS_HIDDEN] = true
        }
        return resolved
    }

    /** Error from [initJob]; reported to the listener on load calls. */
    internal var adUnitError: CloudXError? = null
    /** Created in [initJob] once [validateNativeAdUnit] succeeds. */
    internal var nativeManager: NativeManager? = null

    companion object {
        /**
         * These are the keys buildAdapterLocalExtras uses for the three video flags. They can
         * overwrite publisher local extras that use the same key.
         */
        internal const val KEY_START_VIDEO_UNMUTED = "video_start_unmuted"
        internal const val KEY_VIDEO_FULLSCREEN_DISABLED = "video_disable_fullscreen"
        internal const val KEY_VIDEO_MEDIA_CONTROLS_HIDDEN = "video_hide_media_controls"
    }
}
