/*
 * Parses the inline VAST test file through the wrapper resolver. It then checks the resolved ad's
 * linear fields and the end card built from its companion. It runs as a plain JVM test, with no
 * Robolectric runner.
 */
package io.cloudx

import io.cloudx.sdk.internal.renderer.vast.VastParser
import io.cloudx.sdk.internal.renderer.vast.VastSkipOffset
import io.cloudx.sdk.internal.renderer.vast.VastTrackingEvent
import io.cloudx.sdk.internal.renderer.vast.VastWrapperResolver
import io.cloudx.sdk.internal.renderer.vast.endcard.VastEndCardController
import io.cloudx.sdk.internal.util.CXResult
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CloudXSdkTest {

    @Test
    fun vastDocumentFromATestFileParsesIntoTheAdTheRendererShows() = runBlocking {
        val xml = javaClass.getResource("/vast/inline.xml")!!.readText()

        val resolved = (VastWrapperResolver(VastParser(), OkHttpClient()).resolve(xml) as CXResult.Success).value

        // Depth 0 means the document is inline, so no wrapper was followed.
        assertEquals(0, resolved.wrapperDepth)
        val ad = resolved.ad
        assertEquals("https://127.0.0.1/video.mp4", ad.linear.mediaFiles.single().url)
        // 15.5 s in milliseconds; the skip offset below is 5 s, also in milliseconds.
        assertEquals(15_500L, ad.linear.durationMs)
        assertEquals(VastSkipOffset.Time(5_000), ad.linear.skipOffset)
        assertEquals(listOf("https://127.0.0.1/start"), ad.linear.trackingEvents[VastTrackingEvent.START])
        // The single progress event sits at 50% of the duration, which is 7,750 ms here.
        assertEquals(VastSkipOffset.Percent(50), ad.linear.progressEvents.single().offset)
        // The end card the renderer shows after the video is the companion.
        val card = VastEndCardController(ad, null, 1080, 1920).cardAt(0)!!
        // Card 0 is the companion, so its click-through and view URLs come from the companion.
        assertEquals(VastEndCardController.KIND_COMPANION, card.kind)
        assertEquals("https://example.com/app", card.clickThroughUrl)
        assertEquals(listOf("https://127.0.0.1/companion-view"), card.creativeViewUrls)
        assertTrue(card.html.contains("""<img src="https://127.0.0.1/endcard.png" alt="End card""""))
    }
}
