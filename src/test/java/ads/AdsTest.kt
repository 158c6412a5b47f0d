package ads

import android.os.Looper
import androidx.startup.InitializationProvider
import com.zenrolio.foundation.advertising.admob.appopen.AppOpenAdConfiguration
import com.zenrolio.foundation.advertising.admob.appopen.AppOpenAdManager
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.PurchaseManager
import zenvetec.mirror.MagnifierApplication
import zenvetec.mirror.view.activity.MainActivity

/** The ads layer as the program joins it, over the ad networks' stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    @After
    fun endProcess() {
        PurchaseManager.instance = null
        AppOpenAdManager.stopAds()
    }

    private fun returnToForeground(): Int {
        // The process lifecycle starts as the merged manifest's startup provider starts it on a device.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // The manager outlives each test's application in this process; the start runs it afresh.
        AppOpenAdManager.stopAds()
        AppOpenAdManager.startAds(AppOpenAdConfiguration(MagnifierApplication.APP_OPEN_AD_UNIT_ID, frequencyCapSeconds = 0))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val shownAtStart = AppOpenAdManager.settings.countOfAppOpenShown
        controller.pause().stop()
        idle(1000)
        controller.start().resume()
        idle()
        return AppOpenAdManager.settings.countOfAppOpenShown - shownAtStart
    }

    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun theAppOpenAdShowsWhenTheAppReturnsToTheForeground() {
        assertEquals(1, returnToForeground())
    }

    @Test
    fun withNoFillNoAppOpenAdShows() {
        System.setProperty("ads.nofill", "true")
        try {
            assertEquals(0, returnToForeground())
        } finally {
            System.clearProperty("ads.nofill")
        }
    }
}
