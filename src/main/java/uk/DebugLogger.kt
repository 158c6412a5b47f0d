package uk

import android.util.Log
import io.fotoapparat.log.Logger

/** The legacy camera's debug log. */
class DebugLogger : Logger {
    override fun log(message: String) {
        Log.d("CameraDebug", message)
    }

    override fun recordMethod() {
    }
}
