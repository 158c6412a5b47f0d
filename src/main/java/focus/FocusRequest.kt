package focus

import camera.CameraManager

/** A tap at ([x], [y]) on the preview that [cameraManager] is to focus on. */
class FocusRequest(val x: Float, val y: Float, val cameraManager: CameraManager)
