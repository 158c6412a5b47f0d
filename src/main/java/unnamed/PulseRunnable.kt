package unnamed

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * PricesAnimator's delayed pulse (the lost runnable, written from PricesAnimator.pulse): plays the
 * scale steps on the view in its lifecycle's scope; the last step schedules the next pulse.
 */
class PulseRunnable(
    private val view: View,
    private val steps: List<Pair<Float, Float>>,
    private val animator: PricesAnimator,
) : Runnable {
    override fun run() {
        view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            PricesAnimator.animateSteps(steps, animator, view, view)
        }
    }
}
