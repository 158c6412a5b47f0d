/*
 * Mode 0 calls initialize() directly, so its exceptions reach the caller; any other mode runs it
 * under the time limit and logs failures instead of throwing them.
 */
package unnamed

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.seconds

/**
 * Runs an initializer. In timed mode the initialization is given up after 10 seconds,
 * the timeout is reported and the initializer is canceled.
 */
class InitializeWithTimeout(private val initializer: Initializer, private val mode: Int) {

    suspend fun run() {
        when (mode) {
            0 -> {
                initializer.initialize()
            }

            else -> {
                try {
                    withTimeout(10.seconds) { initializer.initialize() }
                } catch (e: TimeoutCancellationException) {
                    val exception = Exception("Timed out initializing " + initializer.javaClass.name)
                    // Picks the reporter: GlobalLogger.delegate if set, otherwise the shared
                    // fallback, creating and storing a DefaultLogger on first use so later
                    // timeouts reuse it.
                    var reporter = GlobalLogger.delegate
                    if (reporter == null) {
                        reporter = GlobalLogger.fallback
                        if (reporter == null) {
                            val created = DefaultLogger()
                            reporter = created
                            GlobalLogger.fallback = created
                        }
                    }
                    reporter.recordException(exception)
                    AppLog.logDebug("Timed out initializing " + initializer.javaClass.name)
                    initializer.onCanceled()
                } catch (e: Exception) {
                    // Other exceptions are logged and swallowed without calling onCanceled.
                    // TimeoutCancellationException is itself an Exception, so its catch must come
                    // first or timeouts would land here.
                    AppLogger.logError("Error initializing " + initializer.javaClass.name, e)
                }
            }
        }
    }
}
