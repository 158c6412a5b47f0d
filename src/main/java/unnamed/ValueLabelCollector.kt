package unnamed

import kotlin.coroutines.Continuation
import zenvetec.mirror.view.custom.ValueLabel
import zenvetec.mobile.magnifier.R

/**
 * Shows the value the camera just took on the label over the preview: 0 the zoom ratio ("x2.0"),
 * 1 the exposure step ("+1.0ev"; zero and below get a space instead of the sign).
 */
class ValueLabelCollector(
    private val fragment: CameraControllersFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val index: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        val label = fragment.view?.findViewById<ValueLabel>(R.id.value_label) ?: return
        if (index == 0) {
            label.showValue("x" + (value as Float))
        } else {
            val exposure = (value as Int).toFloat()
            label.showValue((if (exposure > 0) "+" else " ") + exposure + "ev")
        }
    }
}
