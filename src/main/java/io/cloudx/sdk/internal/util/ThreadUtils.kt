/*
 * Supplies the SDK's shared coroutine dispatchers, a helper that runs a block on the main thread,
 * and coroutine scope factories. Each scope from createScope pairs a dispatcher with a
 * SupervisorJob, so one failed child does not cancel its siblings. It also adds a handler that
 * logs uncaught exceptions and reports them to telemetry when an SDK instance exists.
 */
package io.cloudx.sdk.internal.util

import android.os.Handler
import android.os.Looper
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.CXSdk
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object ThreadUtils {

    val MainDispatcher: CoroutineDispatcher = Dispatchers.Main
    /**
     * Resolved on first access rather than when the object is initialised.
     */
    val MainImmediateDispatcher: CoroutineDispatcher by lazy { Dispatchers.Main.immediate }
    val IODispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Execute the given block on the main thread: directly when already on it,
     * otherwise posted to the main looper.
     */
    fun runOnMain(block: () -> Unit) {
        // Comparing loopers shows whether the caller is already on the main thread; in that case
        // the block runs synchronously before runOnMain returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
            return
        }
        mainHandler.post { block() }
    }

    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Creates a scope running on the IO dispatcher.
     */
    fun createIOScope(tag: String) = createScope(tag, IODispatcher)

    /**
     * Creates a scope running on the immediate main dispatcher.
     */
    fun createMainImmediateScope(tag: String) = createScope(tag, MainImmediateDispatcher)


    fun createMainScope(tag: String) = createScope(tag, MainDispatcher)


    internal fun createScope(
        tag: String,
        dispatcher: CoroutineDispatcher = MainDispatcher
    ): CoroutineScope = CoroutineScope(
        dispatcher + SupervisorJob() + object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                CXLogger.e(tag, "Uncaught coroutine exception", exception)
                // Falls back to the exception's class name when its message is null.
                val error = "Uncaught coroutine exception in $tag: ${exception.message
                    ?: exception::class.simpleName}"
                val stackTrace = exception.stackTraceToString()
                // Telemetry failures are swallowed so the exception handler itself cannot throw.
                // Nothing is sent when no SDK instance is available.
                runCatching {
                    CXSdk.instanceOrNull?.getSdkContext()?.eventTelemetryTracker?.trackError(error, stackTrace)
                }
            }
        }
    )
}
