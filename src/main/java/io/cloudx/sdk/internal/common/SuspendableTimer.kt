package io.cloudx.sdk.internal.common

import android.os.SystemClock
import io.cloudx.sdk.CloudXDestroyable
import io.cloudx.sdk.internal.util.ThreadUtils
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Written from its callers (no first-commit file declares it; AdViewSuspendableTimer drives it):
 * a countdown that only runs while resumed. [reset] sets a new duration (paused or running),
 * [pause] keeps the time left, [resume] goes on from it, and [awaitTimeout] returns once the
 * whole duration has run.
 */
internal class SuspendableTimer(
    private val scope: CoroutineScope = ThreadUtils.createMainScope("SuspendableTimer"),
    private val clock: () -> Long = { SystemClock.elapsedRealtime() },
) : CloudXDestroyable {

    private var remainingMillis = 0L
    private var startedAt = 0L
    private var countdown: Job? = null
    private var timeout = CompletableDeferred<Unit>()

    fun reset(millis: Long, resume: Boolean) {
        countdown?.cancel()
        countdown = null
        remainingMillis = millis
        if (timeout.isCompleted) timeout = CompletableDeferred()
        if (resume) resume()
    }

    fun resume() {
        if (countdown != null || timeout.isCompleted) return
        startedAt = clock()
        val target = timeout
        countdown = scope.launch {
            delay(remainingMillis)
            remainingMillis = 0
            countdown = null
            target.complete(Unit)
        }
    }

    fun pause() {
        val running = countdown ?: return
        running.cancel()
        countdown = null
        remainingMillis = (remainingMillis - (clock() - startedAt)).coerceAtLeast(0)
    }

    suspend fun awaitTimeout() = timeout.await()

    override fun destroy() {
        scope.cancel()
        timeout.cancel()
    }

    companion object {
        /** The default clock's reading (ServiceFactory's default branch). */
        @JvmStatic
        fun a(): Any = SystemClock.elapsedRealtime()
    }
}
