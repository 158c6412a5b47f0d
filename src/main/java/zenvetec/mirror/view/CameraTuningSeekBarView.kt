package zenvetec.mirror.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * The legacy camera screen's zoom and exposure bars: a 0..100 seek bar that can stop taking
 * touches; a touch that misses the thumb runs the thumb-miss action and moves nothing.
 * [scrollDistance] is the swipe length, in pixels, that moves it across its whole range.
 */
class CameraTuningSeekBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatSeekBar(context, attrs) {

    var isInteractionDisabled = false
        private set

    private var onThumbMissClick: (() -> Unit)? = null

    val scrollDistance: Int
        get() = if (width > 0) width else 100

    fun setInteractionDisabled(disabled: Boolean) {
        isInteractionDisabled = disabled
    }

    fun setOnThumbMissClick(action: () -> Unit) {
        onThumbMissClick = action
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isInteractionDisabled) return false
        val thumb = thumb?.bounds
        if (event.action == MotionEvent.ACTION_DOWN && thumb != null && !thumb.isEmpty &&
            (event.x < thumb.left - thumbOffset || event.x > thumb.right + thumbOffset + paddingLeft)) {
            onThumbMissClick?.invoke()
            return false
        }
        return super.onTouchEvent(event)
    }
}
