package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2

/**
 * Scrolls a pager smoothly to a page (lost; written from AutoScrollRunnable's one call, which
 * passes the page index and the width of one page): a fake drag over the pixels between the
 * current page and that one.
 */
object ViewPagerScroller {
    @JvmStatic
    fun smoothScrollTo(pager: ViewPager2, item: Int, pageWidth: Int) {
        val distance = (item - pager.currentItem) * pageWidth
        if (distance == 0 || !pager.beginFakeDrag()) return
        var dragged = 0
        ValueAnimator.ofInt(0, distance).apply {
            addUpdateListener {
                val value = it.animatedValue as Int
                pager.fakeDragBy(-(value - dragged).toFloat())
                dragged = value
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    pager.endFakeDrag()
                }
            })
            start()
        }
    }
}
