package io.cloudx.adapter.vungle

import com.vungle.ads.NativeAd

/**
 * Written from its caller (MultiCaseTask's last branch, a lambda of this adapter over its native
 * ad): CloudX's adapter for Vungle native ads. Only that lambda is known: it releases the ad's
 * registered views (guessed from its two arguments).
 */
class VungleNativeAdapter {
    companion object {
        @JvmStatic
        fun a(adapter: VungleNativeAdapter, nativeAd: NativeAd) {
            nativeAd.unregisterView()
        }
    }
}
