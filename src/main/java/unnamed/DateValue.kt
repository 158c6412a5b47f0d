package unnamed

/** The date type of DateRange's start and end (lost; DateRange only holds it). */
class DateValue
