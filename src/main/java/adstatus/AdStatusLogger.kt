package adstatus

import android.util.Log
import com.zenrolio.foundation.advertising.mediation.AdStatus

/** Logs an ad request's status (lost name, written from the AppLovin interstitial). */
object AdStatusLogger {
    @JvmStatic
    fun log(type: AdStatus.Type, adUnitId: String, isPoststitial: Boolean, networkName: String?) {
        Log.i("AdStatus", "$type $adUnitId poststitial=$isPoststitial network=${networkName.orEmpty()}")
    }
}
