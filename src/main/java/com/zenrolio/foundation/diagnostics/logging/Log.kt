package com.zenrolio.foundation.diagnostics.logging

/** A named logger with formatted messages (lost name, written from LoggingInterstitialAdShowListener). */
class Log(val name: String) {
    fun info(format: String, vararg args: Any?) {
        android.util.Log.i(name, String.format(format, *args))
    }
}

object LogFactory {
    @JvmStatic
    fun getLog(name: String) = Log(name)
}
