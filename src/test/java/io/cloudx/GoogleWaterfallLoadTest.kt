package io.cloudx

import android.os.Looper
import io.cloudx.sdk.CloudX
import io.cloudx.sdk.CloudXAd
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.CloudXInitializationConfiguration
import io.cloudx.sdk.CloudXInterstitialListener
import io.cloudx.sdk.CloudXLogLevel
import io.cloudx.sdk.internal.CXSdk
import io.cloudx.sdk.internal.initialization.InitializationState
import io.cloudx.sdk.internal.testing.CXDebugConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLog
import unnamed.PurchaseManager

// The legacy looper, as CloudXAdLoadTest (the SDK singleton's sandbox).
@LooperMode(LooperMode.Mode.LEGACY)
@RunWith(RobolectricTestRunner::class)
class GoogleWaterfallLoadTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // The app of the next test in this sandbox is created again (as CloudXAdLoadTest does).
        PurchaseManager.instance = null
        System.clearProperty("ads.nofill")
        CloudX.setMinLogLevel(CloudXLogLevel.NONE)
        CXSdk.instance.deinitialize()
        CXDebugConfig.initServer = CXDebugConfig.InitServer(CXDebugConfig.DEFAULT_INIT_URL)
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun googleWaterfallBidEndsInNoFillOverTheAdMobStandIn() {
        System.setProperty("ads.nofill", "true")
        val placement = "ca-app-pub-3940256099942544/1033173712"
        CloudX.setMinLogLevel(CloudXLogLevel.DEBUG)
        LocalCloudXServer(
            adUnitsJson = """[{"id": "interstitial-1", "name": "Interstitial", "type": "INTERSTITIAL"}]""",
            biddersJson = """[{"networkName": "GoogleWaterfall", "initData":
                {"placements": [{"adUnitId": "$placement", "format": "INTERSTITIAL", "type": "waterfall"}]}}]""",
            bidResponseJson = """{"seatbid": [{"seat": "GoogleWaterfall", "bid": [{"id": "b1", "price": 1.5, "adm": "$placement"}]}]}""",
        ).use { server ->
            CXSdk.instance.deinitialize()
            CXDebugConfig.initServer = CXDebugConfig.InitServer(server.initUrl)
            CloudX.initialize(app, CloudXInitializationConfiguration.builder("YOUR_CLOUDX_APP_KEY").build(), null)
            idleUntil { CXSdk.instance.initState.value is InitializationState.Initialized }

            val ad = CloudX.createInterstitial(app, "interstitial-1")
            var failure: CloudXError? = null
            ad.listener = object : CloudXInterstitialListener {
                override fun onAdLoaded(ad: CloudXAd) = Unit
                override fun onAdLoadFailed(adUnitId: String, error: CloudXError) { failure = error }
                override fun onAdDisplayed(ad: CloudXAd) = Unit
                override fun onAdDisplayFailed(ad: CloudXAd, error: CloudXError) = Unit
                override fun onAdHidden(ad: CloudXAd) = Unit
                override fun onAdClicked(ad: CloudXAd) = Unit
            }
            ad.load()
            idleUntil { failure != null }

            // The prefetch worker's load of the placement got AdMob's no fill, so the bid's
            // adapter found no prefetched ad and the load ends in the SDK's no-fill.
            assertTrue(ShadowLog.getLogs().any { "$placement failed to load (3: No fill.)" in it.msg })
            assertEquals(CloudXErrorCode.NO_FILL, failure?.code)
            assertTrue(failure?.message.orEmpty().contains("No prefetched Google ad for $placement"))
            ad.destroy()
        }
    }
}
