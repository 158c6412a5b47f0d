// Stands in for the Fotoapparat fork's main-thread executor service (not served by any registry):
// posts each task to the main looper.
package io.fotoapparat.concurrent

import android.os.Handler
import android.os.Looper
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.TimeUnit

class MainThreadExecutorService : AbstractExecutorService() {
    private val handler = Handler(Looper.getMainLooper())
    @Volatile private var shutdown = false

    override fun execute(command: Runnable) {
        handler.post(command)
    }

    override fun shutdown() {
        shutdown = true
    }

    override fun shutdownNow(): List<Runnable> {
        shutdown = true
        return emptyList()
    }

    override fun isShutdown(): Boolean = shutdown

    override fun isTerminated(): Boolean = shutdown

    override fun awaitTermination(timeout: Long, unit: TimeUnit): Boolean = shutdown
}
