/*
 * Reads the secure-settings ANDROID_ID lazily on first access and keeps that value for the
 * instance's life; callers get the shared instance through a ContextSingleton rather than
 * constructing one.
 */
package io.cloudx.sdk.internal.deviceinfo

import android.content.Context
import android.provider.Settings
import io.cloudx.sdk.internal.util.ContextSingleton
import unnamed.FunctionDispatcher

/** Written from its caller (createConfigRequest): the device's ANDROID_ID, "" when none. */
internal class AndroidIdProvider(private val context: Context) {

    val androidId: String by lazy {
        // A thrown exception and a null answer from Settings both end up as the empty string, so
        // androidId is never null.
        runCatching { Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) }
            .getOrNull() ?: ""
    }

    companion object {
        // FunctionDispatcher kind 6 makes the instance.
        @Suppress("UNCHECKED_CAST")
        private val singleton = ContextSingleton(FunctionDispatcher(6) as (Context) -> AndroidIdProvider)

        fun instance(context: Context): AndroidIdProvider = singleton.get(context)
    }
}
