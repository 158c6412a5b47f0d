/*
 * Runs the CloudX SDK end to end against a LocalCloudXServer. Each test deinitializes the
 * singleton the app started, points the init URL at the local server, initializes again, and polls
 * the main looper until the state is Initialized. It then creates an interstitial, banner, native
 * loader or the app's own interstitial unit, loads it, and waits on listener callbacks before
 * checking the outcome and the bid requests the server recorded. Only the VAST test gets a bid,
 * and it goes on to show, present and close the ad. The @After methods put back the shared statics
 * and deinitialize the SDK, so the next test starts from the default init URL.
 */
package io.cloudx

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import io.cloudx.sdk.internal.renderer.mraid.MraidAdActivity
import io.cloudx.sdk.internal.renderer.vast.VastWebView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric.getForegroundThreadScheduler
import bidding.BidCoordinator
import com.zenrolio.foundation.advertising.IAdExecutionContext
import com.zenrolio.foundation.advertising.provider.content.AdError
import io.cloudx.sdk.CloudX
import io.cloudx.sdk.CloudXAd
import io.cloudx.sdk.CloudXAdViewListener
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.CloudXInitializationConfiguration
import io.cloudx.sdk.CloudXInterstitialListener
import io.cloudx.sdk.CloudXLogLevel
import io.cloudx.sdk.CloudXNativeAdListener
import io.cloudx.sdk.CloudXNativeAdView
import io.cloudx.sdk.internal.ads.nativead.CXNativeAdLoader
import io.cloudx.sdk.internal.CXSdk
import io.cloudx.sdk.internal.initialization.InitializationState
import io.cloudx.sdk.internal.testing.CXDebugConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowWebView
import unnamed.AdProvider
import unnamed.PurchaseManager

// A sandbox of its own (no other test uses the legacy looper): the SDK is a singleton, and other
// tests' app starts leave its initialization unfinished when their main looper is reset.
@LooperMode(LooperMode.Mode.LEGACY)
@RunWith(RobolectricTestRunner::class)
class CloudXAdLoadTest {

    /**
     * The application Robolectric set up for this test, used as the context for initialization and
     * for creating every ad.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Puts back the process-wide state the tests change: the purchase manager singleton, the
     * ads.nofill property, the log level the Google test raises and the init server URL that
     * initializeAgainst redirects.
     */
    @After
    fun endProcess() {
        PurchaseManager.instance = null
        System.clearProperty("ads.nofill")
        CloudX.setMinLogLevel(CloudXLogLevel.NONE)
        // Without this, later tests would send their config requests to the URL of a local server
        // that use has already closed.
        CXDebugConfig.initServer = CXDebugConfig.InitServer(CXDebugConfig.DEFAULT_INIT_URL)
    }

    /**
     * Polls until done() is true or 60 s have passed. On timeout it returns quietly, so the
     * assertion after the call is what fails. Each pass runs the tasks queued on the main looper,
     * then sleeps 20 ms so work on other threads can post its results.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @After
    fun deinitialize() {
        // Runs after every test, whether or not the singleton reached the initialized state.
        CXSdk.instance.deinitialize()
        // The cancelled work ends on the main looper before the next test resets it.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    /** The SDK singleton the app started, initialized again against the local server. */
    private fun initializeAgainst(server: LocalCloudXServer) {
        // The app's own start attempt (not run yet: the main looper hasn't turned) is stopped.
        CXSdk.instance.deinitialize()
        // Redirects the SDK's config fetch to the local server before initialize is called.
        CXDebugConfig.initServer = CXDebugConfig.InitServer(server.initUrl)
        CloudX.initialize(app, CloudXInitializationConfiguration.builder("YOUR_CLOUDX_APP_KEY").build(), null)
        // initialize was given no listener, so completion is watched through initState instead.
        idleUntil { CXSdk.instance.initState.value is InitializationState.Initialized }
    }

