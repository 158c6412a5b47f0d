/*
 * Gates a SuspendableTimer so it counts down only while auto-refresh is on and the banner
 * container is visible or the visibility check is bypassed. Visibility arrives from a StateFlow
 * collected on a main scope. Any change to visibility, bypass or auto-refresh recomputes the gate
 * and resumes or pauses the timer. destroy cancels the collector and destroys the timer.
 */
package io.cloudx.sdk.internal.ads.banner

import io.cloudx.sdk.CloudXDestroyable
import io.cloudx.sdk.internal.common.SuspendableTimer
import io.cloudx.sdk.internal.util.ThreadUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow

internal class AdViewSuspendableTimer(
    bannerContainerVisibility: StateFlow<Boolean>,
    autoRefreshEnabled: Boolean = true,
    private val suspendableTimer: SuspendableTimer = SuspendableTimer(),
    private val scope: CoroutineScope = ThreadUtils.createMainScope("AdViewSuspendableTimer"),
) : CloudXDestroyable {

    internal var isVisible = false

    var bypassVisibilityCheck: Boolean = false
        set(value) {
            field = value
            updateTimerState()
        }

    var isAutoRefreshEnabled = autoRefreshEnabled
        private set(value) {
            field = value
            updateTimerState()
        }

    init {
        scope.launch {
            bannerContainerVisibility.collect {
                isVisible = it
                updateTimerState()
            }
        }
    }

    private fun SuspendableTimer.resumeOrPause(resume: Boolean) = if (resume) resume() else pause()

    private fun updateTimerState() {
        // Example: hidden, bypass on and auto-refresh on resumes the timer, while auto-refresh off
        // pauses it whatever the visibility.
        val shouldResume = (isVisible || bypassVisibilityCheck) && isAutoRefreshEnabled
        suspendableTimer.resumeOrPause(shouldResume)
    }

    suspend fun awaitTimeout(refreshDurationMillis: Long) {
        // The timer is reset paused so a new countdown starts only if the current gate allows it.
        suspendableTimer.reset(refreshDurationMillis, resume = false)
        updateTimerState()
        suspendableTimer.awaitTimeout()
    }

    fun pause() {
        isAutoRefreshEnabled = false
    }

    fun resume() {
        isAutoRefreshEnabled = true
    }

    override fun destroy() {
        scope.cancel()
        suspendableTimer.destroy()
    }
}
