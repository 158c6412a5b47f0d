package uk

import android.util.Log
import io.fotoapparat.log.Logger

/** The legacy preview's camera messages, to the log. */
class PreviewLogger : Logger {
    override fun log(message: String) {
        Log.i("Preview", message)
    }

    override fun recordMethod() {
    }
}
