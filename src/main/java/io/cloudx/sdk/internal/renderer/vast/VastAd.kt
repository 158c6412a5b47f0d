package io.cloudx.sdk.internal.renderer.vast

/**
 * Written from its callers (no first-commit file declares it: VastDocument, VastWrapperResolver,
 * VastEndCardController, VastEventTracker): one VAST `<Ad>` as parsed, its trackers, its linear
 * creative and its companions.
 */
data class VastAd(
    val id: String?,
    val impressionUrls: List<String> = emptyList(),
    val errorUrls: List<String> = emptyList(),
    val viewableImpressionUrls: List<String> = emptyList(),
    val linear: VastLinear = VastLinear(),
    val companions: List<VastCompanion> = emptyList(),
    val verifications: List<VastVerification> = emptyList(),
)

/** The `<Linear>` creative: the video, its click-through and its trackers. */
data class VastLinear(
    val durationMs: Long? = null,
    val skipOffset: VastSkipOffset? = null,
    val mediaFiles: List<VastMediaFile> = emptyList(),
    val clickThroughUrl: String? = null,
    val clickTrackingUrls: List<String> = emptyList(),
    val trackingEvents: Map<VastTrackingEvent, List<String>> = emptyMap(),
    val progressEvents: List<VastProgressEvent> = emptyList(),
)

data class VastMediaFile(
    val url: String,
    val mimeType: String?,
    val widthPx: Int,
    val heightPx: Int,
)

/** A `<Companion>` of `<CompanionAds>`, shown as the end card. */
data class VastCompanion(
    val widthPx: Int,
    val heightPx: Int,
    val staticResourceUrl: String? = null,
    val staticResourceMimeType: String? = null,
    val htmlResource: String? = null,
    val iframeResourceUrl: String? = null,
    val altText: String? = null,
    val clickThroughUrl: String? = null,
    val clickTrackingUrls: List<String> = emptyList(),
    val trackingEvents: Map<VastTrackingEvent, List<String>> = emptyMap(),
)

/** An `<AdVerifications>` `<Verification>` (its vendor and script). */
data class VastVerification(
    val vendor: String?,
    val javaScriptResourceUrl: String?,
    val parameters: String?,
)

/** The `<Tracking event="...">` names the renderer fires ([xmlName] as VAST writes it). */
enum class VastTrackingEvent(val xmlName: String) {
    CREATIVE_VIEW("creativeView"),
    START("start"),
    FIRST_QUARTILE("firstQuartile"),
    MIDPOINT("midpoint"),
    THIRD_QUARTILE("thirdQuartile"),
    COMPLETE("complete"),
    MUTE("mute"),
    UNMUTE("unmute"),
    PAUSE("pause"),
    RESUME("resume"),
    SKIP("skip"),
    CLOSE_LINEAR("closeLinear"),
    CLOSE("close");

    companion object {
        fun fromXmlName(name: String): VastTrackingEvent? = entries.firstOrNull { it.xmlName == name }
    }
}

/** A `progress` tracker: its URLs fire when playback reaches [offset]. */
data class VastProgressEvent(
    val offset: VastSkipOffset,
    val urls: List<String>,
)

/** A VAST offset (`skipoffset`, progress `offset`): a time, or a share of the duration. */
sealed class VastSkipOffset {
    data class Time(val ms: Long) : VastSkipOffset()
    data class Percent(val percent: Int) : VastSkipOffset()

    companion object {
        /** "HH:MM:SS", "HH:MM:SS.mmm" or "n%"; null when it is neither. */
        fun parse(value: String?): VastSkipOffset? {
            val text = value?.trim().orEmpty()
            if (text.endsWith("%")) {
                return text.dropLast(1).trim().toIntOrNull()?.takeIf { it in 0..100 }?.let(::Percent)
            }
            return parseTimeMs(text)?.let(::Time)
        }

        fun parseTimeMs(value: String?): Long? {
            val parts = value?.trim()?.split(":") ?: return null
            if (parts.size != 3) return null
            val hours = parts[0].toLongOrNull() ?: return null
            val minutes = parts[1].toLongOrNull() ?: return null
            val seconds = parts[2].toDoubleOrNull() ?: return null
            if (hours < 0 || minutes !in 0..59 || seconds < 0 || seconds >= 60) return null
            return hours * 3_600_000 + minutes * 60_000 + Math.round(seconds * 1000)
        }
    }
}

/** The end of a wrapper chain: the merged ad and the number of wrapper hops followed. */
internal data class VastResolvedAd(
    val ad: VastAd,
    val wrapperDepth: Int,
)
