package device

import android.os.Build

/**
 * Devices on which no ads are loaded. The first commit names no device, so the list is empty and
 * every device may load ads.
 */
object DeviceBlacklist {
    private val models: Set<String> = emptySet()

    @JvmStatic
    fun isBlacklisted(): Boolean = Build.MODEL in models
}
