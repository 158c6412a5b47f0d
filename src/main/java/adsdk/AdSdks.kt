package adsdk

import android.app.Activity

/** A network SDK's start, run with an activity (lost name, written from the provider initializers). */
interface SdkInitializer {
    suspend fun initialize(activity: Activity)
}

/**
 * The registered network SDK starts and the packages of the networks' SDKs (lost name, written from
 * the provider initializers).
 */
object AdSdks {
    val initializers = mutableListOf<SdkInitializer>()

    val sdkPackages = linkedSetOf<String>()

    @JvmStatic
    fun registerInitializer(initializer: SdkInitializer) {
        initializers += initializer
    }

    @JvmStatic
    fun registerSdkPackages(vararg packages: String) {
        sdkPackages += packages
    }
}
