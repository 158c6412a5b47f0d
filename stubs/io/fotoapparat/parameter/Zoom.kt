// Stands in for the Fotoapparat camera library (not served by any registry): the camera's zoom.
package io.fotoapparat.parameter

sealed class Zoom {
    object FixedZoom : Zoom()

    /** [zoomRatios] in hundredths (150 = 1.5x), one per zoom index 0..[maxZoom]. */
    data class VariableZoom(val maxZoom: Int, val zoomRatios: List<Int>) : Zoom()
}
