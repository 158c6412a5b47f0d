package unnamed

import android.content.Intent
import android.view.View
import android.view.ViewGroup

/**
 * A screen's ads part (lost name, written from BannerAdsActivity): the host activity hands on its
 * setContentView calls and new intents, after which the ads part rebuilds its container.
 */
interface AdsHost {
    fun isEnabled(): Boolean

    fun onNewIntent(intent: Intent)

    fun setContentView(layoutResID: Int)

    fun setContentView(view: View?)

    fun setContentView(view: View?, params: ViewGroup.LayoutParams?)
}
