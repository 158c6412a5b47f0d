package unnamed

import android.animation.ArgbEvaluator
import androidx.dynamicanimation.animation.DynamicAnimation

/**
 * The price button's spring listener (the lost listener, written from
 * SubscriptionPriceButton.ButtonStateAnimation): each frame hands [updateStyle] the style between
 * normal (progress 0) and selected (progress 1) at the animation's progress.
 */
internal class StyleUpdateListener(
    private val animation: SubscriptionPriceButton.ButtonStateAnimation,
    private val updateStyle: (SubscriptionPriceButton.ButtonStateAnimation.StateStyle) -> Unit,
) : DynamicAnimation.OnAnimationUpdateListener {
    override fun onAnimationUpdate(anim: DynamicAnimation<*>, value: Float, velocity: Float) {
        val from = animation.normalState
        val to = animation.selectedState
        val progress = animation.progress
        val argb = ArgbEvaluator()
        updateStyle(
            SubscriptionPriceButton.ButtonStateAnimation.StateStyle(
                from.strokeWidth + (to.strokeWidth - from.strokeWidth) * progress,
                argb.evaluate(progress, from.strokeColor, to.strokeColor) as Int,
                from.alpha + (to.alpha - from.alpha) * progress,
                argb.evaluate(progress, from.fillColor, to.fillColor) as Int,
            )
        )
    }
}
