package io.cloudx.sdk.internal.ads.nativead

import org.json.JSONObject

/**
 * Written from its callers (CloudXRendererNativeAdapter, AdViewManagerFactory; no first-commit
 * file declares it): the assets of a native bid's markup.
 */
internal data class NativeAdmAssets(
    val title: String?,
    val body: String?,
    val advertiser: String?,
    val callToAction: String?,
    val starRating: Double?,
    val iconUrl: String?,
    val mainImageUrl: String?,
    val linkUrl: String?,
)

/**
 * Parses OpenRTB native 1.2 markup (the response object, bare or under "native"): title, images
 * (type 1 icon, 3 main), data (type 1 sponsored, 2 desc, 3 rating, 12 ctatext) and link.url.
 * Throws on markup that is not such JSON.
 */
internal object NativeAdmParser {
    fun parse(adm: String): NativeAdmAssets {
        val root = JSONObject(adm)
        val native = root.optJSONObject("native") ?: root
        val assets = native.optJSONArray("assets")
            ?: throw IllegalArgumentException("native markup has no assets")
        var title: String? = null
        var body: String? = null
        var advertiser: String? = null
        var cta: String? = null
        var rating: Double? = null
        var icon: String? = null
        var main: String? = null
        for (i in 0 until assets.length()) {
            val asset = assets.optJSONObject(i) ?: continue
            asset.optJSONObject("title")?.let { title = it.optString("text").ifBlank { null } }
            asset.optJSONObject("img")?.let { img ->
                val url = img.optString("url").ifBlank { null }
                when (img.optInt("type", 0)) {
                    1, 2 -> icon = url
                    else -> main = url
                }
            }
            asset.optJSONObject("data")?.let { data ->
                val value = data.optString("value").ifBlank { null }
                when (data.optInt("type", 0)) {
                    1 -> advertiser = value
                    2 -> body = value
                    3 -> rating = value?.toDoubleOrNull()
                    12 -> cta = value
                }
            }
        }
        val link = native.optJSONObject("link")?.optString("url")?.ifBlank { null }
        return NativeAdmAssets(title, body, advertiser, cta, rating, icon, main, link)
    }
}
