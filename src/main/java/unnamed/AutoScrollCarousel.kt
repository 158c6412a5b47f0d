package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

/**
 * The carousel that AutoScrollRunnable turns (lost; written from that runnable's calls): a view
 * holding a pager, the items it pages through, and the inset kept on each side of a page.
 */
class AutoScrollCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = AutoScrollCarouselBinding(this, ViewPager2(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) })

    private val adapter = AutoScrollCarouselAdapter()

    /** The inset on each side of a page, in pixels. */
    @JvmField
    var sideInset: Int = 0

    companion object {
        @JvmStatic
        fun bindingOf(carousel: AutoScrollCarousel): AutoScrollCarouselBinding = carousel.binding

        @JvmStatic
        fun adapterOf(carousel: AutoScrollCarousel): AutoScrollCarouselAdapter = carousel.adapter
    }
}

/** The carousel's views as AutoScrollRunnable reads them: the pager. */
class AutoScrollCarouselBinding(private val root: View, @JvmField val viewPager: ViewPager2) : ViewBinding {
    override fun getRoot(): View = root
}

/** The carousel's items (AutoScrollRunnable reads only their count). */
class AutoScrollCarouselAdapter {
    @JvmField
    val items: MutableList<Any?> = ArrayList()
}
