/*
 * Supplies fixed SDK version values and reads the device and OS details from android.os.Build each
 * time a property is accessed.
 */
package io.cloudx.sdk.internal.buildinfo

import android.os.Build

internal class BuildInfoProviderImpl : BuildInfoProvider {

    override val adapterApiVersion: Int = 1

    override val sdkVersion: String = "4.6.0"
    /**
     * Matches 4.6.0 as 4×1000000 + 6×1000 + 0.
     */
    override val sdkVersionCode: Int = 4006000

    override val manufacturer: String
        get() = Build.MANUFACTURER

    override val model: String
        get() = Build.MODEL

    override val sdkInt: Int
        get() = Build.VERSION.SDK_INT

    override val versionRelease: String
        get() = Build.VERSION.RELEASE

    override val hardware: String
        get() = Build.HARDWARE
}
