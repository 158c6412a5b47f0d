/*
 * Converts each incoming progress fraction to an integer zoom seek bar position and forwards it.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ProgressScaler(
    private val upstream: FlowCollector<Any?>,
    private val progressHost: CameraControllersFragment,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val progress = (value as Number).toFloat()

        // Maps the 0..1 progress onto the seek bar's range
        val scaled = (0f + progress * progressHost.viewBinding.content.zoomSeekBar.max).toInt()

        // For example, 0.25 with a max of 100 gives 25, and toInt truncates any fraction.
        upstream.emit(scaled)
    }
}
