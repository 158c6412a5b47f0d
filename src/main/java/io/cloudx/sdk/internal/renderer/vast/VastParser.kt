/*
 * Turns a VAST XML string into a VastDocument. parse checks the root and takes the first Ad,
 * preferring its InLine over its Wrapper. readAd then fills a VastAd from that body, with
 * readLinear and readCompanion reading the creatives and trackingMap keying Tracking URLs by
 * recognised event. The helpers only look at direct children, so elements at other depths are
 * ignored. Failures are returned as values built by vastFailure, not thrown, and the parser keeps
 * no state between calls.
 */
package io.cloudx.sdk.internal.renderer.vast

import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.toFailure
import io.cloudx.sdk.internal.util.toSuccess
import org.w3c.dom.Element
import org.xml.sax.InputSource
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory

/**
 * Written from its callers (no first-commit file declares it; VastWrapperResolver calls
 * `parse(xml)`): reads a VAST envelope's first `<Ad>` into a [VastDocument], an inline ad or a
 * wrapper. Failures carry a [VastException] with the VAST error code (100 not XML, 101 no
 * `<VAST>` root or neither `<InLine>` nor `<Wrapper>`, 303 no `<Ad>`, 300 a wrapper without
 * `VASTAdTagURI`).
 */
internal class VastParser {

    fun parse(xml: String): CXResult<VastDocument> {
        val root = try {
            // Entity references are not expanded, and DOCTYPE declarations are rejected when the
            // parser supports that feature. If the parser refuses the feature, runCatching
            // swallows the refusal and DOCTYPE declarations stay accepted.
            DocumentBuilderFactory.newInstance().apply {
                isNamespaceAware = false
                isExpandEntityReferences = false
                runCatching { setFeature("http://apache.org/xml/features/disallow-doctype-decl", true) }
            }.newDocumentBuilder().parse(InputSource(StringReader(xml.trim()))).documentElement
        } catch (e: Exception) {
            // Any parse exception maps to VAST code 100 with the exception as its cause. Blank
            // input takes this path too, because it is empty after trimming.
            return vastFailure(100, "VAST XML could not be parsed: ${e.message}", e)
        }
        // Namespace awareness is off, so the tag name includes any prefix: a root written as
        // v:VAST gives code 101.
        if (root.tagName != "VAST") return vastFailure(101, "Root element is <${root.tagName}>, not <VAST>.")
        // Only the first Ad is read; any later ads in the response are ignored.
        val ad = root.children("Ad").firstOrNull() ?: return vastFailure(303, "VAST response has no <Ad>.")
        // When an Ad has both an InLine and a Wrapper, the InLine wins.
        ad.children("InLine").firstOrNull()?.let { return VastDocument.Inline(readAd(ad, it)).toSuccess() }
        val wrapper = ad.children("Wrapper").firstOrNull()
            ?: return vastFailure(101, "<Ad> has neither <InLine> nor <Wrapper>.")
        // A blank VASTAdTagURI counts as missing, because text() returns null on blank text. The
        // wrapper's Error URLs ride in the failure so the caller can fire them.
        val adTagUri = wrapper.child("VASTAdTagURI")?.text()
            ?: return vastFailure(300, "Wrapper has no VASTAdTagURI.", wrapperErrorUrls = wrapper.texts("Error"))
        // The wrapper's own impressions, errors and trackers are read as well, so they travel
        // together with the tag URI.
        return VastDocument.Wrapper(adTagUri, readAd(ad, wrapper)).toSuccess()
    }

    private fun readAd(ad: Element, body: Element): VastAd {
        val creatives = body.child("Creatives")?.children("Creative").orEmpty()
        // Only the first creative that has a Linear is used. With none, a default VastLinear() is
        // used.
        val linear = creatives.firstNotNullOfOrNull { it.child("Linear") }
        // An absent or blank id attribute becomes null. AdVerifications is looked for directly
        // under the body first, then under Extensions.
        return VastAd(
            id = ad.getAttribute("id").ifBlank { null },
            impressionUrls = body.texts("Impression"),
            errorUrls = body.texts("Error"),
            viewableImpressionUrls = body.child("ViewableImpression")?.texts("Viewable").orEmpty(),
            linear = linear?.let(::readLinear) ?: VastLinear(),
            companions = creatives.mapNotNull { it.child("CompanionAds") }
                .flatMap { it.children("Companion") }.map(::readCompanion),
            verifications = (body.child("AdVerifications") ?: body.child("Extensions")?.child("AdVerifications"))
                ?.children("Verification").orEmpty().map {
                    VastVerification(
                        vendor = it.getAttribute("vendor").ifBlank { null },
                        javaScriptResourceUrl = it.child("JavaScriptResource")?.text(),
                        parameters = it.child("VerificationParameters")?.text(),
                    )
                },
        )
    }

