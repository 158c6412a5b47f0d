package pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

/** A fragment showing a pager; its binding holds the [ViewPager2]. */
abstract class PagerFragment : Fragment() {
    abstract fun requireBinding(): Binding

    interface Binding {
        val viewPager: ViewPager2
    }
}
