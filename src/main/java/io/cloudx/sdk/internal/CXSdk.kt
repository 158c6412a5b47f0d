package io.cloudx.sdk.internal

import android.content.Context
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.CloudXInitializationConfiguration
import io.cloudx.sdk.CloudXInitializationListener
import io.cloudx.sdk.toCloudXError
import io.cloudx.sdk.internal.config.ConfigService
import io.cloudx.sdk.internal.initialization.InitializationService
import io.cloudx.sdk.internal.initialization.InitializationState
import io.cloudx.sdk.internal.privacy.ManualPrivacyState
import io.cloudx.sdk.internal.telemetry.toTelemetryError
import io.cloudx.sdk.internal.telemetry.TelemetryMetric
import io.cloudx.sdk.internal.telemetry.TelemetryMetricsCollector
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.toFailure
import io.cloudx.sdk.internal.util.ThreadUtils
import io.cloudx.sdk.internal.httpclient.UserAgentProvider
import io.cloudx.sdk.internal.httpclient.WebViewInfoProvider
import io.cloudx.sdk.internal.advertisingid.AdvertisingIdProvider
import io.cloudx.sdk.internal.appsetid.AppSetIdProvider
import io.cloudx.sdk.internal.deviceinfo.MobileCarrierProvider
import io.cloudx.sdk.internal.appinfo.AppInfoProvider
import io.cloudx.sdk.internal.state.InstallIdProvider
import io.cloudx.sdk.internal.connector.AdRevenueConnectorResolver
import io.cloudx.sdk.internal.connector.IntegrationTelemetryResolver
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors
import kotlin.time.measureTimedValue
import unnamed.SdkThreadFactory

/**
 * CXSdk is a thread-safe SDK initialization manager.
 * It ensures that the SDK is initialized only once, prevents re-initialization attempts,
 * and supports deinitialization.
 *
 * Provides instance-based API.
 * Use [instance] for async operations with listener.
 * Use [getSdkContext] for direct access for already initialized SDK context.
 */
