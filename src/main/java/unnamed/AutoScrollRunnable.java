/*
 * Keeps a carousel paging by itself: each run moves its ViewPager2 one page forward and then
 * reposts itself on the carousel's handler, so pages advance every 2600 ms until the carousel
 * leaves the window.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class AutoScrollRunnable implements Runnable {
    public final AutoScrollCarousel carousel;

    public AutoScrollRunnable(AutoScrollCarousel autoScrollCarousel) {
        this.carousel = autoScrollCarousel;
    }

    @Override
    public final void run() {
        AutoScrollCarousel autoScrollCarousel = this.carousel;
        // Returning here without reposting is what ends the loop once the view is detached.
        if (!autoScrollCarousel.isAttachedToWindow()) {
            return;
        }
        // The next index is the current item plus one, modulo the adapter's item count. With 5
        // items, item 4 wraps to 0. An empty list makes the modulo throw ArithmeticException.
        ViewPager2 viewPager2 = AutoScrollCarousel.bindingOf(autoScrollCarousel).viewPager;
        // Advance to the next page, wrapping around after the last one
        int currentItem = (AutoScrollCarousel.bindingOf(autoScrollCarousel).viewPager.getCurrentItem() + 1) % AutoScrollCarousel.adapterOf(autoScrollCarousel).items.size();
        int inset = autoScrollCarousel.sideInset;
        // The last argument is the width less both paddings and the inset on each side. For
        // example, width 1080 with no padding and inset 40 gives 1000.
        ViewPagerScroller.smoothScrollTo(viewPager2, currentItem, (autoScrollCarousel.getWidth() - autoScrollCarousel.getPaddingLeft()) - autoScrollCarousel.getPaddingRight() - inset - inset);
        autoScrollCarousel.getHandler().postDelayed(this, 2600L);
    }
}
