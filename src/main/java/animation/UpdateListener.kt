package animation

import android.animation.ValueAnimator
import android.view.View

/** Redraws [view] on each step of an animation ([kind] names the animation of the caller). */
class UpdateListener(private val view: View, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.invalidate()
    }
}
