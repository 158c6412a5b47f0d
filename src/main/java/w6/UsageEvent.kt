package w6

import unnamed.AnalyticsEvent2

/** A usage event of the ads framework: a named analytics event (lost name, written from the ad usage loggers). */
class UsageEvent(name: String, vararg params: EventParameter) : AnalyticsEvent2(name, params.toList())
