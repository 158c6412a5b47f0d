package io.cloudx.sdk

/**
 * Written from its callers (no first-commit file declares it; RealizedPriceFeed and
 * PublisherReportedIlrd read it): one paid impression as the publisher reports it to the SDK, from
 * the ad platform that paid it.
 */
data class CloudXRevenueData(
    val platform: CloudXRevenuePlatform,
    val revenue: Double,
    val currencyCode: String? = null,
    val precision: CloudXRevenuePrecision? = null,
    val adUnitId: String? = null,
    val adFormat: String? = null,
    val networkName: String? = null,
    val networkPlacement: String? = null,
    val thirdPartyAdPlacementId: String? = null,
    val creativeId: String? = null,
    val countryCode: String? = null,
    val userSegment: String? = null,
)

/** The platform a reported revenue comes from. */
enum class CloudXRevenuePlatform { ADMOB, GAM }

/** How exact a reported revenue is (AdMob's precision types). */
enum class CloudXRevenuePrecision { UNKNOWN, ESTIMATED, PUBLISHER_PROVIDED, PRECISE }
