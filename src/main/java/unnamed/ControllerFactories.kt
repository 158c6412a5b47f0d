package unnamed

/**
 * Values the camera controls make without the fragment, picked by [index]: 1 the work done when
 * the screen resumes (it is logged), 2 the feature access, 3 the preview
 * overlay.
 */
class ControllerFactories(private val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        1 -> { { AppLogger.logDebug("onCameraControllersResumed") } }
        2 -> FeatureAccess()
        else -> PreviewOverlay()
    }
}
