package unnamed

import android.util.Log
import io.cloudx.sdk.CloudXAd

/** Lost name, written from its callers (AdRevenueListener, InterstitialAdListener): log lines about a CloudX ad. */
object AdInfoFormatter {
    @JvmStatic
    fun logRevenue(tag: String, ad: CloudXAd) {
        Log.i(tag, "revenue paid: ${ad.logInfo}, revenue=${ad.revenue} (${ad.revenuePrecision})")
    }
}

/** The ad's unit, placement and network, for log lines. */
val CloudXAd.logInfo: String
    get() = "adUnitId=$adUnitId, placement=$placement, network=$networkName"
