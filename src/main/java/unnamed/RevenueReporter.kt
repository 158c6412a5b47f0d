package unnamed

import io.cloudx.sdk.CloudXAd

/**
 * Lost name, written from its caller (AdRevenueListener): reports a CloudX ad's paid revenue as an
 * "ad_impression" analytics event, as the app's AppLovin impressions are reported.
 */
object RevenueReporter {
    @JvmStatic
    fun report(ad: CloudXAd, type: AdType2, placement: String?) {
        Analytics.logEvent(
            AnalyticsEvent2(
                "ad_impression",
                listOf(
                    EventParam("ad_platform", "cloudX"),
                    EventParam("ad_unit_name", ad.adUnitId),
                    EventParam("ad_format", type.label),
                    EventParam("ad_source", ad.networkName),
                    EventParam("placement", placement ?: ad.placement),
                    EventParam("value", ad.revenue),
                    EventParam("currency", "USD"),
                ),
            ),
        )
    }
}
