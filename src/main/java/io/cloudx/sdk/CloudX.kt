package io.cloudx.sdk

import android.content.Context
import io.cloudx.sdk.internal.CXSdk
import io.cloudx.sdk.internal.LogcatHandler

/**
 * Written from its callers (unnamed/CloudXInitializer): the SDK's public entry point, handing on
 * to the internal [CXSdk].
 */
object CloudX {

    /** Starts the SDK; [listener] hears when initialization ends. */
    @JvmStatic
    fun initialize(
        context: Context,
        configuration: CloudXInitializationConfiguration,
        listener: CloudXInitializationListener?,
    ) = CXSdk.instance.initialize(context, configuration, listener)

    /** The lowest level the SDK writes to logcat. */
    @JvmStatic
    fun setMinLogLevel(level: CloudXLogLevel) {
        LogcatHandler.minLevel = level
    }
}
