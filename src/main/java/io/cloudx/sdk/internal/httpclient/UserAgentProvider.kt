package io.cloudx.sdk.internal.httpclient

import android.content.Context
import android.webkit.WebSettings
import io.cloudx.sdk.internal.util.ContextSingleton

/**
 * Written from its caller (CXSdk warms it up): the device's default web user agent, read once by
 *[warmUp].
 */
internal class UserAgentProvider(private val context: Context) {

    @Volatile
    private var warmed: String? = null

    fun warmUp() {
        runCatching { WebSettings.getDefaultUserAgent(context) }.getOrNull()?.let { warmed = it }
    }

    companion object {
        private val singleton = ContextSingleton { context: Context -> UserAgentProvider(context.applicationContext) }

        fun instance(context: Context): UserAgentProvider = singleton.get(context)

        /**
         * The provider's lambda under the R8 name ProxyFunction0 13 calls: the device's default web
         * user agent, or null where it can't be read (guessed from the class).
         */
        @JvmStatic
        fun a(provider: UserAgentProvider): String? =
            runCatching { WebSettings.getDefaultUserAgent(provider.context) }.getOrNull()
    }
}
