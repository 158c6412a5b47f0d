package unnamed

/**
 * One key/value parameter of an analytics event.
 */
class ResultEntry(val key: String, val value: String) {
    override fun toString(): String = "$key=$value"

    companion object {
        @JvmStatic
        fun fromBoolean(value: Boolean): ResultEntry = ResultEntry("enabled", value.toString())

        /** Elapsed time in milliseconds. */
        @JvmStatic
        fun fromTime(millis: Long): ResultEntry = ResultEntry("time", millis.toString())

        @JvmStatic
        fun fromString(key: String, value: String): ResultEntry = ResultEntry(key, value)
    }
}
