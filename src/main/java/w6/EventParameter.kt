package w6

import unnamed.ResultEntry

/** One parameter of a [UsageEvent], its value as text (lost name, written from the ad usage loggers). */
class EventParameter(name: String, value: Any?) : ResultEntry(name, value)
