package unnamed

import com.zenrolio.foundation.android.advertising.integration.interstitial.BaseInterstitialAdConfiguration

/**
 * An interstitial ad unit's configuration (lost name, written from InterstitialAdUnitProvider,
 * which extends it, and AdProvider.createInterstitialAd, which returns it): the app's form of
 * [BaseInterstitialAdConfiguration]. StartupTask(SeekBarHelper, AdUnit) takes it only to pick task type 1.
 */
abstract class AdUnit(
    adUnitId: String,
    isPoststitial: Boolean,
    delaySeconds: Int,
    timeoutMillis: Int,
) : BaseInterstitialAdConfiguration(adUnitId, isPoststitial, delaySeconds, timeoutMillis)
