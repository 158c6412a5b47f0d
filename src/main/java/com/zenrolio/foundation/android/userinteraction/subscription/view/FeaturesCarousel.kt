/*
 * Runs a horizontal list that scrolls by itself and ignores touch. A value animator counts from 0
 * toward Integer.MAX_VALUE, negated when the default locale is right-to-left. Each frame scrolls
 * by the change since the last frame, and scrollOffset holds the last value applied. Attaching to
 * a window restarts the count and detaching cancels it.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view

import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import kotlin.math.roundToLong

class FeaturesCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    private val animator: ValueAnimator

    private var scrollOffset = 0

    init {
        val direction =
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == LAYOUT_DIRECTION_RTL) {
                -1
            } else {
                1
            }
        animator = ValueAnimator().apply {
            setIntValues(0, Integer.MAX_VALUE * direction)
            // The value climbs linearly by about one unit every 8 ms. At 16 ms per frame, each
            // frame calls scrollBy with a delta of about 2 pixels, or about -2 in right-to-left
            // locales.
            duration = (8 * Integer.MAX_VALUE.toFloat()).roundToLong()
            interpolator = LinearInterpolator()
            // Scrolls the list by the distance travelled since the previous frame
            addUpdateListener {
                val value = it.animatedValue as Int
                scrollBy(value - scrollOffset, 0)
                scrollOffset = value
            }
        }

        layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The animator restarts from 0, so scrollOffset must be reset too; otherwise the first
        // delta after reattaching would be a large backward jump.
        scrollOffset = 0
        animator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.cancel()
    }

    /**
     * Every touch is consumed and none is passed to RecyclerView, so the user cannot drag or fling
     * the list.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        return true
    }
}
