/*
 * StateAnimation blends a price button's fill colour, stroke width, stroke colour and alpha
 * between two states. Both states are built once from the theme's tint and a stroke colour. A
 * spring owns a progress value, and each update runs that value through valuesAt and hands the
 * result to the caller's onFrame. The caller sets a target with setProgress, which also starts the
 * spring, and start runs the spring toward the current target.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.dynamicanimation.animation.FloatValueHolder
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import unnamed.Coroutines
import zenvetec.mobile.magnifier.R

/**
 * PriceButton's look between unselected (progress 0, [stateOne]) and selected (progress 1,
 * [stateTwo]) (the lost class, written from PriceButton, with the values of the first commit's
 * SubscriptionPriceButton.ButtonStateAnimation): [animator] moves the progress on a spring and
 * hands each frame's values to [onFrame].
 */
class StateAnimation(context: Context, private val onFrame: (StateValues) -> Unit) {
    class StateValues(val fillColor: Int, val strokeWidth: Float, val strokeColor: Int, val alpha: Float)

    val stateOne: StateValues
    val stateTwo: StateValues
    val animator = ProgressAnimator()

    init {
        val tint = Coroutines.colorFromAttr(context, R.attr.subscriptionPriceButtonTintColor)
        val stroke = ContextCompat.getColor(context, R.color.subscription_price_button_stroke)
        // Unselected fills with the tint at alpha 0 and has a 1 dp stroke. Selected fills at alpha
        // 30 of 255, with a 2 dp tint stroke and full opacity.
        stateOne = StateValues(Color.argb(0, Color.red(tint), Color.green(tint), Color.blue(tint)), dp(1f), stroke, 0.9f)
        stateTwo = StateValues(Color.argb(30, Color.red(tint), Color.green(tint), Color.blue(tint)), dp(2f), tint, 1f)
    }

    private fun dp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics)

    /**
     * Each value is linear in progress: at 0.5 the stroke is 1.5 dp and alpha is 0.95, and the
     * colours blend per channel.
     */
    private fun valuesAt(progress: Float): StateValues {
        val argb = ArgbEvaluator()
        return StateValues(
            argb.evaluate(progress, stateOne.fillColor, stateTwo.fillColor) as Int,
            stateOne.strokeWidth + (stateTwo.strokeWidth - stateOne.strokeWidth) * progress,
            argb.evaluate(progress, stateOne.strokeColor, stateTwo.strokeColor) as Int,
            stateOne.alpha + (stateTwo.alpha - stateOne.alpha) * progress,
        )
    }

    /** Springs the progress toward the last value set. */
    inner class ProgressAnimator {
        private val spring = SpringAnimation(FloatValueHolder(0f)).apply {
            // Critically damped, so progress settles on its target without passing 0 or 1.
            spring = SpringForce(0f).setStiffness(1000f).setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY)
            setMinimumVisibleChange(0.01f)
            addUpdateListener { _, value, _ -> onFrame(valuesAt(value)) }
        }

        fun setProgress(progress: Float) = spring.animateToFinalPosition(progress)

        fun start() = spring.start()
    }
}
