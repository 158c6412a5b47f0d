package planviews

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

/**
 * DiscountPlansView's line count of the trial text outside the languages that always take two
 * lines (the lost listener, written from its caller): after a layout pass the text takes the
 * lines it needs, one or two.
 */
class TrialTextLayoutListener(
    private val trial: TextView,
    private val view: View,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val lines = trial.lineCount.coerceIn(1, 2)
        if (trial.minLines != lines || trial.maxLines != lines) {
            trial.setLines(lines)
        }
    }
}
