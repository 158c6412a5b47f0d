package io.cloudx.sdk.internal.renderer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import kotlinx.coroutines.flow.StateFlow

/**
 * Written from its callers (no first-commit file declares it; VastWebView, MraidWebView,
 * MraidAdActivity): the base of the renderer's web views. [destroy] detaches the view and destroys
 * it [omidFlushDelayMs] later, the time the subclass gives OMID to flush.
 */
internal abstract class BaseWebView(context: Context) : WebView(context) {

    protected open val omidFlushDelayMs: Long = 0L

    /** True once the page failed to load or its renderer process is gone (MraidAdActivity reads it). */
    abstract val hasUnrecoverableError: StateFlow<Boolean>

    /**
     * Marks a view drawn over the ad (the close button) as a friendly obstruction. The OM SDK is
     * not in the build, so there is no OMID session to register it with.
     */
    fun addOmidFriendlyObstruction(view: View) = Unit

    override fun destroy() {
        (parent as? ViewGroup)?.removeView(this)
        Handler(Looper.getMainLooper()).postDelayed({ super.destroy() }, omidFlushDelayMs)
    }
}

/** The renderer's pages load with the app-assets origin, the one the bridges and media URLs use. */
internal fun WebView.loadDataWithDefaultBaseUrl(html: String) =
    loadDataWithBaseURL("https://appassets.androidplatform.net/", html, "text/html", "UTF-8", null)
