package com.zenrolio.foundation.android.userinteraction.component

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * The paywall layouts' scroll container (the lost view, written from the bindings that cast to
 * it): a scroll view whose fading edge shows only at the bottom.
 */
open class BottomFadingEdgeScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {
    override fun getTopFadingEdgeStrength(): Float = 0f
}
