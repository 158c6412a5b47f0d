package io.cloudx.sdk.internal.renderer.vast

import android.webkit.WebResourceResponse
import java.io.File
import java.io.FileInputStream
import java.net.URLConnection

/**
 * Written from its callers (no first-commit file declares it; VastWebView, VastWebViewClient):
 * serves the local media files of [mediaDir] to the VAST page, by file name (see
 * [VastWebView.mediaUrlFor]). A name outside the folder, or a missing file, is a 404.
 */
internal class VastMediaRequestHandler(private val mediaDir: File) {

    fun handle(fileName: String): WebResourceResponse {
        val file = File(mediaDir, fileName)
        if (fileName.isEmpty() || fileName.contains('/') || fileName.contains("..") || !file.isFile) {
            return WebResourceResponse("text/plain", "UTF-8", 404, "Not Found", emptyMap(), null)
        }
        val mimeType = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
        return WebResourceResponse(mimeType, null, FileInputStream(file))
    }
}
