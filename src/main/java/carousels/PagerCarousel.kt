package carousels

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

/**
 * The paywall's self-paging carousel (the lost view behind StandardFeaturesCarouselObserver's
 * FeaturesCarousel and UserReviewsCarouselObserver's ReviewsCarousel, written from those observers,
 * which use it the same way): a pager, and the runnable that turns it to the next page, which the
 * observers post while their owner is resumed.
 */
class PagerCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = CarouselBinding(this, ViewPager2(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) })

    /** Turns the pager to its next page, back to the first after the last. */
    val scrollRunnable = Runnable {
        val pager = binding.pager
        val count = pager.adapter?.itemCount ?: 0
        if (isAttachedToWindow && count > 1) {
            pager.setCurrentItem((pager.currentItem + 1) % count, true)
        }
    }

    companion object {
        @JvmStatic
        fun getBinding(carousel: PagerCarousel): CarouselBinding = carousel.binding
    }
}

/** A carousel's views as its observer reads them: the pager. */
class CarouselBinding(private val root: View, @JvmField val pager: ViewPager2) : ViewBinding {
    override fun getRoot(): View = root
}

typealias FeaturesCarousel = PagerCarousel
typealias ReviewsCarousel = PagerCarousel
