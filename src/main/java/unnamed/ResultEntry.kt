package unnamed

/**
 * One key/value parameter of an analytics event.
 */
open class ResultEntry(val key: String, val value: String) {
    /** value is written as text; the third argument of the decompiled calls is unused. */
    constructor(key: String, value: Any?) : this(key, value.toString())

    constructor(key: String, value: Any?, @Suppress("UNUSED_PARAMETER") unused: Any?) : this(key, value.toString())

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

/** The name that the consent and ads code gives an event parameter. */
class EventParam(key: String, value: Any?) : ResultEntry(key, value.toString()) {
    constructor(key: String, value: Any?, @Suppress("UNUSED_PARAMETER") unused: Any?) : this(key, value)

    companion object {
        @JvmStatic
        fun of(key: String, value: Any?) = EventParam(key, value)
    }
}
