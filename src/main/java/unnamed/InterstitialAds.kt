package unnamed

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration
import com.zenrolio.foundation.advertising.provider.InterstitialAds.OnAdShowListener

/** Loads and shows the interstitials of ad units (lost name, written from NullInterstitialAds). */
interface InterstitialAds {
    fun showAd(activity: AppCompatActivity, adUnit: AdUnitConfiguration, tag: String, adListener: OnAdShowListener)

    fun loadAd(adUnit: AdUnitConfiguration, loader: AdLoadListener)

    fun isReady(adUnit: AdUnitConfiguration): Boolean

    fun stop()

    fun initialize(activity: Activity, vararg adUnits: AdUnitConfiguration)
}
