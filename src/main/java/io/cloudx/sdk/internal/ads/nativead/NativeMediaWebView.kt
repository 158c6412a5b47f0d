package io.cloudx.sdk.internal.ads.nativead

import android.content.Context
import android.view.MotionEvent
import android.webkit.WebSettings
import android.webkit.WebView

/**
 * Display-only WebView that renders the native creative's image URL inside a
 * minimal HTML document. The WebView itself never handles touches.
 */
internal class NativeMediaWebView(
    context: Context,
    imageUrl: String,
) : WebView(context.applicationContext) {

    /**
     * The page holds a single img. Wide viewport plus overview mode, together with the viewport
     * meta tag, fit it to the view's width.
     */
    init {
        settings.apply {
            javaScriptEnabled = false
            domStorageEnabled = false
            // Every load fetches the image again instead of using the WebView cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            allowFileAccess = false
            allowContentAccess = false
            setSupportZoom(false)
            builtInZoomControls = false
            displayZoomControls = false
            loadWithOverviewMode = true
            useWideViewPort = true
        }
        setBackgroundColor(android.graphics.Color.WHITE)
        // Not clickable or focusable, so taps and focus stay with the surrounding native ad view.
        isClickable = false
        isFocusable = false
        isFocusableInTouchMode = false
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false

        // With no base URL, the image URL has to be absolute. buildHtml escapes & before the other
        // characters so the entities it adds are not escaped again. For example, a"b&c becomes
        // a&quot;b&amp;c.
        loadDataWithBaseURL(null, buildHtml(imageUrl), "text/html", "utf-8", null)
    }

    /**
     * Returning false leaves the event unconsumed, so Android passes it up to the parent views.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean = shouldConsumeTouch()

    companion object {
        /**
         * Touch-consumption policy for the native-media WebView. Returns false
         * so the WebView never handles touches itself.
         */
        internal fun shouldConsumeTouch(): Boolean = false

        /**
         * Wraps [imageUrl] in a minimal HTML doc. Image alt-text stays empty.
         */
        internal fun buildHtml(imageUrl: String): String = """
            <!DOCTYPE html>
            <html>
            <head>
            <meta charset="utf-8">
            <meta name="viewport" content="width=device-width, initial-scale=1.0">
            <style>
              html, body { margin: 0; padding: 0; height: 100%; background: #ffffff; }
              body { display: flex; align-items: center; justify-content: center; }
              img { max-width: 100%; max-height: 100%; object-fit: contain; }
            </style>
            </head>
            <body>
            <img src="${escapeHtmlAttribute(imageUrl)}" alt="">
            </body>
            </html>
        """.trimIndent()

        /**
         * Escape the five HTML-significant characters for safe inclusion in
         * an attribute value, so a stray `"` or `&` can't break out of the
         * attribute scope.
         */
        private fun escapeHtmlAttribute(value: String): String = value
            .replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
            .replace("'", "&#39;")
    }
}
