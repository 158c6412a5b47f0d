package adunit

import android.view.View
import com.zenrolio.foundation.advertising.provider.BannerAdUnitListenerAdapterBase
import com.zenrolio.foundation.advertising.provider.IAdUnit
import logging.Logger

/**
 * A network's banner unit (lost name, written from the banner units): its ad view, the adapter of
 * its callbacks and its logger; a request and a destroy go to the network's own steps.
 */
abstract class BannerAdUnitBase(
    val view: View,
    val listenerAdapter: BannerAdUnitListenerAdapterBase,
    val log: Logger,
) : IAdUnit {

    protected abstract fun internalRequestAd()

    protected abstract fun destroyAdView()

    fun requestAd() = internalRequestAd()

    fun destroy() = destroyAdView()

    /** The activity's pause and resume, which a unit passes on to its network's view after these. */
    open fun pause() {}

    open fun resume() {}
}
