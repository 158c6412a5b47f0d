package unnamed

/**
 * Date range
 *
 * @property start The first date of the range
 * @property end The last date of the range
 */
data class DateRange(private val start: DateValue,
                     val end: DateValue): SubscriptionCallback2
