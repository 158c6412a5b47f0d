package ratingscreen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.zenrolio.foundation.android.userinteraction.rating.StarView

/**
 * Lost name, written from RatingScreen3: once the star has collapsed to no width, it opens again,
 * as a flip.
 */
internal class StarCollapseListener(private val star: StarView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        star.animate().scaleX(1f).setDuration(animation.duration).start()
    }
}

/** Lost name, written from RatingScreen3: marks [star] as animated once [view]'s animation ends. */
internal class StarAnimationEndListener(private val view: View, private val star: StarView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        star.isAnimated = true
    }
}
