package unnamed

/** The date type of DatePeriod's start and end (lost; DatePeriod only holds and prints it). */
class PeriodDate
