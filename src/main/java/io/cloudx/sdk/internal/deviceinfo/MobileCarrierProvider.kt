package io.cloudx.sdk.internal.deviceinfo

import android.content.Context
import android.telephony.TelephonyManager
import io.cloudx.sdk.internal.util.ContextSingleton

/**
 * Written from its caller (CXSdk warms it up): the mobile carrier's name, read once by [warmUp];
 * null until then or when there is none.
 */
internal class MobileCarrierProvider(private val context: Context) {

    @Volatile
    private var carrierName: String? = null

    fun warmUp() {
        runCatching {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName
        }.getOrNull()?.takeIf { it.isNotBlank() }?.let { carrierName = it }
    }

    companion object {
        private val singleton = ContextSingleton { context: Context -> MobileCarrierProvider(context.applicationContext) }

        fun instance(context: Context): MobileCarrierProvider = singleton.get(context)
    }
}
