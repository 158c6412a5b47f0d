package io.cloudx.sdk.internal.renderer

import android.net.Uri

/**
 * Written from its callers (the native renderer, AdViewManagerFactory; no first-commit file
 * declares it): which ad URLs the renderer may load or open, by scheme. Each returns the trimmed
 * URL when allowed, else null.
 */
internal object RendererClickUrlPolicy {
    private val imageSchemes = setOf("http", "https")
    private val externalSchemes = setOf("http", "https", "market", "intent")

    fun toImageUrl(url: String): String? = allowed(url, imageSchemes)

    fun toExternalUrl(url: String): String? = allowed(url, externalSchemes)

    private fun allowed(url: String, schemes: Set<String>): String? {
        val trimmed = url.trim()
        if (trimmed.isEmpty()) return null
        val scheme = Uri.parse(trimmed).scheme?.lowercase() ?: return null
        return trimmed.takeIf { scheme in schemes }
    }
}

/** A URL shortened for logs: scheme and host only, so no query data is logged. */
internal fun toLogUrlSummary(url: String): String {
    val uri = Uri.parse(url.trim())
    return "${uri.scheme ?: "?"}://${uri.host ?: "?"}"
}
