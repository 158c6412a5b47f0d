package unnamed

/** The ads rules whose state the banner host hears about (lost name, written from BannerAdsActivity). */
enum class AdsStateType {
    LOW_THRESHOLD,
    INTERSTITIAL,
    FIRST_SESSION_ENDED,
    GLOBAL_TIME_LIMIT,
    DISABLE_IF_BLACKLISTED,
    ENABLE_IF_WHITELISTED,
    APP_TIME_LIMIT,
    RATE_ESTIMATOR,
    CONSENT_REQUIRE_BY_DEFAULT,
}

/** Where the banner container's separator line runs (lost name, written from BannerAdContainerConfiguration). */
enum class SeparatorPosition { TOP, BOTTOM }

/** A banner request's settings (lost name, written from BannerAdsActivity; BannerView takes it). */
interface AdRequestConfig

/** A size of ad (lost name, written from DefaultAdSize). */
open class AdSizeSpec
