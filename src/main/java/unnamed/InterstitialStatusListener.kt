package unnamed

import adstatus.AdStatusLogger
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration
import com.zenrolio.foundation.advertising.mediation.AdStatus
import com.zenrolio.foundation.advertising.provider.AdStatusListener

/** Logs an interstitial unit's status updates under its configuration's ad unit id (lost name, written from AdUnitFactory). */
class InterstitialStatusListener(val configuration: AdUnitConfiguration) : AdStatusListener {
    override fun onStatusUpdate(provider: String, adStatus: AdStatus) {
        val type = adStatus.type ?: return
        AdStatusLogger.log(type, configuration.adUnitId, false, provider)
    }
}