    private fun readLinear(linear: Element): VastLinear {
        val tracking = linear.child("TrackingEvents")?.children("Tracking").orEmpty()
        // Progress trackers whose offset VastSkipOffset.parse rejects are dropped. The rest are
        // grouped by offset in first-seen order: two trackers at 00:00:05 with the same URL become
        // one event holding that URL once.
        val progress = tracking.filter { it.getAttribute("event") == "progress" }
            .mapNotNull { t -> VastSkipOffset.parse(t.getAttribute("offset"))?.let { it to t.text() } }
            .groupBy({ it.first }, { it.second })
            .map { (offset, urls) -> VastProgressEvent(offset, urls.filterNotNull().distinct()) }
        // Without VideoClicks, clickThroughUrl is null and clickTrackingUrls is empty.
        val clicks = linear.child("VideoClicks")
        return VastLinear(
            durationMs = VastSkipOffset.parseTimeMs(linear.child("Duration")?.text()),
            skipOffset = VastSkipOffset.parse(linear.getAttribute("skipoffset")),
            mediaFiles = linear.child("MediaFiles")?.children("MediaFile").orEmpty().mapNotNull { file ->
                file.text()?.let {
                    // A MediaFile with blank text is dropped. A missing or non-numeric width or
                    // height becomes 0. Document order is kept, and VastFullscreenAd relies on it
                    // when it picks the first video/mp4.
                    VastMediaFile(
                        url = it,
                        mimeType = file.getAttribute("type").ifBlank { null },
                        widthPx = file.getAttribute("width").toIntOrNull() ?: 0,
                        heightPx = file.getAttribute("height").toIntOrNull() ?: 0,
                    )
                }
            },
            clickThroughUrl = clicks?.child("ClickThrough")?.text(),
            clickTrackingUrls = clicks?.texts("ClickTracking").orEmpty(),
            trackingEvents = trackingMap(tracking),
            progressEvents = progress,
        )
    }

    private fun readCompanion(companion: Element): VastCompanion {
        val static = companion.child("StaticResource")
        // A blank creativeType becomes null. Each resource field stays null when its element is
        // missing.
        return VastCompanion(
            widthPx = companion.getAttribute("width").toIntOrNull() ?: 0,
            heightPx = companion.getAttribute("height").toIntOrNull() ?: 0,
            staticResourceUrl = static?.text(),
            staticResourceMimeType = static?.getAttribute("creativeType")?.ifBlank { null },
            htmlResource = companion.child("HTMLResource")?.text(),
            iframeResourceUrl = companion.child("IFrameResource")?.text(),
            altText = companion.child("AltText")?.text(),
            clickThroughUrl = companion.child("CompanionClickThrough")?.text(),
            clickTrackingUrls = companion.texts("CompanionClickTracking"),
            trackingEvents = trackingMap(companion.child("TrackingEvents")?.children("Tracking").orEmpty()),
        )
    }

    /** Known events only, URLs in document order without repeats. */
    private fun trackingMap(tracking: List<Element>): Map<VastTrackingEvent, List<String>> {
        // The linked map keeps events in the order they first appear.
        val map = linkedMapOf<VastTrackingEvent, MutableList<String>>()
        for (t in tracking) {
            // Event names that fromXmlName does not recognise are skipped, as are trackers with
            // blank text.
            val event = VastTrackingEvent.fromXmlName(t.getAttribute("event")) ?: continue
            val url = t.text() ?: continue
            // A URL repeated for the same event is kept once: two start trackers with the same URL
            // store it a single time.
            map.getOrPut(event) { mutableListOf() }.let { if (url !in it) it += url }
        }
        return map
    }

    /**
     * Matches direct children by exact tag name only, so an Impression nested under Extensions is
     * not found.
     */
    private fun Element.children(name: String): List<Element> {
        val nodes = childNodes
        return (0 until nodes.length).mapNotNull { nodes.item(it) as? Element }.filter { it.tagName == name }
    }

    private fun Element.child(name: String): Element? = children(name).firstOrNull()

    /** The element's text (CDATA included), trimmed; null when blank. */
    private fun Element.text(): String? = textContent?.trim()?.ifBlank { null }

    /**
     * Text is trimmed, blanks are dropped, and duplicates are removed while keeping the first
     * occurrence.
     */
    private fun Element.texts(name: String): List<String> = children(name).mapNotNull { it.text() }.distinct()
}

/** A failed VAST step: [vastErrorCode] and the wrapper Error URLs travel in the [VastException] cause. */
internal fun vastFailure(
    vastErrorCode: Int,
    message: String,
    cause: Throwable? = null,
    wrapperErrorUrls: List<String> = emptyList(),
): CXResult.Failure = CloudXErrorCode.ADAPTER_INTERNAL_ERROR.toFailure(
    message,
    VastException(vastErrorCode, message, cause, wrapperErrorUrls),
)
