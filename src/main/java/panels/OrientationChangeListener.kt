package panels

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * The lost global-layout listener of `zenvetec.mirror.view.DialogButtonsPanelLayout` (built with
 * the panel as both arguments): on every layout it measures the panel's first button unconstrained
 * within the view's width, as the built `utils.permission.DialogButtonsPanelLayout` does inline.
 */
class OrientationChangeListener(
    private val panel: ViewGroup,
    private val view: View
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val spec = View.MeasureSpec.makeMeasureSpec(view.measuredWidth, View.MeasureSpec.UNSPECIFIED)
        panel.getChildAt(0).measure(spec, spec)
    }
}
