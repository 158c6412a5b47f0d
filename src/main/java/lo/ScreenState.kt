package lo

/** The states of the frozen frame's screen that CameraControllerViewModel reads (written from its calls). */
sealed class ScreenState {
    object Idle : ScreenState()
    object Capturing : ScreenState()
    object Frozen : ScreenState()
    object Filtering : ScreenState()
    object Applied : ScreenState()
    object Saving : ScreenState()
}
