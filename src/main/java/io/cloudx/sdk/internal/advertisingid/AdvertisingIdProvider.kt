package io.cloudx.sdk.internal.advertisingid

import android.content.Context
import io.cloudx.sdk.internal.util.ContextSingleton
import unnamed.FunctionDispatcher
import unnamed.PendingRequest

/** The advertising id and whether the user limits ad tracking. */
internal data class AdvertisingIdData(
    val advertisingId: String?,
    val isLimitAdTrackingEnabled: Boolean,
)

/**
 * Written from its callers (createConfigRequest, CXSdk's warm-up): the device's advertising id.
 * Google Play services' ads-identifier library is not in this build, so no id can be read:
 * the id is null and tracking is not reported as limited.
 */
internal class AdvertisingIdProvider(@Suppress("unused") private val context: Context) {

    @Volatile
    private var cached: AdvertisingIdData? = null

    fun warmUp() {
        cached = read()
    }

    suspend fun getAdvertisingId(): AdvertisingIdData = cached ?: read().also { cached = it }

    private fun read(): AdvertisingIdData = AdvertisingIdData(advertisingId = null, isLimitAdTrackingEnabled = false)

    companion object {
        // FunctionDispatcher kind 3 makes the instance.
        @Suppress("UNCHECKED_CAST")
        private val singleton = ContextSingleton(FunctionDispatcher(3) as (Context) -> AdvertisingIdProvider)

        fun instance(context: Context): AdvertisingIdProvider = singleton.get(context)

        /**
         * An in-flight read's completion handler (CallbackDispatcher kind 0). This provider keeps
         * no read in flight, so there is nothing to clear.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun a(provider: AdvertisingIdProvider, request: PendingRequest, error: Throwable?) = Unit
    }
}
