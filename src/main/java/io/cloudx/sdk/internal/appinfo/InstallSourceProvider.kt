/*
 * Looks up which package installed the host app and keeps the answer in memory for the instance
 * and in DeviceIdStore. getInstallerPackage serves the memory copy once fetched is set, else the
 * stored value, else a package-manager lookup.
 */
package io.cloudx.sdk.internal.appinfo

import android.content.Context
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.buildinfo.BuildInfoProvider
import io.cloudx.sdk.internal.state.DeviceIdStore
import io.cloudx.sdk.internal.util.ContextSingleton
import io.cloudx.sdk.internal.util.withIOContext
import java.util.concurrent.CancellationException

/**
 * Provides information about where the current app was installed from (e.g., Play Store, adb, sideload).
 * Persists the result in DeviceIdStore.
 */
internal class InstallSourceProvider(
    private val appContext: Context,
    private val buildInfo: BuildInfoProvider,
    private val store: DeviceIdStore = DeviceIdStore.instance(appContext),
) {

    private val logger = CXLogger.forComponent("InstallSourceProvider")

    /**
     * Separates "not looked up yet" from a looked-up null, since having no installer is a valid
     * answer.
     */
    @Volatile
    private var fetched = false

    @Volatile
    private var cachedInstallerPackage: String? = null

    private fun resolveInstallerPackage(): String? {
        val packageManager = appContext.packageManager
        val packageName = appContext.packageName
        // API 30 and above use getInstallSourceInfo; older versions use the deprecated
        // getInstallerPackageName. A blank name becomes null.
        val installerPackage = if (buildInfo.isAtLeastR()) {
            packageManager.getInstallSourceInfo(packageName).installingPackageName
        } else {
            @Suppress("DEPRECATION") packageManager.getInstallerPackageName(packageName)
        }
        return installerPackage?.takeIf { it.isNotBlank() }
    }

    suspend fun getInstallerPackage(): String? {
        if (fetched) return cachedInstallerPackage
        return withIOContext {
            cachedInstallerPackage = if (store.contains(KEY_INSTALLER)) {
                store.getString(KEY_INSTALLER)
            } else {
                var failed = false
                val value = try {
                    resolveInstallerPackage()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    failed = true
                    logger.w("Failed to resolve installer package", e)
                    null
                }
                // A failed lookup is not persisted, so a later process retries, but this instance
                // keeps returning null because fetched is set below. A successful null is
                // persisted.
                if (!failed) store.putString(KEY_INSTALLER, value)
                value
            }
            fetched = true
            cachedInstallerPackage
        }
    }

    companion object {
        private const val KEY_INSTALLER = "installer_package"

        /**
         * Built with a new BuildInfoProvider and the default store.
         */
        private val singleton = ContextSingleton { context: Context ->
            InstallSourceProvider(
                appContext = context,
                buildInfo = BuildInfoProvider(),
            )
        }

        fun instance(context: Context): InstallSourceProvider = singleton.get(context)
    }
}
