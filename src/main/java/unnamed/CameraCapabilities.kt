/*
 * Holds a camera's exposure, zoom, focus and flash options; "supported" means the list is
 * non-empty (for exposure, any non-zero value), and "available" means it has at least two values.
 */
package unnamed

import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FocusMode

data class CameraCapabilities(
    val exposureRange: List<Int> = emptyList(),
    val zoomRatios: List<Int> = emptyList(),
    val maxZoom: Int,
    val focusModes: Set<FocusMode> = emptySet(),
    val flashModes: Set<Flash> = emptySet()
) {
    fun isZoomSupported() = zoomRatios.isNotEmpty()

    /** At least two ratios, so a percent can pick among them. */
    fun isZoomAvailable() = zoomRatios.size > 1

    fun isExposureSupported() = exposureRange.any { it != 0 }

    fun isExposureAvailable() = exposureRange.size > 1
}
