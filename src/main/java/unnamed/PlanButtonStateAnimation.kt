package unnamed

import android.animation.ValueAnimator
import android.content.Context

/**
 * Written from its caller (MultiCaseTask 10, the lazy that makes its animator): a plan button's
 * move between its unselected (0) and selected (1) looks; each frame's progress goes to [onFrame].
 */
class PlanButtonStateAnimation(private val onFrame: (Float) -> Unit) {
    fun onAnimationFrame(progress: Float) = onFrame(progress)

    /** Runs the progress from 0 to 1 over the platform's short animation time. */
    class Animator(context: Context, onFrame: (Float) -> Unit) {
        val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
            addUpdateListener { onFrame(it.animatedValue as Float) }
        }
    }
}
