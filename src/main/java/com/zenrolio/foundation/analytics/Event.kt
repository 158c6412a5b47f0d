package com.zenrolio.foundation.analytics

import unnamed.AnalyticsEvent2
import unnamed.ResultEntry

/** A usage event: category, action, label and value (lost name, written from LoggingInterstitialAdShowListener). */
open class Event(val category: String, val action: String, val label: String, val value: Long?) {
    constructor(category: String, action: String, label: String) : this(category, action, label, null)

    fun toAnalyticsEvent() = AnalyticsEvent2(
        category,
        listOfNotNull(ResultEntry("action", action), ResultEntry("label", label), value?.let { ResultEntry("value", it) }),
    )
}

/** Where usage events go (lost name, written from LoggingInterstitialAdShowListener). */
fun interface UsageLogger {
    fun logEvent(event: Event)
}
