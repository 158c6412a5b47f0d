/*
 * Pairs a start date with an end date; toString prints it as Period.
 */
package unnamed

public data class DatePeriod(
    val startDate: PeriodDate,
    val endDate: PeriodDate
) {
    override fun toString(): String = "Period(startDate=$startDate, endDate=$endDate)"
}
