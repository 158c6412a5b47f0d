/*
 * Presents a fullscreen MRAID ad in an activity that a shared FullscreenPresentationSlot launches
 * and feeds with the current MraidPresentation payload and a presentation id. The companion's show
 * resets the shared signal flows, then suspends in the slot. onCreate mounts the payload's WebView
 * under a loading overlay and a close button, and reacts to companion flows (creativeReady,
 * closeAllowed, orientationFlow) that the MRAID side may set before or after the activity exists.
 * Lifecycle callbacks report foreground state and teardown back to the slot, keyed by the
 * presentation id.
 */
package io.cloudx.sdk.internal.renderer.mraid

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.lifecycleScope
import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.common.service.TimeProviderService
import io.cloudx.sdk.internal.renderer.CloseButton
import io.cloudx.sdk.internal.renderer.FullscreenPresentationSlot
import io.cloudx.sdk.internal.renderer.LoadingOverlay
import io.cloudx.sdk.internal.renderer.RendererTelemetry
import io.cloudx.sdk.internal.renderer.padForSafeArea
import io.cloudx.sdk.internal.util.ThreadUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

internal class MraidAdActivity : ComponentActivity() {

    /**
     * A forced "portrait" or "landscape" wins over the flag: (true, "landscape") gives LANDSCAPE,
     * (false, "none") gives LOCKED, and (true, "none") gives USER; any other force string falls
     * through to allowOrientationChange.
     */
    internal fun applyOrientationProperties(
        allowOrientationChange: Boolean,
        forceOrientation: String?,
    ) {
        requestedOrientation = when {
            forceOrientation == "portrait" -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            forceOrientation == "landscape" -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            !allowOrientationChange -> ActivityInfo.SCREEN_ORIENTATION_LOCKED
            else -> ActivityInfo.SCREEN_ORIENTATION_USER
        }
    }

    private val logger: CloudXLogger = CXLogger.forComponent("MraidAdActivity")

    private val scope: CoroutineScope =
        ThreadUtils.createMainScope("MraidAdActivity")

    private val timeProvider: TimeProviderService = TimeProviderService()

    private lateinit var closeButton: CloseButton

    /**
     * Id returned by the slot in onCreate; writeForeground and onDestroy pass it so the slot can
     * check whether this instance is still the active presentation.
     */
    private var presentationId: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presentationId = slot.onActivityCreated(this)
        // Without a payload there is nothing to present.
        val ws = slot.currentPayload ?: run { finish(); return }
        val webView = ws.webView
        // A WebView already in an unrecoverable error state is never shown: the slot is asked to
        // dismiss before the activity finishes.
        if (webView.hasUnrecoverableError.value) {
            slot.requestDismiss()
            finish(); return
        }

        requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_USER  // MRAID default: allow rotation

