package io.cloudx.sdk.internal.renderer.mraid

import android.content.Context
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import io.cloudx.sdk.internal.renderer.BaseWebView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Written from its callers (no first-commit file declares it; MraidAdActivity): the web view that
 * holds an MRAID creative. [hasUnrecoverableError] turns true when the page fails to load or its
 * renderer process is gone.
 */
internal class MraidWebView(context: Context) : BaseWebView(context) {

    private val unrecoverableError = MutableStateFlow(false)
    override val hasUnrecoverableError: StateFlow<Boolean> = unrecoverableError.asStateFlow()

    init {
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                if (request?.isForMainFrame == true) unrecoverableError.value = true
            }

            override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                unrecoverableError.value = true
                return true
            }
        }
    }
}