internal class CXSdk(
    // The coroutine scope for managing the lifecycle of CXSdkContext.
    private val scope: CoroutineScope = ThreadUtils.createMainScope("CXSdk"),
    private val initService: InitializationService = InitializationService(),
    private val telemetryMetricsCollector: TelemetryMetricsCollector = TelemetryMetricsCollector.instance,
    private val ioDispatcher: CoroutineDispatcher = ThreadUtils.IODispatcher,
) {
    /**
     * Written from ioDispatcher during initialization and read or cleared by deinitialize on any
     * thread.
     */
    @Volatile
    private var activeConfigService: ConfigService? = null

    private val logger = CXLogger.forComponent("CXSdk")

    /**
     * Mutex to ensure thread-safe initialization.
     * Prevents race conditions when multiple coroutines attempt to initialize the SDK.
     */
    private val initMutex = Mutex()

    /**
     * Monotonic generation counter that increments with every initialization attempt or deinitialize call.
     * Initialization captures this value before starting work.
     * After completion, the result is accepted only when the captured value matches the current one.
     */
    @Volatile
    private var initGeneration = 0L

    /** Guards changes to [initGeneration] and the generation check before publishing state. */
    private val stateLock = Any()

    /**
     * A dedicated pool of 4 daemon threads for device-signal warm-up work.
     *
     * Keeping this work on its own pool stops it from competing with the main
     * SDK initialization call (initService.initialize) on [ioDispatcher].
     */
    private val warmUpDispatcher = Executors.newFixedThreadPool(4, SdkThreadFactory()).asCoroutineDispatcher()

    private val warmUpScope = ThreadUtils.createScope("CXSdkWarmUp", warmUpDispatcher)

    /**
     * Represents the current state of the SDK initialization.
     * Provides thread-safe access to the initialization state.
     *
     * Private mutable state. Public API is [initState].
     */
    private val _initState = MutableStateFlow<InitializationState>(InitializationState.Uninitialized)

    // Public API - Read-Only
    val initState: StateFlow<InitializationState> = _initState.asStateFlow()

    companion object {
        // Kotlin's default lazy is synchronized, so exactly one CXSdk is created on first access
        // from any thread.
        private val _instance: Lazy<CXSdk> = lazy { CXSdk() }

        /**
         * Provides access to the singleton [CXSdk] instance.
         *
         * The SDK must be initialized via [initialize] before using other operations.
         */
        val instance: CXSdk
            get() = _instance.value

        /**
         * Returns the singleton [CXSdk] instance if it has been created, or null.
         * Use this when checking SDK state without forcing instance creation.
         */
        internal val instanceOrNull: CXSdk?
            get() = if (_instance.isInitialized()) _instance.value else null

        private const val WARM_UP_THREADS = 4

        /** A warm-up thread of [warmUpDispatcher]'s pool, which [SdkThreadFactory] creates. */
        @JvmStatic
        fun newWarmUpThread(runnable: Runnable) = Thread(runnable, "CXSdkWarmUp").apply {
            // Daemon threads do not keep the JVM alive at shutdown.
            isDaemon = true
        }
    }

    /**
     * Initializes the CloudX SDK with the given application context.
     *
     * This method can be called from any thread; the work is launched on the internal [scope].
     *
     * Initialization details:
     * - The [CXSdkContext] is created asynchronously within the internal [scope].
     * - The operation is **thread-safe** and guarded by a [Mutex], so concurrent calls will not overlap.
     * - If the SDK is already initialized, the [listener] is immediately notified with
     *   [CloudXInitializationListener.onInitialized] and no re-initialization occurs.
     * - If the SDK is unexpectedly found initializing, the [listener] is notified with
     *   [CloudXInitializationListener.onInitializationFailed] with an internal error.
     * - If not, initialization starts and the [listener] is called when it completes (success or error)
     *   via [CloudXInitializationListener.onInitialized] / [CloudXInitializationListener.onInitializationFailed].
     *
     * @param context The context used for initialization; its application context is used
     * @param configuration The initialization configuration (app key, plugin version, etc.)
     * @param listener Optional [CloudXInitializationListener] to receive success or failure callbacks
     */
    fun initialize(
        context: Context,
        configuration: CloudXInitializationConfiguration,
        listener: CloudXInitializationListener?
    ) {
        // Use application context to prevent activity leaks.
        // SDK should never hold Activity/Service references directly.
        val appContext = context.applicationContext

        // Start device-signal warm-up early on warmUpScope so it overlaps with initialization.
        warmUpDeviceSignals(appContext)

        scope.launch {
            initMutex.withLock {
                // Reading the state and acting on it under the mutex makes the check and the
                // transition atomic across concurrent initialize calls.
                when (initState.value) {
                    is InitializationState.Uninitialized -> {
                        // perform initialization
                        performInitialization(context.applicationContext, configuration, listener)
                    }

                    is InitializationState.Initializing -> {
                        // The mutex should prevent reaching this state here.
                        logger.w("Unexpected Initializing state inside mutex")
                        // Listener callbacks in this block run while initMutex is held, so a
                        // concurrent initialize waits until they return.
                        listener?.onInitializationFailed(
                            CloudXErrorCode.INTERNAL_ERROR.toCloudXError()
                        )
                    }

                    is InitializationState.Initialized -> {
                        // already initialized -> notify listener with success
                        listener?.onInitialized(CXSdkConfiguration)
                    }
                }
            }
        }
    }

    /**
     * Deinitializes the SDK, clearing the current context and cancelling all coroutines.
     * If you need to reinitialize the SDK with a different context, this method is required.
     * Note: After calling this method, you must call [initialize] to re-initialize the SDK.
     *
     * This method can be called from any thread.
     */
    fun deinitialize() {
        // Deinitialize does not take initMutex. Ordering against an in-flight initialization
        // relies on initGeneration instead.
        logger.i("Deinitializing SDK")
        // Increment generation FIRST so any in-flight init that completes after this point
        // is discarded, regardless of whether the SDK was Initializing or Initialized.
        synchronized(stateLock) { initGeneration++ }
        // Cancel the coroutine scopes' work immediately so in-flight work stops. Only their children
        // are cancelled, so a later initialize can run on them, as the doc above says.
        scope.coroutineContext.cancelChildren()
        // Warm-up runs on its own scope, so it has to be cancelled separately from scope.
        warmUpScope.coroutineContext.cancelChildren()

        // activeConfigService is set from inside initService.initialize, before a CXSdkContext
        // exists. Cancelling it here reaches the config service even while initialization is still
        // running.
        activeConfigService?.cancel()

        // Stop SDK services
        getSdkContext()?.configService?.cancel()
        // getSdkContext reads _initState, so these service shutdowns must stay above the reset to
        // Uninitialized at the end, or they would all see null.
        getSdkContext()?.neftaService?.cancel()

        // Reset logger to default handler
        CXLogger.resetHandlers()

        getSdkContext()?.metricsTelemetryTracker?.stop()
        getSdkContext()?.ilrdTracker?.stop()

        // Reset telemetry metrics collector
        telemetryMetricsCollector.detachTracker()

        // Stop adapter privacy forwarder
        getSdkContext()?.adapterPrivacyForwarder?.stopListening()

        // Final clear
        ManualPrivacyState.clear()
        // The reset comes last so the getSdkContext calls above still see the initialized context.
        _initState.value = InitializationState.Uninitialized
        activeConfigService = null
    }

    /**
     * Helper: Calls initialization service and returns result.
     * Uses withContext for cancellation support.
     */
    private suspend fun initializeSdkContext(
        context: Context,
        configuration: CloudXInitializationConfiguration
    ): CXResult<CXSdkContext> {
        return try {
            withContext(ioDispatcher) {
                initService.initialize(
                    context,
                    configuration.appKey,
                    configuration.pluginVersion
                ) { service ->
                    activeConfigService = service
                }
            }
        } catch (e: CancellationException) {
            // CRITICAL: Must re-throw CancellationException to maintain structured concurrency
            throw e
        } catch (e: Exception) {
            // Any non-cancellation exception becomes a Failure, so the caller handles thrown
            // errors and failed results the same way.
            e.toCloudXError().toFailure()
        }
    }

    private fun trackSdkInit(durationMs: Long, error: CloudXError? = null) {
        telemetryMetricsCollector.track(
            TelemetryMetric.SdkInit(
                durationMs,
                error?.toTelemetryError()
            )
        )
    }

    /**
     * Helper: Runs initialization, updates the state and notifies the listener.
     */
    private suspend fun performInitialization(
        context: Context,
        configuration: CloudXInitializationConfiguration,
        listener: CloudXInitializationListener?
    ) {
        // Ensure appKey is not empty or blank before initialization
        if (configuration.appKey.isBlank()) {
            // Fails fast without touching initGeneration or _initState, so the SDK stays
            // Uninitialized.
            logger.e("App key is blank or empty")
            listener?.onInitializationFailed(CloudXErrorCode.INVALID_APP_KEY.toCloudXError())
            return
        }

        // The generation is claimed only after the app key check. A blank key leaves both the
        // counter and the state untouched.
        val generation = synchronized(stateLock) {
            _initState.value = InitializationState.Initializing
            ++initGeneration
        }

        // Measures elapsed time across the suspension on ioDispatcher, not just CPU time.
        val (result, duration) = try {
            measureTimedValue { initializeSdkContext(context, configuration) }
        } catch (e: CancellationException) {
            // Reset state only if no deinitialize or newer attempt has taken over. Otherwise this
            // would clobber the state they set.
            if (generation == initGeneration) {
                _initState.value = InitializationState.Uninitialized
            }
            throw e
        }

        // Deinitialize or a newer attempt has bumped initGeneration since this attempt began. Its
        // result must not overwrite state, notify the listener or record telemetry.
        if (generation != initGeneration) {
            val resultType = if (result.isSuccess) "success" else "failure"
            logger.i("Discarding stale initialization $resultType (generation $generation, current $initGeneration)")
            return
        }

        val durationMs = duration.inWholeMilliseconds
        // Telemetry is recorded only for the current generation. Duration is truncated, so 1999.9
        // ms is reported as 1999.
        trackSdkInit(durationMs, error = result.failureOrNull())

        when (result) {
            is CXResult.Success -> {
                val sdkContext = result.value
                logger.i("CloudX SDK initialization succeeded in ${durationMs}ms")

                // Update state, unless deinitialize has claimed a newer generation meanwhile.
                val isCurrent = synchronized(stateLock) {
                    (generation == initGeneration).also { current ->
                        if (current) _initState.value = InitializationState.Initialized(sdkContext)
                    }
                }
                if (!isCurrent) return

                // State is already Initialized here, so getSdkContext returns the context inside
                // the callback. Background refresh and connector resolution start only after the
                // listener returns.
                listener?.onInitialized(CXSdkConfiguration)

                // Start refreshing config in the background.
                activeConfigService?.startBackgroundRefresh()

                // Resolve and register ad revenue connectors and integration telemetry on IO.
                withContext(ioDispatcher) {
                    // These run after the listener has been told of success, so their outcome
                    // never changes what the listener saw.
                    AdRevenueConnectorResolver.resolveAndRegister(metricsTelemetryTracker = sdkContext.metricsTelemetryTracker)
                    IntegrationTelemetryResolver.resolveAndAttach(sdkContext.eventTelemetryTracker)
                }
            }

            is CXResult.Failure -> {
                val error = result.error
                logger.e("CloudX SDK initialization failed: ${error.formattedMessage}", error.cause)

                // Reset state on failure - allows retry
                _initState.value = InitializationState.Uninitialized

                listener?.onInitializationFailed(error)
            }
        }
    }

    /**
     * Warms up device-info providers concurrently on [warmUpScope].
     */
    private fun warmUpDeviceSignals(appContext: Context) {
        // Warm-up is launched on every initialize call, even when already initialized. It is not
        // awaited, so initialization never waits on it.
        warmUpScope.launch { UserAgentProvider.instance(appContext).warmUp() }
        warmUpScope.launch { WebViewInfoProvider.instance(appContext).warmUp() }
        warmUpScope.launch { AdvertisingIdProvider.instance(appContext).warmUp() }
        warmUpScope.launch { AppSetIdProvider.instance(appContext).warmUp() }
        warmUpScope.launch { MobileCarrierProvider.instance(appContext).warmUp() }
        warmUpScope.launch { AppInfoProvider.instance(appContext).warmUp() }
        warmUpScope.launch { InstallIdProvider.instance(appContext).warmUp() }
    }

    /**
     * Returns the SDK context if initialized, null otherwise.
     */
    fun getSdkContext(): CXSdkContext? {
        // Returns null while Initializing, as well as when Uninitialized.
        return (initState.value as? InitializationState.Initialized)?.sdkContext
    }
}
