/*
 * Animates the scale of price views. animateSteps moves a view's scale through a list of from-to
 * pairs and suspends until each tween ends. It then asks pulse to post a follow-up runnable on
 * another view two seconds later. The optional binding's root supplies the Context. The lateinit
 * collaborators must be assigned before they are read.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ComponentPricesBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.suspendCancellableCoroutine

class PricesAnimator(private val config: SubscriptionConfig) {
    var binding: ComponentPricesBinding? = null
    lateinit var sheet: BottomSheet

    private lateinit var productLoader: jt3
    private lateinit var priceFormatter: it3

    lateinit var priceSink: jt3
    lateinit var priceSource: it3

    private var animating: Boolean = false
    private val handler by lazy(mode = LazyThreadSafetyMode.NONE) {
        Handler(Looper.getMainLooper())
    }

    private val scaleSteps by lazy(mode = LazyThreadSafetyMode.NONE) {
        listOf<Pair<Float, Float>>()
    }

    /**
     * This value is cached on first read, so binding must be set by then or requireContext throws.
     */
    private val context by lazy(mode = LazyThreadSafetyMode.NONE) {
        requireContext()
    }

    fun requireContext(): Context =
        binding?.root?.context ?: error("Component is not attached")

    companion object {
        // Runs one short animation per step, then schedules the next pulse
        suspend fun animateSteps(
            steps: List<Pair<Float, Float>>,
            pricesAnimator: PricesAnimator,
            pulsedView: View,
            animatedView: View,
        ) {
            steps.forEach { (from, to) ->
                val range = to - from

                // The 0-to-1 int animator serves only as a 140 ms clock, and the scale comes from
                // animatedFraction. For example, going from 0.96 to 1.04, a fraction of 0.5 gives
                // 1.0.
                val animator = ValueAnimator.ofInt(0, 1).apply {
                    duration = 140

                    addUpdateListener {
                        val scale = from + range * it.animatedFraction
                        animatedView.scaleX = scale
                        animatedView.scaleY = scale
                    }
                    start()
                }

                // Suspends until this tween ends so the steps run one after another, and
                // cancelling the coroutine cancels the running animator.
                suspendCancellableCoroutine<Unit> {
                    it.invokeOnCancellation { animator.cancel() }

                    animator.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(anim: Animator) {
                            it.resume(Unit)
                        }
                    })
                }
            }

            pricesAnimator.pulse(pulsedView)
        }
    }

    private fun pulse(view: View) {
        // zipWithNext turns the five scales into four steps: 1→0.96, 0.96→1.04, 1.04→0.98 and
        // 0.98→1.
        val values = listOf(1f, 0.96f, 1.04f, 0.98f, 1f).zipWithNext()

        view.postDelayed(PulseRunnable(view, values, this), 2.seconds.inWholeMilliseconds)
    }
}
