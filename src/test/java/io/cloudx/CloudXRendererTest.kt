/*
 * Loads the end card of the inline VAST test file into a VastWebView and checks what reached the
 * web view: the base URL and the end card image markup. The ad is resolved first, and its first
 * end card is then built for a 1080×1920 size.
 */
package io.cloudx

import io.cloudx.sdk.internal.renderer.NoopRendererTelemetry
import io.cloudx.sdk.internal.renderer.vast.VastParser
import io.cloudx.sdk.internal.renderer.vast.VastWebView
import io.cloudx.sdk.internal.renderer.vast.VastWrapperResolver
import io.cloudx.sdk.internal.renderer.vast.endcard.VastEndCardController
import io.cloudx.sdk.internal.util.CXResult
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PurchaseManager

@RunWith(RobolectricTestRunner::class)
class CloudXRendererTest {

    @After
    fun endProcess() {
        PurchaseManager.instance = null
    }

    @Test
    fun theVastWebViewLoadsTheEndCardOfAVastDocumentFromATestFile() {
        val xml = javaClass.getResource("/vast/inline.xml")!!.readText()
        // The cast fails the test if resolving returns anything but Success.
        val ad = runBlocking { (VastWrapperResolver(VastParser(), OkHttpClient()).resolve(xml) as CXResult.Success).value.ad }
        val card = VastEndCardController(ad, null, 1080, 1920).cardAt(0)!!

        val webView = VastWebView(RuntimeEnvironment.getApplication(), NoopRendererTelemetry)
        webView.loadEndCardHtml(card.html)

        // lastLoadDataWithBaseURL is what the shadow recorded from the most recent load call.
        val loaded = shadowOf(webView).lastLoadDataWithBaseURL
        assertEquals("https://appassets.androidplatform.net/", loaded.baseUrl)
        assertTrue(loaded.data.contains("""<img src="https://127.0.0.1/endcard.png" alt="End card""""))
    }
}
