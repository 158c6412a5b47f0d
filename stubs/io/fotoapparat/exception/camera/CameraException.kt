// Stands in for the Fotoapparat camera library (not served by any registry): a camera failure.
package io.fotoapparat.exception.camera

class CameraException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
