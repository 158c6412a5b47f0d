package com.zenrolio.foundation.android.userinteraction.subscription.fragment

import android.view.View
import android.view.ViewTreeObserver

internal class ViewPagerHeightListener(
    private val viewPager: View,
    private val fragment: SliderFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removes itself first so the height is captured from the first layout only. Later page
        // changes restore the pager to this height.
        viewPager.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val height = fragment.binding.viewPager.height
        fragment.binding.viewPager.registerOnPageChangeCallback(PagerHeightCallback(
            fragment,
            height))
    }
}
