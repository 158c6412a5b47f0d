/*
 * Ties a reviews carousel's auto-scroll and page tracking to its owner's resume and pause. Resume
 * schedules the scroll runnable after 2000 ms and registers a page callback on the pager. Pause
 * cancels the runnable and unregisters that callback.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import carousels.ReviewsCarousel
import carousels.ReviewsPageCallback

internal class UserReviewsCarouselObserver(
    val carousel: ReviewsCarousel,
    val owner: LifecycleOwner
) : DefaultLifecycleObserver {

    /**
     * Holds the instance registered on resume, so pause can unregister exactly that one.
     */
    private var pageCallback: ReviewsPageCallback? = null

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        carousel.handler.postDelayed(carousel.scrollRunnable, 2000)
        ReviewsCarousel.getBinding(carousel).pager.registerOnPageChangeCallback(ReviewsPageCallback(carousel, this).also { pageCallback = it })
    }

    override fun onPause(owner: LifecycleOwner) {
        carousel.handler.removeCallbacks(carousel.scrollRunnable)
        pageCallback?.let { ReviewsCarousel.getBinding(carousel).pager.unregisterOnPageChangeCallback(it) }
        pageCallback = null
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }
}
