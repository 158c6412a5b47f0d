package unnamed

import android.animation.ValueAnimator
import com.zenrolio.mirror.text.preview.databinding.ItemTextBinding

/**
 * Scales a text row's text by the pulse [animator]'s value (1.0 to 1.1; `PreviewItemAdapter`).
 * Lost name, written from the adapter.
 */
class PulseUpdateListener(
    private val binding: ItemTextBinding,
    private val animator: ValueAnimator,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animator.animatedValue as Float
        binding.textView.scaleX = scale
        binding.textView.scaleY = scale
    }
}
