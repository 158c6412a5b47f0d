package unnamed

import android.app.Activity
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration
import com.zenrolio.foundation.advertising.provider.content.AdReadyListener
import w6.UsageLogger

/**
 * An interstitial's controller (lost name, written from AdUnitFactory, which builds its units): the
 * unit's configuration, the activity that hosts it, the usage logger, the listener told when an ad
 * is ready, and what it does once an ad has loaded.
 */
abstract class InterstitialController(
    @JvmField val adConfiguration: AdUnitConfiguration,
    @JvmField val hostActivity: Activity,
    @JvmField val usageLogger: UsageLogger,
) {
    @JvmField var readyListener: AdReadyListener? = null

    abstract fun onLoaded()
}
