package unnamed

import com.zenrolio.foundation.android.ZenrolioExceptionHandler

/**
 * Reports an uncaught exception, then hands it to the handler that was the default before.
 */
class ChainedExceptionHandler(private val handler: ZenrolioExceptionHandler) : Thread.UncaughtExceptionHandler {
    private val previous: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        handler.report(thread, throwable)
        previous?.uncaughtException(thread, throwable)
    }
}