        val root = FrameLayout(this).apply {
            setBackgroundColor(Color.BLACK)
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // Loading overlay — hidden once the creative is ready or has failed.
        val loadingOverlay = LoadingOverlay(this).also {
            root.addView(
                it,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
        // Resumes on whichever comes first, creative ready or WebView error; first { it }
        // completes on the first true, so the overlay is removed once. Because creativeReady is a
        // StateFlow, a ready signal set before onCreate is seen at once.
        scope.launch {
            combine(creativeReady, webView.hasUnrecoverableError) { ready, err -> ready || err }
                .first { it }
            root.removeView(loadingOverlay)
        }

        // Mount the payload's WebView, made visible before it is attached.
        webView.visibility = View.VISIBLE
        // Insets are applied to the root by padForSafeArea instead.
        webView.fitsSystemWindows = false
        (webView.parent as? ViewGroup)?.removeView(webView)
        // The WebView is detached from any earlier parent first, since addView throws when the
        // view already has one.
        root.addView(
            webView,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        // Close button on top of the WebView.
        closeButton = CloseButton(this) { slot.requestDismiss() }
        val btnParams = FrameLayout.LayoutParams(
            closeButton.sizePx,
            closeButton.sizePx,
            Gravity.TOP or Gravity.END
        )
        root.addView(closeButton, btnParams)
        // The close button is registered as a friendly obstruction so OMID viewability does not
        // count it as covering the creative.
        webView.addOmidFriendlyObstruction(closeButton)
        root.padForSafeArea()

        setContentView(root)

        // ws is non-null here: we return early via finish() above if it's null.
        ws.onVisible?.invoke()

        // Start of the time-to-close measurement; emitReady later reports the elapsed time from
        // here using this activity's timeProvider.
        val shownAtMs = timeProvider.uptimeMillis()
        val rendererTelemetry = ws.rendererTelemetry
        fun emitReady() = emitTimeToCloseEnabled(rendererTelemetry, this, shownAtMs)

        // Rewarded: keep the CLOSE button concealed until `closeAllowed` is set.
        // Non-rewarded: reveal CLOSE after the configured delay.
        if (ws.isRewarded) {
            // Stays hidden until markCloseAllowed sets closeAllowed; a value already true when
            // this runs reveals the button immediately.
            closeButton.conceal()
            scope.launch {
                closeAllowed.first { it }
                closeButton.reveal()
                emitReady()
            }
        } else {
            // emitReady is handed to revealAfter as its callback, so the non-rewarded path also
            // reports time-to-close.
            closeButton.revealAfter(ws.closeButtonDelay, scope, ::emitReady)
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(/* enabled = */ true) {
            override fun handleOnBackPressed() {
                // While the button is not closeable the back press is consumed and ignored, so a
                // rewarded ad cannot be left with the back key before closeAllowed.
                if (!closeButton.isCloseable) return // hardware back is a dismiss path too
                slot.requestDismiss()
            }
        })

        // Null values are skipped, so clearing orientationFlow when show ends leaves the current
        // orientation unchanged.
        lifecycleScope.launch {
            orientationFlow.collect { orientation ->
                orientation?.let { applyOrientationProperties(it.first, it.second) }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Read before the slot is told of the destruction, so telemetry comes from the payload of
        // this presentation.
        val teardownSource = slot.currentPayload
        when (slot.onActivityDestroyed(this, presentationId, isFinishing)) {
            FullscreenPresentationSlot.Teardown.ABNORMAL -> {
                logger.w("Fullscreen ad torn down outside SDK close paths (singleTask host relaunch?)")
                teardownSource?.rendererTelemetry?.track("renderer_fullscreen_android_singletask_teardown")
            }
            FullscreenPresentationSlot.Teardown.IGNORED,
            FullscreenPresentationSlot.Teardown.DISMISSED -> Unit
        }
        // Cancels the overlay and close-reveal coroutines, which would otherwise outlive the
        // activity.
        scope.cancel()
    }

    override fun onStart() {
        super.onStart()
        // Only the active presentation's instance updates the shared foreground flow.
        writeForeground(presentationId, true)
    }

    override fun onStop() {
        super.onStop()
        writeForeground(presentationId, false)
    }

    companion object {
        /** A time provider such as the activity's own (ServiceFactory(13)). */
        @JvmStatic
        fun f(): Any = TimeProviderService()

        /** Whether the Activity of the active MRAID presentation is started. */
        val presentationForeground: StateFlow<Boolean> get() = foreground.asStateFlow()

        /**
         * Shared by every activity instance; it tracks the active presentation, its payload and
         * its id.
         */
        private val slot = FullscreenPresentationSlot<MraidPresentation>(MraidAdActivity::class.java)

        internal fun dismissCurrent() = slot.dismissCurrent()

        internal val creativeReady = MutableStateFlow(false)
        private val closeAllowed = MutableStateFlow(false)
        /**
         * Limits the time-to-close event to one per show, which resets it; compareAndSet makes the
         * rewarded and timed paths race safely.
         */
        private val timeToCloseEmitted = AtomicBoolean(false)
        private val foreground = MutableStateFlow(false)
        private val orientationFlow = MutableStateFlow<Pair<Boolean, String>?>(null)

        private fun emitTimeToCloseEnabled(
            telemetry: RendererTelemetry,
            activity: MraidAdActivity,
            shownAtMs: Long,
        ) {
            if (timeToCloseEmitted.compareAndSet(false, true)) {
                // Clamped at zero; shown at 1000 ms and enabled at 3500 ms gives 2500.
                val elapsed = (activity.timeProvider.uptimeMillis() - shownAtMs).coerceAtLeast(0L)
                telemetry.track("renderer_time_to_close_enabled_ms", valueMs = elapsed)
            }
        }

        /**
         * All per-presentation signals are reset before delegating, so flags from a previous ad
         * cannot reveal the close button or drop the overlay early. The finally block clears
         * orientation even when show fails or is cancelled.
         */
        suspend fun show(context: Context, presentation: MraidPresentation) {
            creativeReady.value = false
            closeAllowed.value = false
            foreground.value = false
            timeToCloseEmitted.set(false)
            try {
                slot.show(context, presentation)
            } finally {
                // Clear the orientation request once the presentation has ended.
                orientationFlow.value = null
            }
        }

        /**
         * Stored in a StateFlow, so a request made before onCreate is still applied when the
         * activity starts collecting.
         */
        internal fun setOrientationProperties(allowOrientationChange: Boolean, forceOrientation: String) {
            orientationFlow.value = Pair(allowOrientationChange, forceOrientation)
        }

        /** Signals that the creative is ready, which removes the loading overlay. */
        internal fun markCreativeReady() {
            creativeReady.value = true
        }

        internal fun markCloseAllowed() {
            closeAllowed.value = true
        }

        @VisibleForTesting
        internal fun resetCloseAllowedForTesting() {
            closeAllowed.value = false
        }

        @VisibleForTesting
        internal fun closeAllowedValueForTesting(): Boolean = closeAllowed.value

        /** Test surface only. */
        internal fun activePresentationIdForTesting(): Long = slot.activePresentationId

        /**
         * Writes from an instance whose id is no longer active are dropped, so a finishing
         * activity's onStop cannot mark a newer presentation as background.
         */
        internal fun writeForeground(activityPresentationId: Long, isForeground: Boolean) {
            if (slot.isActivePresentation(activityPresentationId)) {
                foreground.value = isForeground
            }
        }
    }
}