    /**
     * Builds a server that knows the three ad units the tests load, by the same ids. The tests
     * that leave bidResponseJson null and pass no bidders all expect their auction to end in no
     * fill.
     */
    private fun localServer(bidResponseJson: String? = null, biddersJson: String = "[]") = LocalCloudXServer(
        adUnitsJson = """[{"id": "interstitial-1", "name": "Interstitial", "type": "INTERSTITIAL"},
        {"id": "banner-1", "name": "Banner", "type": "BANNER"},
        {"id": "native-1", "name": "Native", "type": "NATIVE"}]""",
        biddersJson = biddersJson,
        bidResponseJson = bidResponseJson,
    )

    /** Robolectric's web view loads nothing; this one reports each loaded page as finished, as Android does. */
    @Implements(WebView::class)
    class PageLoadingWebView : ShadowWebView() {
        // Only loadDataWithBaseURL is shadowed, so pages loaded through other WebView methods get
        // no client callbacks.
        @Implementation
        override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
            // Fires the client's page callbacks, then hands the data to the base shadow, which
            // records the call.
            performSuccessfulPageLoadClientCallbacks()
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
        }
    }

    /** An interstitial's listener events in order, and its load failure. */
    private class InterstitialEvents : CloudXInterstitialListener {
        /**
         * Events are plain strings, so a whole sequence can be compared with one assertEquals
         * against a list.
         */
        val events = mutableListOf<String>()
        var failure: CloudXError? = null
        override fun onAdLoaded(ad: CloudXAd) { events += "loaded" }
        /**
         * The failure text goes into the event too, so an unexpected failure shows in the
         * assertion message where a bare "loaded" was expected.
         */
        override fun onAdLoadFailed(adUnitId: String, error: CloudXError) { failure = error; events += "failed ${error.formattedMessage}" }
        override fun onAdDisplayed(ad: CloudXAd) { events += "displayed" }
        override fun onAdDisplayFailed(ad: CloudXAd, error: CloudXError) { events += "displayFailed" }
        override fun onAdHidden(ad: CloudXAd) { events += "hidden" }
        /**
         * Clicks are not recorded, so they never change the sequences the tests compare.
         */
        override fun onAdClicked(ad: CloudXAd) = Unit
    }

    @Test
    @Config(shadows = [PageLoadingWebView::class])
    fun vastInterstitialLoadsShowsInThePresentationAndCloses() {
        val vast = javaClass.getResource("/vast/inline.xml")!!.readText()
        // Builds an OpenRTB-style response with one seat and one bid. The bid has price 1.5, the
        // VAST XML as adm, and an ext block that names the network and the VAST creative type.
        val bidResponse = JSONObject().put("seatbid", org.json.JSONArray().put(JSONObject().put("seat", "cloudx")
                .put("bid", org.json.JSONArray().put(JSONObject().put("id", "bid-1").put("price", 1.5).put("adm", vast)
                    .put("ext", JSONObject().put("cloudx", JSONObject().put("networkName", "CloudX").put("creativeType", "VAST"))))))).toString()
        // use closes the server when the block ends, even after a failed assertion.
        localServer(bidResponse).use { server ->
            initializeAgainst(server)
            val ad = CloudX.createInterstitial(app, "interstitial-1")
            // The listener is attached before load, so the first callback cannot be missed.
            val events = InterstitialEvents().also { ad.listener = it }.events

            ad.load()
            // Waits for the first event of any kind, then requires that it be exactly "loaded".
            idleUntil { events.isNotEmpty() }
            assertEquals(listOf("loaded"), events)

            // A fresh resumed host activity; show starts the presentation activity from it.
            ad.show(Robolectric.buildActivity(Activity::class.java).setup().get(), null, null)
            idleUntil { shadowOf(app).peekNextStartedActivity() != null }
            // nextStartedActivity takes the intent that was only peeked at above.
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(MraidAdActivity::class.java.name, intent.component?.className)
            // Robolectric records a started activity but does not run it, so the test builds
            // MraidAdActivity itself from the captured intent and drives it through setup.
            val presentation = Robolectric.buildActivity(MraidAdActivity::class.java, intent).setup()
            idleUntil { "displayed" in events }
            // The ad's layout is the first child of the content view. The web view and the close
            // button are both searched among its direct children.
            val root = presentation.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            // single fails unless exactly one direct child is a VastWebView.
            val webView = (0 until root.childCount).map(root::getChildAt).single { it is VastWebView }
            assertEquals(View.VISIBLE, webView.visibility)

            // The close button shows at the VAST skip offset (5 s); tapping it closes the ad.
            getForegroundThreadScheduler().advanceBy(5, TimeUnit.SECONDS)
            // single fails if, after the 5 s advance, no child or more than one child carries the
            // "Close" description.
            val close = (0 until root.childCount).map(root::getChildAt).single { it.contentDescription == "Close" }
            // performClick returns true only when a click listener ran.
            assertTrue(close.performClick())
            idleUntil { "hidden" in events }
            // The full sequence also proves that no displayFailed or extra event came in between.
            assertEquals(listOf("loaded", "displayed", "hidden"), events)
            // The presentation activity is destroyed before the ad itself.
            presentation.destroy()
            ad.destroy()
        }
    }

    @Test
    fun googleWaterfallBidEndsInNoFillOverTheAdMobStandIn() {
        // endProcess clears this property after the test.
        System.setProperty("ads.nofill", "true")
        // Debug level lets the adapter's load failure reach the log that the assertion below
        // searches; endProcess sets it back to NONE.
        CloudX.setMinLogLevel(CloudXLogLevel.DEBUG)
        val placement = "ca-app-pub-3940256099942544/1033173712"
        // The bid's adm is the placement id itself, and the bidder's init data lists that same id
        // as an interstitial waterfall placement. The winning bid therefore points at a placement
        // the adapter was configured with.
        localServer(
            bidResponseJson = """{"seatbid": [{"seat": "GoogleWaterfall", "bid": [{"id": "b1", "price": 1.5, "adm": "$placement"}]}]}""",
            biddersJson = """[{"networkName": "GoogleWaterfall", "initData":
                {"placements": [{"adUnitId": "$placement", "format": "INTERSTITIAL", "type": "waterfall"}]}}]""",
        ).use { server ->
            initializeAgainst(server)
            val ad = CloudX.createInterstitial(app, "interstitial-1")
            val listener = InterstitialEvents().also { ad.listener = it }
            ad.load()
            // If the load succeeded instead, no failure would be set, and the wait would run the
            // full 60 s before the assertions fail.
            idleUntil { listener.failure != null }

            // The prefetch worker's load of the placement got AdMob's no fill, so the bid's
            // adapter found no prefetched ad and the load ends in the SDK's no-fill.
            assertTrue(ShadowLog.getLogs().any { "$placement failed to load (3: No fill.)" in it.msg })
            assertEquals(CloudXErrorCode.NO_FILL, listener.failure?.code)
            // The message names the placement, which ties the no fill to the missing prefetched ad
            // rather than to an empty auction.
            assertTrue(listener.failure?.message.orEmpty().contains("No prefetched Google ad for $placement"))
            ad.destroy()
        }
    }

    @Test
    fun interstitialLoadEndsInNoFill() {
        // No bid response is configured, so the auction has nothing to return.
        localServer().use { server ->
            initializeAgainst(server)
            val ad = CloudX.createInterstitial(app, "interstitial-1")
            val listener = InterstitialEvents().also { ad.listener = it }

            ad.load()
            idleUntil { listener.failure != null }

            assertEquals(CloudXErrorCode.NO_FILL, listener.failure?.code)
            // A failed load leaves nothing ready to show.
            assertFalse(ad.isAdReady())
            // The auction went to the configured endpoint, the local server, for this ad unit.
            val bidRequest = JSONObject(server.bidRequests.single())
            // imp[0].tagid carries the ad unit id the ad was created with.
            assertEquals("interstitial-1", bidRequest.getJSONArray("imp").getJSONObject(0).getString("tagid"))
            ad.destroy()
        }
    }

    @Test
    fun bannerLoadEndsInNoFill() {
        localServer().use { server ->
            initializeAgainst(server)
            val banner = CloudX.createBanner(app, "banner-1")
            // Set by the listener; it stays null until a failure arrives.
            var failure: CloudXError? = null
            banner.setListener(object : CloudXAdViewListener {
                override fun onAdLoaded(ad: CloudXAd) = Unit
                override fun onAdLoadFailed(adUnitId: String, err: CloudXError) { failure = err }
                override fun onAdClicked(ad: CloudXAd) = Unit
                override fun onAdExpanded(ad: CloudXAd) = Unit
                override fun onAdCollapsed(ad: CloudXAd) = Unit
            })

            banner.load()
            idleUntil { failure != null }

            assertEquals(CloudXErrorCode.NO_FILL, failure?.code)
            // No ad view was added to the banner.
            assertEquals(0, banner.childCount)
            // One auction went to the local server, for the banner unit.
            val bidRequest = JSONObject(server.bidRequests.single())
            assertEquals("banner-1", bidRequest.getJSONArray("imp").getJSONObject(0).getString("tagid"))
            banner.destroy()
        }
    }

    @Test
    fun nativeLoadEndsInNoFill() {
        localServer().use { server ->
            initializeAgainst(server)
            // The loader is created directly rather than through CloudX.
            val loader = CXNativeAdLoader("native-1")
            var failure: CloudXError? = null
            loader.setNativeAdListener(object : CloudXNativeAdListener {
                override fun onNativeAdLoaded(adView: CloudXNativeAdView?, ad: CloudXAd) = Unit
                override fun onNativeAdLoadFailed(adUnitId: String, error: CloudXError) { failure = error }
                override fun onNativeAdClicked(ad: CloudXAd) = Unit
            })
            val adView = CloudXNativeAdView(app)

            loader.loadAd(adView)
            idleUntil { failure != null }

            assertEquals(CloudXErrorCode.NO_FILL, failure?.code)
            // A failed load leaves the view without a rendered ad.
            assertEquals(null, adView.renderedNativeAd)
            // One auction went to the local server, for the native unit.
            val bidRequest = JSONObject(server.bidRequests.single())
            assertEquals("native-1", bidRequest.getJSONArray("imp").getJSONObject(0).getString("tagid"))
            loader.destroy()
        }
    }

    @Test
    fun appInterstitialUnitEndsInNoFill() {
        // The unit's AdMob fallback (tried after CloudX's no fill) answers no fill too.
        System.setProperty("ads.nofill", "true")
        // try/finally clears the property even when an assertion throws.
        try {
            localServer().use { server ->
                initializeAgainst(server)
                val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
                // The unit comes from the app's provider layer and wraps the CloudX unit
                // interstitial-1, as the name check below confirms.
                val unit = AdProvider.PROVIDER_ADMOB.createInterstitialAd("interstitial-1", false)
                    .createAdUnit(activity, object : IAdExecutionContext {}, BidCoordinator())
                var result: AdError? = null
                var answered = false
                // answered shows that the callback ran at all, because a null result alone could
                // not tell.
                unit.loadAd { result = it; answered = true }
                idleUntil { answered }

                assertEquals("CloudX interstitial-1", unit.name)
                assertEquals(AdError.NO_FILL, result)
                assertFalse(unit.isAdLoaded())
                // The load reached the local CloudX server's auction before the fallback.
                assertEquals(1, server.bidRequests.size)
                unit.destroyAd()
            }
        } finally {
            System.clearProperty("ads.nofill")
        }
    }
}
