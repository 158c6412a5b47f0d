package unnamed

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * R8's time helpers over kotlin.time's Duration, which Java can't call (AttributionResolver):
 * a span of [DurationUnit]s as whole milliseconds.
 */
object TimeSpans {
    @JvmStatic
    fun ofLong(value: Long, unit: DurationUnit): Long = value.toDuration(unit).inWholeMilliseconds

    @JvmStatic
    fun ofInt(value: Int, unit: DurationUnit): Long = value.toDuration(unit).inWholeMilliseconds
}

/** Duration's comparison, over the spans of [TimeSpans] (AttributionResolver). */
object TimeSpan {
    @JvmStatic
    fun compare(a: Long, b: Long): Int = a.compareTo(b)
}
