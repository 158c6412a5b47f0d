package adcontrol

import device.DeviceBlacklist

/** Whether ad requests are blocked (lost name, written from the AppLovin interstitial): on a blacklisted device. */
object AdRequestPolicy {
    @JvmStatic
    fun isRequestBlocked(): Boolean = DeviceBlacklist.isBlacklisted()
}
