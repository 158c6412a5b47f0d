/*
 * Ties a features carousel's auto-scroll and page tracking to its owner's resume and pause. Resume
 * posts the carousel's scroll runnable with a 2000 ms delay and registers a new page callback on
 * the pager. Pause cancels the runnable and unregisters that same callback.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import carousels.FeaturesCarousel
import carousels.FeaturesPageCallback

internal class StandardFeaturesCarouselObserver(
    val carousel: FeaturesCarousel,
    val owner: LifecycleOwner
) : DefaultLifecycleObserver {

    private var pageCallback: FeaturesPageCallback? = null

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        carousel.handler.postDelayed(carousel.scrollRunnable, 2000)
        val callback = FeaturesPageCallback(carousel, this)
        pageCallback = callback
        FeaturesCarousel.getBinding(carousel).pager.registerOnPageChangeCallback(callback)
    }

    override fun onPause(owner: LifecycleOwner) {
        carousel.handler.removeCallbacks(carousel.scrollRunnable)
        pageCallback?.let { FeaturesCarousel.getBinding(carousel).pager.unregisterOnPageChangeCallback(it) }
        // Clearing the field makes a repeated pause skip unregistering.
        pageCallback = null
    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }
}
