package unnamed

/**
 * A named analytics event with its parameters.
 */
open class AnalyticsEvent2(val name: String, val params: List<ResultEntry>) {
    constructor(name: String, params: Array<ResultEntry>) : this(name, params.toList())

    constructor(name: String) : this(name, emptyList())

    override fun toString(): String = name + params.joinToString(", ", " {", "}")
}

/** The name most callers give the analytics event. */
typealias AnalyticsEvent = AnalyticsEvent2
