package ads

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.PurchaseManager
import zenvetec.mirror.view.activity.MainActivity
import zenvetec.mobile.magnifier.R

/** The banner, interstitial and native ads as the program joins them, over the networks' stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AdFormatsTest {

    @After
    fun endProcess() {
        PurchaseManager.instance = null
        System.clearProperty("ads.nofill")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun startMainScreen(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theMainScreenShowsThePlaceholderBannerToAnUnpaidUser() {
        val container = startMainScreen().findViewById<ViewGroup>(R.id.ads_container)!!
        assertEquals(View.VISIBLE, container.visibility)
        assertTrue(texts(container).contains("Ad"))
    }

    @Test
    fun aNoFillAnswerLeavesTheAdsContainerHidden() {
        System.setProperty("ads.nofill", "true")
        val container = startMainScreen().findViewById<ViewGroup>(R.id.ads_container)!!
        assertEquals(View.GONE, container.visibility)
    }
}
