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
         * No exposure offset, torch off, hardware zoom at its first ratio (0 of 0..1), 1x scale,
         * normal filter.
         */
        val DEFAULT = CameraState(0, false, 0f, 1.0f, PreviewFilter.NORMAL)
    }
}
