package io.cloudx.sdk.internal.renderer

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import io.cloudx.sdk.internal.common.service.TimeProviderService

/**
 * Written from its callers (no first-commit file declares it; VastWebView, VastWebViewClient):
 * remembers when the user last touched the ad, so a navigation can be told apart from one the
 * page started by itself.
 */
internal class RendererTouchTracker(private val timeProvider: TimeProviderService) {

    /** Uptime of the last touch, or null when none since the last [reset]. */
    @Volatile
    var lastTouchUptimeMs: Long? = null
        private set

    fun onTouch() {
        lastTouchUptimeMs = timeProvider.uptimeMillis()
    }

    fun reset() {
        lastTouchUptimeMs = null
    }
}

/** Records each touch on this view in [tracker]; the view still handles the touch. */
@SuppressLint("ClickableViewAccessibility")
internal fun View.installRendererTouchTracking(tracker: RendererTouchTracker) {
    setOnTouchListener { _, event ->
        if (event.actionMasked == MotionEvent.ACTION_DOWN) tracker.onTouch()
        false
    }
}
