package io.cloudx.sdk.internal.buildinfo

import android.os.Build

/**
 * The SDK's own version and the device's build facts, behind an interface so they can be
 * replaced.
 */
internal interface BuildInfoProvider {
    val adapterApiVersion: Int
    val sdkVersion: String
    val sdkVersionCode: Int
    val manufacturer: String
    val model: String
    val sdkInt: Int
    val versionRelease: String
    val hardware: String

    /** True on Android 11 (API 30) and later. */
    fun isAtLeastR(): Boolean = sdkInt >= Build.VERSION_CODES.R

    /** True on Android 13 (API 33) and later. */
    fun isAtLeastTiramisu(): Boolean = sdkInt >= Build.VERSION_CODES.TIRAMISU
}

/** The provider that reads the running device's build. */
internal fun BuildInfoProvider(): BuildInfoProvider = BuildInfoProviderImpl()
