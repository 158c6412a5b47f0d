package t9

import w6.UsageLogger

/** Where the ads framework finds its usage logger (lost name, written from the ad usage loggers). */
object AnalyticsHub {
    @JvmStatic
    fun getInstance() = this

    val usageLogger = UsageLogger()
}
