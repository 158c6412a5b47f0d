package io.cloudx.sdk.internal.renderer.vast.endcard

import io.cloudx.sdk.internal.bid.DoubleEndCardConfig
import io.cloudx.sdk.internal.renderer.vast.VastAd
import io.cloudx.sdk.internal.renderer.vast.VastCompanion
import io.cloudx.sdk.internal.renderer.vast.VastTrackingEvent
import kotlin.math.abs

/**
 * Holds the ordered set of end-cards for a VAST ad: the best-fitting companion, if any,
 * followed by the double end-card built from the DecConfig, when present.
 *
 * Selection: among companions that carry a static, HTML or iframe resource, the one whose
 * area is closest to the screen's wins; ties are broken by the resource string so the
 * choice is deterministic.
 */
class VastEndCardController(
    vastAd: VastAd,
    decConfig: DoubleEndCardConfig?,
    screenWidthPx: Int,
    screenHeightPx: Int,
) {

    data class EndCard(
        val html: String,
        /** The companion's or DEC's click-through target, if any. */
        val clickThroughUrl: String?,
        val clickTrackingUrls: List<String>,
        val creativeViewUrls: List<String>,
        /** Either [KIND_COMPANION] or [KIND_DEC]. */
        val kind: String,
        /** True for companions built from an HTML or iframe resource. */
        val routesCreativeClick: Boolean,
    )

    /**
     * The companion, when present, is always at index 0, so the DEC is at index 0 when no
     * companion qualifies.
     */
    private val cards: List<EndCard> = buildList {
        selectCompanion(vastAd.companions, screenWidthPx, screenHeightPx)?.let { c ->
            add(
                EndCard(
                    html = companionHtml(c),
                    clickThroughUrl = c.clickThroughUrl,
                    clickTrackingUrls = c.clickTrackingUrls,
                    creativeViewUrls = c.trackingEvents[VastTrackingEvent.CREATIVE_VIEW].orEmpty(),
                    kind = KIND_COMPANION,
                    routesCreativeClick = c.htmlResource != null || c.iframeResourceUrl != null,
                )
            )
        }
        /**
         * A config with only ctaText or clickThrough adds no card.
         */
        decConfig?.takeIf { it.appName != null || it.appIconUrl != null }?.let { dec ->
            add(
                EndCard(
                    html = decHtml(dec),
                    clickThroughUrl = dec.clickThrough,
                    clickTrackingUrls = emptyList(),
                    creativeViewUrls = emptyList(),
                    kind = KIND_DEC,
                    routesCreativeClick = false,
                )
            )
        }
    }

    /**
     * Returns null for any index outside the list, including negative ones.
     */
    fun cardAt(index: Int): EndCard? = cards.getOrNull(index)

    fun getCards(): List<EndCard> = cards

    companion object {
        const val KIND_COMPANION = "companion"
        const val KIND_DEC = "dec"

        private const val DEC_CSS = """.dec{display:flex;flex-direction:column;align-items:center;gap:16px;color:#fff;
     font-family:sans-serif;text-align:center;}
.dec h1{font-size:22px;margin:0;}
.cta{background:#fff;color:#000;border-radius:24px;padding:12px 32px;
     font-size:16px;font-weight:bold;}"""

        fun selectCompanion(
            companions: List<VastCompanion>,
            screenWidthPx: Int,
            screenHeightPx: Int,
        ): VastCompanion? = companions
            .filter {
                it.staticResourceUrl != null ||
                    it.htmlResource != null ||
                    it.iframeResourceUrl != null
            }
            .minWithOrNull(
                compareBy<VastCompanion>(
                    // Companions without a usable size sort last.
                    {
                        if (it.widthPx > 0 && it.heightPx > 0) {
                            // Widening to Long before multiplying avoids Int overflow on large
                            // sizes. For a 1080x1920 screen (2073600) and a 300x250 companion
                            // (75000), the distance is 1998600.
                            abs(it.widthPx.toLong() * it.heightPx - screenWidthPx.toLong() * screenHeightPx)
                        } else {
                            // A zero or negative width or height gives the largest key, so such
                            // companions win only when no sized candidate exists.
                            Long.MAX_VALUE
                        }
                    },
                    { it.staticResourceUrl ?: it.htmlResource ?: it.iframeResourceUrl ?: "" },
                )
            )

        /**
         * Builds the end-card document for a companion. Every URL and text taken from the
         * ad is HTML-escaped; a JavaScript static resource is hosted in a sandboxed
         * `srcdoc` iframe.
         */
        fun companionHtml(companion: VastCompanion): String {
            // Precedence is HTML, then iframe, then static resource.
            companion.htmlResource?.let { return wrapEndCardBody(it) }
            companion.iframeResourceUrl?.let {
                return wrapEndCardBody(
                    """<iframe src="${htmlEscape(it)}" frameborder="0" scrolling="no" style="border:0;margin:0;width:100%;height:100%;"></iframe>"""
                )
            }
            // For companions chosen by selectCompanion, staticResourceUrl is non-null when this
            // line is reached.
            val url = htmlEscape(companion.staticResourceUrl ?: "")
            if (isJavaScriptCreative(companion.staticResourceMimeType)) {
                val driver = "<script src=\"$url\"></script>"
                // The URL is escaped twice on purpose: once inside the driver document and once
                // more for the srcdoc attribute. The attribute decodes one level, so "a&b" becomes
                // "a&amp;amp;b" in srcdoc, "a&amp;b" in the inner script tag, and finally "a&b".
                val doc = "<iframe sandbox=\"allow-scripts\" srcdoc=\"${htmlEscape(driver)}\" frameborder=\"0\" scrolling=\"no\" style=\"border:0;margin:0;width:100%;height:100%;\"></iframe>"
                return wrapEndCardBody(doc)
            }
            val alt = htmlEscape(companion.altText ?: "")
            return wrapEndCardBody(
                """<img src="$url" alt="$alt" style="max-width:100%;max-height:100%;object-fit:contain;">"""
            )
        }

        /**
         * Matches the text anywhere, ignoring case, so "application/javascript" and
         * "text/JavaScript" both count; null gives false.
         */
        fun isJavaScriptCreative(mime: String?): Boolean =
            mime?.contains("javascript", ignoreCase = true) == true

        fun decHtml(dec: DoubleEndCardConfig): String {
            val icon = dec.appIconUrl
                ?.let { """<img src="${htmlEscape(it)}" alt="" style="width:96px;height:96px;border-radius:20px;">""" }
                .orEmpty()
            val title = dec.appName?.let { "<h1>${htmlEscape(it)}</h1>" }.orEmpty()
            val cta = dec.ctaText?.let { """<div class="cta">${htmlEscape(it)}</div>""" }.orEmpty()
            return wrapEndCardBody(
                """<div class="dec">$icon$title$cta</div>""",
                DEC_CSS,
            )
        }

        fun wrapEndCardBody(body: String, extraCss: String = ""): String =
            """
            <!doctype html>
            <html>
            <head>
            <meta name="viewport" content="width=device-width, initial-scale=1, user-scalable=no">
            <style>
            html,body{margin:0;padding:0;width:100%;height:100%;background:#000;overflow:hidden;}
            body{display:flex;align-items:center;justify-content:center;}
            $extraCss
            </style>
            </head>
            <body>$body</body>
            </html>
        """.trimIndent()

        /**
         * Ampersands must be replaced first; otherwise the entities added by later steps would be
         * escaped again, turning "<" into "&amp;lt;".
         */
        fun htmlEscape(value: String): String = value
            .replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
            .replace("'", "&#39;")

    }
}
