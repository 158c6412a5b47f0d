package diagnostics

/** Stack trace checks (lost name, written from the AppLovin provider's launch filter). */
object StackTraces {
    /** Whether any frame of the trace runs a method of that name. */
    @JvmStatic
    fun containsMethod(stackTrace: Array<StackTraceElement>, methodName: String): Boolean =
        stackTrace.any { it.methodName == methodName }
}
