package unnamed

/**
 * A named analytics event with its parameters.
 */
open class AnalyticsEvent2(val name: String, val params: List<ResultEntry>) {
    constructor(name: String, params: Array<ResultEntry>) : this(name, params.toList())

    constructor(name: String) : this(name, emptyList())

    override fun toString(): String = name + params.joinToString(", ", " {", "}")
}

/** An event of the shared (redist) components, which the debug event logs can hide. */
open class AnalyticsEvent @JvmOverloads constructor(name: String, params: List<ResultEntry> = emptyList()) :
    AnalyticsEvent2(name, params) {
    constructor(name: String, params: Array<out ResultEntry>) : this(name, params.toList())
}
