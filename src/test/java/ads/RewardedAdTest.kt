/*
 * Creates the rewarded unit from AdProvider.PROVIDER_ADMOB on a bare Activity and records each
 * listener callback in the order it arrives. The test then loads and shows the unit, draining the
 * main looper after each call.
 */
package ads

import android.app.Activity
import android.os.Looper
import com.zenrolio.foundation.advertising.provider.content.ContentAdUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AdProvider
import unnamed.PurchaseManager

/** The rewarded unit as AdProvider creates it, over AppLovin's stand-in: it loads, shows and reports the reward. */
@RunWith(RobolectricTestRunner::class)
class RewardedAdTest {

    @After
    fun endProcess() {
        PurchaseManager.instance = null
    }

    @Test
    fun theProvidersRewardedUnitLoadsShowsAndReportsTheReward() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val unit = AdProvider.PROVIDER_ADMOB.createRewardedAd("rewarded").createAdUnit(activity)
        val events = mutableListOf<String>()
        unit.listener = object : ContentAdUnit.Listener {
            override fun onAdLoaded() { events += "loaded" }
            override fun onAdDisplayed() { events += "displayed" }
            override fun onUserEarnedReward() { events += "reward" }
            override fun onAdDismissed() { events += "dismissed" }
        }

        unit.loadAd()
        shadowOf(Looper.getMainLooper()).idle()
        // showAd is called only after the looper has run the load, so the unit is already loaded
        // when it is asked to show.
        unit.showAd()
        shadowOf(Looper.getMainLooper()).idle()

        // The exact list fixes both which callbacks fire and their order: a reward reported after
        // dismissal, or a missing load event, fails it.
        assertEquals(listOf("loaded", "displayed", "reward", "dismissed"), events)
    }
}
