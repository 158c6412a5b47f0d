package unnamed

import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The session's zoom in steps: [rangeFlow] holds the range it moves in, [zoomFlow] the zoom and
 * [progressFlow] the zoom bar's progress for it (0..10000, the session's zoomState).
 * [cameraProvider] gives the session's camera.
 */
class ZoomModel(
    val cameraProvider: () -> Any,
    val rangeFlow: MutableStateFlow<ZoomRange>,
    val progressFlow: MutableStateFlow<Int>,
) {
    val zoomFlow = MutableStateFlow(rangeFlow.value.origin)

    val zoom: Float get() = zoomFlow.value

    /** When the zoom changed last (elapsed realtime), and whether the user changed it. */
    var lastChangeTime = 0L
    var changedByUser = false

    fun range(): ZoomRange = rangeFlow.value

    companion object {
        private const val MAX_PROGRESS = 10000

        /** The bar's progress for [zoom]: 0 at the range's min, 10000 at its max. */
        fun progressOf(zoom: Float, range: ZoomRange): Int =
            if (range.max > range.min) ((zoom - range.min) / (range.max - range.min) * MAX_PROGRESS).roundToInt() else 0
    }
}

/**
 * The zoom's range: [stepCount] steps of the camera (one per 1x of its largest zoom ratio), each
 * [stepSize] wide, from [min] to [max]; [origin] is the zoom the session starts at. Until the
 * first camera start fits it, there are no steps.
 */
data class ZoomRange(val min: Float, val max: Float, val stepCount: Float, val stepSize: Float, val origin: Float) {
    /** Whether the camera zooms past 1x. */
    val isAvailable: Boolean get() = stepCount > 1

    companion object {
        val INITIAL = ZoomRange(0f, 0f, 0f, 2f, 0f)
    }
}
