package com.zenrolio.foundation.advertising.admob

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.MobileAds
import unnamed.DebugMenuHandler

/**
 * The AdMob provider's debug hooks (the rest of the class is lost). Its three debug menu entries
 * (the R8-named e, a, d) open AdMob's ad inspector; the inspector's close comes back here.
 */
object AdMobProviderInitializer {
    @JvmStatic
    fun e(activity: FragmentActivity, preference: Preference) = openAdInspector(activity)

    @JvmStatic
    fun a(activity: FragmentActivity, preference: Preference) = openAdInspector(activity)

    @JvmStatic
    fun d(activity: FragmentActivity, preference: Preference) = openAdInspector(activity)

    /** A dialog's action for the provider: its body is lost; the call is logged. */
    @JvmStatic
    fun b(activity: FragmentActivity, obj: Any?) {
        Log.d(TAG, "Dialog action: $obj")
    }

    private fun openAdInspector(activity: FragmentActivity) {
        MobileAds.openAdInspector(activity, DebugMenuHandler(0))
    }

    /** The ad inspector closed; a failure is logged. */
    @JvmStatic
    fun handleAdInspectorClosed(error: AdInspectorError?) {
        if (error != null) Log.w(TAG, "Ad inspector closed with an error: ${error.message}")
    }

    private const val TAG = "AdMobProvider"
}
