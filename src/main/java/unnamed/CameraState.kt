package unnamed

/**
 * Represents a current camera state
 */
data class CameraState(
    val exposure: Int,
    val torchIsOn: Boolean,
    val hardwareZoom: Float,
    val viewScale: Float,
    val previewFilter: PreviewFilter,
) {
    companion object {
        /**
         * No exposure offset, torch off, 1x zoom and scale, normal filter.
         */
        val DEFAULT = CameraState(0, false, 1.0f, 1.0f, PreviewFilter.NORMAL)
    }
}
