package com.zenrolio.foundation.android.userinteraction.subscription.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The win-back paywall's features carousel (the lost view, written from
 * FragmentSubscriptionWinbackBinding, which only binds it).
 */
class WinBackFeaturesCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
