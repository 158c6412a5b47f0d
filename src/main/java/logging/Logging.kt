package logging

import android.util.Log
import unnamed.AppLogger

/** Level of a tagged logger's messages. */
enum class LogLevel { Info }

/** A tagged logger: its messages go to the Android log. */
class Logger(val tag: String, val level: LogLevel = LogLevel.Info) {
    /** Logs format with value put in its %s. */
    fun log(value: String, format: String) = info(String.format(format, value))

    fun info(message: String) {
        Log.i(tag, message)
    }

    fun warn(message: String) {
        Log.w(tag, message)
    }
}

object Logging {
    @JvmStatic
    fun getLogger(tag: String) = Logger(tag)
}

object LoggerFactory {
    @JvmStatic
    fun logger(tag: String) = Logger(tag)

    @JvmStatic
    fun getLogger(tag: String, level: LogLevel) = Logger(tag, level)
}

object LogFactory {
    @JvmStatic
    fun getLog(tag: String, level: LogLevel) = Logger(tag, level)

    @JvmStatic
    fun getLogger(tag: String, level: LogLevel) = Logger(tag, level)
}

/** Reports errors under the code of the known issue they belong to. */
object ErrorLogger {
    @JvmStatic
    fun report(code: String, throwable: Throwable) = AppLogger.logError(code, throwable)

    @JvmStatic
    fun log(code: String, throwable: Throwable) = AppLogger.logError(code, throwable)
}
