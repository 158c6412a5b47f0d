/*
 * Sends camera library log text to debug logging, prefixed with CameraController's class name.
 */
package unnamed

import io.fotoapparat.log.Logger

class FotoapparatLogger: Logger {
    override fun log(text: String) {
        AppLogger.logDebug("${CameraController::class.java.simpleName} $text")
    }

    override fun recordMethod() {
    }
}
