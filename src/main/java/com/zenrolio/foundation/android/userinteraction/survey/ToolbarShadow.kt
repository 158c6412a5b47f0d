package com.zenrolio.foundation.android.userinteraction.survey

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation

/**
 * Written from its caller (MultiCaseTask 13): the shadow under the survey's top, whose alpha
 * [shadowAnimator] springs to 1 while the responses are scrolled away from the top and back to 0.
 */
class ToolbarShadow(view: View) {
    val shadowAnimator = SpringAnimation(view, DynamicAnimation.ALPHA, 0f)
}
