/*
 * Holds the host app's package name, version name and version code as strings.
 */
package io.cloudx.sdk.internal.appinfo

internal data class AppInfo(
    val packageName: String,
    val appVersion: String,
    val versionCode: String
)
