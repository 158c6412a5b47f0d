package zenvetec.mirror.view.tutorial

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import unnamed.AppLogger
import unnamed.TutorialViewAction
import zenvetec.mobile.magnifier.R

/**
 * The tutorial shown over the camera screen: a dimming overlay and the pages of
 * [TutorialPagesAdapter], which fade into each other ([TutorialPageTransformer]). Hidden until
 * [show]; a tap on a page steps to the next one, a tap on the last page closes the tutorial, and
 * back closes it ([dismiss], BackPressedHandler).
 */
class TutorialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** Made on the first show: index 2 the overlay, 0 the pages. */
    private val overlayLazy = lazy(TutorialViewAction(this, 2))
    private val contentLazy = lazy(TutorialViewAction(this, 0))

    val pager: ViewPager2
        get() = contentLazy.value as ViewPager2

    init {
        visibility = GONE
    }

    /** Shows the tutorial from its first page. */
    fun show(source: TutorialSource) {
        overlayLazy.value
        pager.setCurrentItem(DEFAULT_STEP, false)
        visibility = VISIBLE
        AppLogger.hub.instance.log("TutorialShow:$source")
    }

    /** The next page, or, past the last page, the tutorial closes (TutorialViewAction 1). */
    fun nextPage() {
        val count = pager.adapter?.itemCount ?: 0
        if (pager.currentItem < count - 1) pager.currentItem = pager.currentItem + 1
        else TutorialViewAction(this, 1).invoke()
    }

    fun close() {
        visibility = GONE
    }

    fun dismiss() = close()

    companion object {
        /** The page the tutorial opens on. */
        const val DEFAULT_STEP = 0

        @JvmStatic
        fun createContent(view: TutorialView): ViewPager2 = ViewPager2(view.context).apply {
            id = R.id.tutorial_pager
            adapter = TutorialPagesAdapter { view.nextPage() }
            setPageTransformer(TutorialPageTransformer())
            view.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }

        /** The dimming behind the pages; it takes the touches meant for the camera controls. */
        @JvmStatic
        fun createOverlay(view: TutorialView): View = View(view.context).apply {
            setBackgroundColor(OVERLAY_COLOR)
            isClickable = true
            view.addView(this, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }

        private const val OVERLAY_COLOR = -0x34000000
    }
}
