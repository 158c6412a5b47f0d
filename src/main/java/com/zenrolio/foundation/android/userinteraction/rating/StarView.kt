/*
 * Draws one rating star as a frame that stacks a plain star image, a tinted copy of it on top, and
 * a translucent circle behind both. A caller suspends on playRippleAnimation, which drives one
 * value from 0 to 1 and back. That value sets the circle's size and alpha in onDraw and also the
 * tinted copy's opacity, so the glow and the ripple rise and fade together. Passing a growing
 * index to successive stars makes them play one after another, and reset returns the shared value
 * to zero.
 */
package com.zenrolio.foundation.android.userinteraction.rating

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.google.android.material.math.MathUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import zenvetec.mobile.magnifier.R

internal class StarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    // Redraws the ripple whenever its scale changes
    private var rippleScale by Delegates.observable(0f) { _, _, _ -> invalidate() }

    /**
     * The lazy value is first read while ripplePaint is built, so it resolves during construction.
     */
    private val highlightColor by lazy {
        ContextCompat.getColor(context, R.color.redist_rating_empower_positive)
    }

    /**
     * Only the RGB channels last; onDraw overwrites the alpha on every draw.
     */
    private val ripplePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(
            (255 * ACTIVE_ALPHA).toInt(),
            Color.red(highlightColor),
            Color.green(highlightColor),
            Color.blue(highlightColor),
        )
    }

    private val defaultStar = AppCompatImageView(context).apply {
        setImageResource(R.drawable.rating_star_3_default)
        addView(this)
    }

    /**
     * Added after defaultStar, so the frame draws it on top. The SRC_IN tint keeps the drawable's
     * shape but fills it with the highlight color, and it starts fully transparent.
     */
    private val selectedStar = AppCompatImageView(context).apply {
        alpha = 0f
        setImageResource(R.drawable.rating_star_3_default)
        ImageViewCompat.setImageTintMode(this, PorterDuff.Mode.SRC_IN)
        ImageViewCompat.setImageTintList(
            this,
            ColorStateList.valueOf(highlightColor),
        )
        addView(this)
    }

    @JvmField
    var selected = false

    /** Written from RatingScreen3: the star's image, which it tints, and whether its flip has played. */
    val starImage: android.widget.ImageView get() = defaultStar

    var isAnimated = false

    init {
        // Needed for onDraw
        setWillNotDraw(false)
    }

    /**
     * Suspends until the whole sequence ends: a start delay of index times 220 ms, then 220 ms
     * growing, 220 ms holding and 220 ms shrinking. For index 2 the ripple starts at 440 ms and
     * the call returns after about 1100 ms. Cancelling the coroutine cancels whichever animator is
     * running.
     */
    suspend fun playRippleAnimation(animationDelayIndex: Int) {
        val rippleAppearingDuration = ANIMATION_DURATION

        // Ripple showing phase
        val showAnimator = ValueAnimator().apply {
            duration = rippleAppearingDuration
            startDelay = animationDelayIndex * ANIMATION_DURATION
            setFloatValues(0F, 1F)
            addUpdateListener {
                rippleScale = it.animatedValue as Float
                selectedStar.alpha = it.animatedValue as Float
            }
            start()
        }
        suspendCancellableCoroutine<Unit> { continuation ->
            continuation.invokeOnCancellation { showAnimator.cancel() }
            showAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    continuation.resume(Unit)
                }
            })
        }

        delay(ANIMATION_DURATION)

        // Ripple hiding phase
        val hideAnimator = ValueAnimator().apply {
            duration = ANIMATION_DURATION

            setFloatValues(1F, 0F)
            addUpdateListener {
                rippleScale = it.animatedValue as Float
                selectedStar.alpha = it.animatedValue as Float
            }
            start()
        }
        suspendCancellableCoroutine<Unit> { continuation ->
            continuation.invokeOnCancellation { hideAnimator.cancel() }
            hideAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    continuation.resume(Unit)
                }
            })
        }
    }

    /**
     * Assigning rippleScale triggers invalidate, so the circle is gone on the next draw and the
     * highlighted star is hidden again.
     */
    fun reset() {
        rippleScale = 0F
        selectedStar.alpha = 0F
    }

    override fun onDraw(canvas: Canvas) {
        // For example, a rippleScale of 0.5 gives lerp(0, 0.2, 0.5) = 0.1, and 0.1 times 255 is
        // 25.5, which rounds to alpha 26. The radius is then a quarter of the width.
        ripplePaint.alpha = MathUtils
            .lerp(INACTIVE_ALPHA, ACTIVE_ALPHA, rippleScale)
            .times(255)
            .roundToInt()
        // The frame's own onDraw runs before its children are drawn, so the circle sits behind
        // both star images.
        canvas.drawCircle(
            width * 0.5f,
            height * 0.5f,
            width / 2f * rippleScale,
            ripplePaint,
        )
    }

    /**
     * Only the plain star is filtered; the highlighted copy keeps its own tint.
     */
    fun setColorFilter(@ColorInt filter: Int) =
        defaultStar.setColorFilter(filter)

    companion object {
        private const val ACTIVE_ALPHA = 0.2f
        private const val INACTIVE_ALPHA = 0f
        private const val ANIMATION_DURATION = 220L
    }
}
