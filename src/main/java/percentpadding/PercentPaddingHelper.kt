package percentpadding

import android.util.AttributeSet
import android.view.View
import zenvetec.mobile.magnifier.R
import kotlin.math.roundToInt

/**
 * The paddings PercentPadding gives the views it references (lost name, written from it), each a
 * percentage of the view's measured size, read from the PercentPadding attributes; -1 means not
 * set: all sides, the vertical and horizontal pairs, and each side.
 */
class PercentPaddingHelper(view: View, attrs: AttributeSet?) {
    var padding = -1f
    var vertical = -1f
    var horizontal = -1f
    var start = -1f
    var end = -1f
    var top = -1f
    var bottom = -1f

    init {
        val array = view.context.obtainStyledAttributes(attrs, R.styleable.PercentPadding)
        padding = array.getFloat(R.styleable.PercentPadding_paddingPercent, -1f)
        vertical = array.getFloat(R.styleable.PercentPadding_paddingVerticalPercent, -1f)
        horizontal = array.getFloat(R.styleable.PercentPadding_paddingHorizontalPercent, -1f)
        start = array.getFloat(R.styleable.PercentPadding_paddingStartPercent, -1f)
        end = array.getFloat(R.styleable.PercentPadding_paddingEndPercent, -1f)
        top = array.getFloat(R.styleable.PercentPadding_paddingTopPercent, -1f)
        bottom = array.getFloat(R.styleable.PercentPadding_paddingBottomPercent, -1f)
        array.recycle()
    }

    companion object {
        /** [percent] of [size] in pixels, or [current] when the percentage is not set (-1). */
        @JvmStatic
        fun calculatePadding(percent: Float, size: Int, current: Int): Int =
            if (percent == -1f) current else (size * percent / 100f).roundToInt()
    }
}
