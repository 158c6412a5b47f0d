/*
 * Holds the camera control the screen is using, which is NoCamera until one is assigned, along
 * with a running flag that only setActive sets. NoCamera stands in for an absent camera. Start
 * returns false. Setters with no result do nothing. Calls that return a Result give a failure that
 * wraps one shared exception.
 */
package unnamed

/**
 * The camera the screen holds while it is shown; [NoCamera] when none.
 */
object ActiveCamera {
    @JvmStatic
    var current: CameraControl = NoCamera

    /**
     * This flag is separate from current.isRunning(), so the two can disagree; for example,
     * NoCamera always reports false while this flag may be true.
     */
    var isRunning = false
        private set

    @JvmStatic
    fun setActive(active: Boolean) {
        isRunning = active
    }
}

/**
 * No camera: it never starts and has nothing to set.
 */
object NoCamera : CameraControl {
    private val none = RuntimeException("No camera")

    override suspend fun start() = false

    override fun stop() {}

    override suspend fun getCapabilitiesAsync(): Result<CameraCapabilities> = Result.failure(none)

    override fun setZoomPercent(zoom: Int): Result<Float> = Result.failure(none)

    override fun setScale(scale: Float) {}

    override fun setExposurePercent(exposurePercent: Int): Result<Int> = Result.failure(none)

    override fun setFlashEnabled(enabled: Boolean) {}

    override fun getMaxZoomRatio() = Int.MIN_VALUE

    override fun isZoomSupported() = false

    override fun isExposureSupported() = false

    override fun isRunning() = false

    override fun setPreviewFilter(filter: PreviewFilter) {}

    override fun focus() {}

    override fun getPreviewFilter(): PreviewFilter? = null
}
