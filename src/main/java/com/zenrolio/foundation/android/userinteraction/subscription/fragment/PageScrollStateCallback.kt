package com.zenrolio.foundation.android.userinteraction.subscription.fragment

import androidx.viewpager2.widget.ViewPager2

// Stops the automatic scrolling for good once the user starts dragging the pager
internal class PageScrollStateCallback(
    private val fragment: SliderFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            fragment.handler?.removeCallbacksAndMessages(null)
            // With the handler null, onResume no longer restarts automatic scrolling.
            fragment.handler = null
            // Posted, so the callback list is not changed while the pager is still dispatching
            // this event.
            fragment.binding.viewPager.post {
                fragment.binding.viewPager.unregisterOnPageChangeCallback(this)
            }

        }
    }
}
