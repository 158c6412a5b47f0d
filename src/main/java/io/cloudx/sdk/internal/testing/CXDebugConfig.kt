package io.cloudx.sdk.internal.testing

/**
 * Written from its callers (no first-commit file declares it): the SDK's debug settings.
 * [initServer] is the config (init) endpoint ConfigApi posts to. The first commit names no
 * address, so it is a setting: the system property "cloudx.initServer" or [initServer] itself,
 * by default a server on this machine (tests start stubs/io/cloudx/LocalCloudXServer there).
 */
internal object CXDebugConfig {

    data class InitServer(val url: String)

    const val DEFAULT_INIT_URL = "http://127.0.0.1:8765/sdk/init"

    @Volatile
    var initServer: InitServer = InitServer(System.getProperty("cloudx.initServer") ?: DEFAULT_INIT_URL)

    /** Test mode forced for this run; null leaves it to the server's deviceConfig. */
    @Volatile
    var forceTestMode: Boolean? = null

    @Volatile
    private var packageNameOverride: String? = null

    fun getPackageNameOverride(): String? = packageNameOverride

    fun setPackageNameOverride(packageName: String?) {
        packageNameOverride = packageName
    }
}
