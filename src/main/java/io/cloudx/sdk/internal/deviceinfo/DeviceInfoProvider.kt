/*
 * Builds one DeviceInfo from the Build constants on the first getDeviceInfo call and returns that
 * same object afterwards; instances are obtained through a ContextSingleton whose factory wraps
 * the application context, not the caller's.
 */
package io.cloudx.sdk.internal.deviceinfo

import android.content.Context
import android.os.Build
import io.cloudx.sdk.internal.util.ContextSingleton

/**
 * Written from its callers (InitializationService): the device's make, model and OS version,
 * read once.
 */
internal class DeviceInfoProvider(@Suppress("unused") private val context: Context) {

    data class DeviceInfo(val manufacturer: String, val model: String, val osVersion: String)

    private val cached: DeviceInfo by lazy {
        /**
         * orEmpty turns any null Build field into an empty string, so no DeviceInfo field is null
         * even on devices that leave one unset.
         */
        DeviceInfo(Build.MANUFACTURER.orEmpty(), Build.MODEL.orEmpty(), Build.VERSION.RELEASE.orEmpty())
    }

    fun getDeviceInfo(): DeviceInfo = cached

    companion object {
        private val singleton = ContextSingleton { context: Context -> DeviceInfoProvider(context.applicationContext) }

        fun instance(context: Context): DeviceInfoProvider = singleton.get(context)
    }
}
