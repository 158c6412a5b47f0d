package io.cloudx.sdk.internal.deviceinfo

import android.content.Context
import android.provider.Settings
import io.cloudx.sdk.internal.util.ContextSingleton

/** Written from its caller (createConfigRequest): the device's ANDROID_ID, "" when none. */
internal class AndroidIdProvider(private val context: Context) {

    val androidId: String by lazy {
        runCatching { Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) }
            .getOrNull() ?: ""
    }

    companion object {
        private val singleton = ContextSingleton { context: Context -> AndroidIdProvider(context.applicationContext) }

        fun instance(context: Context): AndroidIdProvider = singleton.get(context)
    }
}
