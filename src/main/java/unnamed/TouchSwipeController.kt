/*
 * Connects gesture callbacks to a touch listener that is installed on one view at a time. attach
 * installs the listener and detach removes it. pauseGestures and resumeGestures only toggle the
 * listener's enabled flag and leave it attached.
 */
package unnamed

import android.view.View

@Suppress("MemberVisibilityCanBePrivate")
class TouchSwipeController(
    onScrollX: (Float) -> Unit = {},
    onScrollY: (Float) -> Unit = {},
    onPress: () -> Unit = {},
    onRelease: () -> Unit = {},
    onFling: (Float, Float) -> Unit = { _, _ -> },
    onHoldStart: () -> Unit = {},
    onHoldEnd: () -> Unit = {},
) {
    private val touchListener = GestureTouchListener(
        this,
        onScrollX,
        onScrollY,
        onPress,
        onFling,
        onHoldEnd,
        onHoldStart,
        onRelease,
        BaseApplication.getInstance()
    )
    private var view: View? = null
    var allowedActions = GestureType.values().asList()

    fun pauseGestures() {
        touchListener.enabled = false
    }

    fun resumeGestures() {
        touchListener.enabled = true
    }

    fun attach(view: View) {
        view.setOnTouchListener(touchListener)
        this.view = view
    }

    fun detach() {
        // Only the most recently attached view is stored, so a view attached earlier without
        // detach keeps the listener.
        view?.setOnTouchListener(null)
        view = null
    }

    fun excludeHoldAction() {
        allowedActions = GestureType.values().filter { it != GestureType.Hold }
    }

    fun resetAllowedActions() {
        allowedActions = GestureType.values().asList()
    }
}
