package ui.views.seekbar

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * A seek bar of the camera controls. A tap beside the thumb does not jump there: it is reported
 * to the thumb-miss listener (true when beside it towards the end). While the thumb is dragged a
 * value label is shown; subclasses draw or hide it.
 */
open class SimplifiedSeekBar(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    AppCompatSeekBar(context, attrs, defStyleAttr) {

    private var onThumbMissClick: ((Boolean) -> Unit)? = null
    private var dragging = false

    /** The swipe length, in pixels, that moves it across its whole range (CallbackDispatcher kind 4). */
    val scrollDistance: Int
        get() = if (width > 0) width else 100

    fun setOnThumbMissClick(listener: ((Boolean) -> Unit)?) {
        onThumbMissClick = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val thumbBounds = thumb?.bounds
        if (event.actionMasked == MotionEvent.ACTION_DOWN && thumbBounds != null) {
            val x = event.x - paddingLeft
            if (x < thumbBounds.left || x > thumbBounds.right) {
                onThumbMissClick?.invoke(x > thumbBounds.right)
                return true
            }
            dragging = true
            showLabel()
        }
        val handled = dragging && super.onTouchEvent(event)
        if (dragging) updateLabel()
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            dragging = false
            hideLabel()
        }
        return handled
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (dragging) drawLabel(canvas)
    }

    open fun showLabel() {}

    open fun hideLabel() {}

    open fun updateLabel() {}

    open fun drawLabel(canvas: Canvas) {}
}
