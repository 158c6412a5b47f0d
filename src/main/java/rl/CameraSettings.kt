package rl

import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.selector.off
import io.fotoapparat.selector.torch

/**
 * The legacy Preview's camera settings: which lens it opens, whether the torch is on, and the
 * configuration last handed to the camera.
 */
class CameraSettings {
    var isFrontCamera = false
    var isTorchOn = false
    var configuration: UpdateConfiguration = configurationBuilder().build()

    /** A configuration builder that already carries the torch setting. */
    fun configurationBuilder(): UpdateConfiguration.Builder =
        UpdateConfiguration.builder().flash(if (isTorchOn) torch() else off())

    /** Rebuilds [configuration] from the settings. */
    fun applySettings() {
        configuration = configurationBuilder().build()
    }
}
