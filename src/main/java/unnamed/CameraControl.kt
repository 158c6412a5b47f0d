package unnamed

/**
 * What the screens ask of the camera: start and stop it, read its capabilities, and set zoom,
 * exposure, torch, focus and the preview's scale and filter.
 */
interface CameraControl {
    suspend fun start(): Boolean

    fun stop()

    suspend fun getCapabilitiesAsync(): Result<CameraCapabilities>

    /** Returns the zoom ratio picked for [zoom] percent, e.g. 1.5. */
    fun setZoomPercent(zoom: Int): Result<Float>

    fun setScale(scale: Float)

    /** Returns the exposure compensation step picked for [exposurePercent]. */
    fun setExposurePercent(exposurePercent: Int): Result<Int>

    fun setFlashEnabled(enabled: Boolean)

    fun getMaxZoomRatio(): Int

    fun isZoomSupported(): Boolean

    fun isExposureSupported(): Boolean

    fun isRunning(): Boolean

    fun setPreviewFilter(filter: PreviewFilter)

    fun focus()

    fun getPreviewFilter(): PreviewFilter?
}
