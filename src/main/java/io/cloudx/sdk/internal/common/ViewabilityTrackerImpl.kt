/*
 * A coroutine launched on the given scope at construction polls the view every 100 ms. Each poll
 * measures the visible share of the view with getLocalVisibleRect and publishes it through two
 * StateFlows: the exposure and whether the view is viewable. Both are handed out as ValueHolders
 * that read and collect the current state. Qualification is a single emission into a SharedFlow
 * exposed as the MarkerContract. Polling ends after that emission or when destroy cancels the job.
 */
package io.cloudx.sdk.internal.common

import android.graphics.Rect
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.MarkerContract
import unnamed.ValueHolder

/**
 * Written from its caller (CloudXRendererNativeAd; no first-commit file declares it): watches
 * [view] from [scope] and qualifies the impression once at least half of it has been on screen
 * for one continuous second.
 */
internal fun createViewabilityTracker(view: View, scope: CoroutineScope): ViewabilityTracker =
    PollingViewabilityTracker(view, scope)

private class PollingViewabilityTracker(view: View, scope: CoroutineScope) : ViewabilityTracker {
    private val viewable = MutableStateFlow(false)
    private val exposureState = MutableStateFlow(ViewExposure.None)
    // With replay = 1, a collector that starts after qualification still receives the one emitted
    // marker.
    private val qualified = MutableSharedFlow<Unit>(replay = 1)

    override val isViewable: ValueHolder = holder(viewable)
    override val exposure: ValueHolder = holder(exposureState)
    override val qualifiedImpression: MarkerContract = object : MarkerContract {
        override suspend fun collect(collector: FlowCollector<Any?>) = qualified.collect(collector)
    }

    private val job: Job = scope.launch {
        var visibleSince = -1L
        val rect = Rect()
        while (isActive) {
            // Multiplying as Long keeps large views from overflowing Int. A zero-sized view yields
            // a percent of 0, so the division below never runs with area 0.
            val area = view.width.toLong() * view.height
            val shown = view.isShown && view.getLocalVisibleRect(rect)
            // For example, a 200x100 view with a visible rect of 200x60 gives 100*12000/20000 = 60
            // percent, which counts as viewable.
            val percent = if (area > 0 && shown) 100f * rect.width() * rect.height() / area else 0f
            exposureState.value = if (percent > 0f) {
                ViewExposure(percent, ViewExposureRectangle(rect.left, rect.top, rect.width(), rect.height()))
            } else ViewExposure.None
            viewable.value = percent >= 50f
            if (viewable.value) {
                val now = System.currentTimeMillis()
                if (visibleSince < 0) visibleSince = now
                // Any poll below 50 percent resets visibleSince. The second must therefore be
                // continuous, and qualification lands on the first poll at least 1000 ms after the
                // first viewable poll.
                if (now - visibleSince >= 1000) {
                    qualified.emit(Unit)
                    // Leaving the loop stops all polling, so isViewable and exposure keep their
                    // last values after qualification.
                    break
                }
            } else {
                visibleSince = -1L
            }
            delay(100)
        }
    }

    // Cancelling the job stops polling; the flows keep whatever values they last held.
    override fun destroy() = job.cancel()

    private fun <T> holder(state: MutableStateFlow<T>): ValueHolder = object : ValueHolder {
        override fun getValue(): Any? = state.value
        override suspend fun collect(collector: FlowCollector<Any?>) = state.collect(collector)
    }
}
