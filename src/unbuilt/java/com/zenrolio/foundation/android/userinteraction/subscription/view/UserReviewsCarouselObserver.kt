package com.zenrolio.foundation.android.userinteraction.subscription.view

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import carousels.ReviewsCarousel
import carousels.ReviewsPageCallback

internal class UserReviewsCarouselObserver(
    val carousel: ReviewsCarousel,
    val owner: LifecycleOwner
) : DefaultLifecycleObserver {

    override fun a(owner: LifecycleOwner) {
        super.a(owner)
        // Auto-scroll starts 2000 ms after a. p removes the pending runnable, which stops the
        // scrolling.
        carousel.handler.postDelayed(carousel.scrollRunnable, 2000)
        ReviewsCarousel.getBinding(carousel).pager.registerCallback(ReviewsPageCallback(carousel, this))
    }

    override fun p(owner: LifecycleOwner) {
        // Only pending posts of scrollRunnable are removed, and any other messages on the handler
        // stay queued.
        carousel.handler.removeCallbacks(carousel.scrollRunnable)
    }

    override fun s(owner: LifecycleOwner) {

    }

    override fun r(owner: LifecycleOwner) {

    }
}
