package carousels

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.viewpager2.widget.ViewPager2

/**
 * The carousel observers' page callback (the lost FeaturesPageCallback and ReviewsPageCallback,
 * written from the observers that register it when their owner resumes): a drag stops the
 * carousel's paging, and each time the pager settles the next turn is posted again after the
 * observers' 2000 ms.
 */
class CarouselPageCallback(
    private val carousel: PagerCarousel,
    private val observer: DefaultLifecycleObserver,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        val handler = carousel.handler ?: return
        handler.removeCallbacks(carousel.scrollRunnable)
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            handler.postDelayed(carousel.scrollRunnable, 2000)
        }
    }
}

typealias FeaturesPageCallback = CarouselPageCallback
typealias ReviewsPageCallback = CarouselPageCallback
