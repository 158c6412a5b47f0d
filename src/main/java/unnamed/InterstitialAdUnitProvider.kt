/*
 * Supplies CloudXInterstitialAdUnit instances for this ad unit configuration. @JvmOverloads lets
 * Java callers omit interval and delay, which then default to 60 and 3000.
 */
package unnamed

import android.app.Activity
import bidding.BidCoordinator
import com.zenrolio.foundation.advertising.IAdExecutionContext
import com.zenrolio.foundation.advertising.provider.content.InterstitialAdUnit
import java.util.Objects

class InterstitialAdUnitProvider @JvmOverloads constructor(
    adUnitId: String,
    postitial: Boolean,
    interval: Int = 60,
    delay: Int = 3000
) : AdUnit(adUnitId, postitial, interval, delay) {

    override fun createAdUnit(activity: Activity, executionContext: IAdExecutionContext, bidCoordinator: BidCoordinator): InterstitialAdUnit {
        // requireNonNull throws a NullPointerException here if the base class holds a null
        // adUnitId.
        return CloudXInterstitialAdUnit(
            activity,
            Objects.requireNonNull(adUnitId),
            isPoststitial,
            executionContext
        )
    }
}
