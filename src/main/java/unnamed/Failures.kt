package unnamed

object Failures {
    @JvmStatic
    fun throwIllegalArgumentMessage(message: String): Nothing = throw IllegalArgumentException(message)

    /** The message followed by the value that is not allowed (AppUtils.singleElementSet's duplicate). */
    @JvmStatic
    fun invalidValue(value: Any?, message: String): Nothing = throw IllegalArgumentException(message + value)

    /** A required value was null (AppUtils.checkNotNullValue). */
    @JvmStatic
    fun requiredValueMissing(): Nothing = throw IllegalStateException("Required value was null.")
}
