/*
 * Restores the pager height recorded by ViewPagerHeightListener whenever the pager comes to rest
 * on a page other than the first.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.fragment

import androidx.viewpager2.widget.ViewPager2

internal class PagerHeightCallback(
    private val fragment: SliderFragment,
    private val savedHeight: Int
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // Zero offsets mean no scroll is in progress, and position 0 is skipped.
        if (position > 0 && positionOffset == 0f && positionOffsetPixels == 0) {
            fragment.binding.viewPager.layoutParams.height = savedHeight
        }
    }
}
