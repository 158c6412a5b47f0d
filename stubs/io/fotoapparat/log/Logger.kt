// Stands in for the Fotoapparat camera library (not served by any registry): its logging.
package io.fotoapparat.log

interface Logger {
    fun log(message: String)

    /** Called on entry of each camera call. */
    fun recordMethod()
}

/** One logger that hands every call to each of [loggers]. */
fun loggers(vararg loggers: Logger): Logger = object : Logger {
    override fun log(message: String) = loggers.forEach { it.log(message) }

    override fun recordMethod() = loggers.forEach { it.recordMethod() }
}

/** A logger to the Android log. */
fun logcat(): Logger = object : Logger {
    override fun log(message: String) {
        android.util.Log.d("Fotoapparat", message)
    }

    override fun recordMethod() {
        android.util.Log.v("Fotoapparat", Throwable().stackTrace.getOrNull(1)?.methodName ?: "")
    }
}
