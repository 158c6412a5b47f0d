/*
 * Looks up the version name of the device's current WebView package and caches it so reads stay
 * cheap. warmUp runs the resolver given at construction and stores any non-null result in a
 * volatile field, which versionOrNull returns. Until a warmUp succeeds, versionOrNull returns
 * null. The companion builds instances through ContextSingleton and wires the resolver to
 * currentWebViewVersion. That function uses the public API from Android O, a reflective helper
 * below O, and then hidden framework classes as a last resort.
 */
package io.cloudx.sdk.internal.httpclient

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.WebView
import io.cloudx.sdk.internal.util.ContextSingleton
import unnamed.WebViewPackageHelper
import java.lang.reflect.InvocationTargetException

internal class WebViewInfoProvider(
    private val resolveVersion: () -> String?
) {
    /**
     * Volatile so that a value written by warmUp on one thread is seen by versionOrNull on
     * another.
     */
    @Volatile
    private var warmedVersion: String? = null

    fun versionOrNull(): String? = warmedVersion

    fun warmUp() {
        // Any exception from the resolver is swallowed, and a null result keeps any version stored
        // earlier rather than clearing it.
        runCatching { resolveVersion() }
            .getOrNull()
            ?.let { warmedVersion = it }
    }

    companion object {
        private val singleton = ContextSingleton(::createInstance)

        fun instance(context: Context): WebViewInfoProvider = singleton.get(context)

        private fun createInstance(context: Context) = WebViewInfoProvider(
            resolveVersion = { currentWebViewVersion(context) }
        )

        private fun currentWebViewVersion(context: Context): String? {
            // Each branch yields a PackageInfo or null, and a null from either branch falls
            // through to the fallback block.
            val webViewPackageInfo: PackageInfo? = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    WebView.getCurrentWebViewPackage()
                }
                else -> {
                    try {
                        WebViewPackageHelper.reflectCurrentWebViewPackage()
                    } catch (e: ClassNotFoundException) {
                        null
                    } catch (e: IllegalAccessException) {
                        null
                    } catch (e: InvocationTargetException) {
                        null
                    } catch (e: NoSuchMethodException) {
                        null
                    }
                }
            } ?: run {
                val api = Build.VERSION.SDK_INT

                // Fall back to the hidden framework API for the WebView package name.
                @SuppressLint("PrivateApi")
                val webView = try {
                    // Level 23 and below ask WebViewFactory and later levels ask
                    // WebViewUpdateService; both are static methods, so they are invoked with a
                    // null receiver.
                    if (api <= 23) {
                        val factory = Class.forName("android.webkit.WebViewFactory")
                        factory.getMethod("getWebViewPackageName").invoke(null) as String?
                    } else {
                        val updateService = Class.forName("android.webkit.WebViewUpdateService")
                        updateService.getMethod("getCurrentWebViewPackageName").invoke(null) as String?
                    }
                } catch (e: ClassNotFoundException) {
                    null
                } catch (e: IllegalAccessException) {
                    null
                } catch (e: InvocationTargetException) {
                    null
                } catch (e: NoSuchMethodException) {
                    null
                }

                // PackageManager maps the package name to its PackageInfo with flags 0, and a name
                // that is not installed gives null.
                webView?.run {
                    val packageManager = context.packageManager
                    try {
                        packageManager.getPackageInfo(this, 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        null
                    }
                }
            }

            return webViewPackageInfo?.versionName
        }
    }
}
