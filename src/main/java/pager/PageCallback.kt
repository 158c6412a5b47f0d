package pager

import androidx.viewpager2.widget.ViewPager2

/** A page-change callback a [PagerFragment] registers on its pager and later removes. */
open class PageCallback : ViewPager2.OnPageChangeCallback()
