/*
 * Drives one of several view animations from a ValueAnimator, with the constructor's kind choosing
 * which one. The choices are collapsing and fading a rating screen, resizing a view group's
 * height, changing a rounded layout's corner radius, or recoloring a rounded view's paint. Each
 * frame writes the animator's current value or fraction straight onto the target, so the target
 * and the value types must match the kind or the casts throw.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrolio.foundation.android.userinteraction.rating.RatingScreenNew
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.shape.MaterialShapeDrawable

internal class AnimationUpdateListener(
    private val target: KeyEvent.Callback,
    private val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(
        animator: ValueAnimator
    ) {
        when (kind) {
            0 -> {
                val screen = target as RatingScreenNew
                val view = screen.contentView
                val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topToBottom = -1 // R8's j
                // The animated value must be an Int. Reassigning layoutParams on the next line is
                // what makes the view lay out again at the new height.
                layoutParams.height = animator.animatedValue as Int
                view.layoutParams = layoutParams
                val views = listOf(
                    *screen.stars.toTypedArray(),
                    screen.iconView,
                    screen.titleView,
                    screen.messageView,
                    screen.buttonView,
                    screen.closeView,
                )
                for (item in views) {
                    // Stars, icon, text, button and close views fade opposite to progress: at
                    // fraction 0.25 each alpha is 0.75, reaching 0 at the end.
                    item.alpha = 1.0f - animator.animatedFraction
                }
                val background = screen.contentView.background as? MaterialShapeDrawable
                // The safe cast yields null when the background is not a MaterialShapeDrawable,
                // and the step is then skipped.
                background?.setInterpolation(1.0f - animator.animatedFraction)
            }

            1 -> {
                val view = target as ViewGroup
                val layoutParams = view.layoutParams as ViewGroup.LayoutParams
                layoutParams.height = animator.animatedValue as Int
                view.layoutParams = layoutParams
            }

            2 -> {
                (target as ClippableRoundedCornerLayout).updateCornerRadius(animator.animatedValue as Float)
            }

            else -> {
                val view = target as RoundedCornerView
                view.paint.color = animator.animatedValue as Int
            }
        }
    }
}
