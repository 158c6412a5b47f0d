/*
 * Supplies the host app's package name, version name and version code, looking them up once and
 * reusing them. getAppInfo checks a volatile in-memory copy, then values persisted in
 * DeviceIdStore, and only then a package-manager lookup. refreshAndJoin lets concurrent callers
 * share one running lookup, kept in inFlight under lock. A debug package-name override is applied
 * only on the way out, so cached and persisted data keep the real name.
 */
package io.cloudx.sdk.internal.appinfo

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.buildinfo.BuildInfoProvider
import io.cloudx.sdk.internal.state.DeviceIdStore
import io.cloudx.sdk.internal.testing.CXDebugConfig
import io.cloudx.sdk.internal.util.ContextSingleton
import io.cloudx.sdk.internal.util.ThreadUtils
import io.cloudx.sdk.internal.util.withIOContext
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.FunctionDispatcher
import unnamed.PendingRequest

internal class AppInfoProvider @JvmOverloads constructor(
    private val appContext: Context,
    private val buildInfo: BuildInfoProvider,
    private val store: DeviceIdStore = DeviceIdStore.instance(appContext),
    private val scope: CoroutineScope = ThreadUtils.createIOScope("AppInfoProvider")
) {

    private val logger: CloudXLogger = CXLogger.forComponent("AppInfoProvider")

    /**
     * Read without the lock on the fast paths of getAppInfo and realPackageName.
     */
    @Volatile
    private var cachedAppInfo: AppInfo? = null

    /**
     * The shared lookup while one is running; read and replaced only while holding lock.
     */
    @Volatile
    private var inFlight: Deferred<AppInfo>? = null
    private val lock = Any()

    /**
     * API 33 and above require the PackageInfoFlags overload; flag value 0 asks for no optional
     * fields, which is enough for name and version data.
     */
    private fun getPackageInfoCompat(context: Context): PackageInfo {
        return if (buildInfo.isAtLeastTiramisu()) {
            context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.PackageInfoFlags.of(0)
            )
        } else {
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(
                context.packageName,
                0
            )
        }
    }

    /**
     * Warm up the provider by fetching app info in the background.
     * This method launches a coroutine in the provider's scope and returns immediately.
     */
    fun warmUp() {
        scope.launch {
            // Fetch app info to populate cache
            refreshAndJoin()
        }
    }

    /**
     * With no override, returns the cached object itself; with real "com.app" and override
     * "com.test", returns a copy whose packageName is "com.test" and whose version fields are
     * unchanged.
     */
    suspend fun getAppInfo(): AppInfo {
        // overridden package name is handled inside Debug Config.
        // first, fetch actual package name
        val actualAppInfo = cachedAppInfo
            ?: withIOContext {
                // Stored values are used as-is and promoted to memory, so the package manager is
                // not asked again by this instance.
                persistedOrNull()?.also { cached ->
                    cachedAppInfo = cached
                }
                    ?: refreshAndJoin()
            }

        // Apply package name override for testing if available
        val overridePackageName = effectivePackageName(realPackageName = actualAppInfo.packageName)

        // If no override, return actual app info
        if (overridePackageName == actualAppInfo.packageName) return actualAppInfo

        // Return app info with overridden package name
        return actualAppInfo.copy(packageName = overridePackageName)
    }

    /**
     * The package name key alone decides; a missing version key reads as an empty string.
     */
    private fun persistedOrNull(): AppInfo? = if (store.contains(KEY_PACKAGE_NAME)) {
        AppInfo(
            packageName = store.getString(KEY_PACKAGE_NAME).orEmpty(),
            appVersion = store.getString(KEY_APP_VERSION).orEmpty(),
            versionCode = store.getString(KEY_VERSION_CODE).orEmpty()
        )
    } else {
        null
    }

    // Reuses the running fetch if there is one, otherwise starts a new one.
    private suspend fun refreshAndJoin(): AppInfo = synchronized(lock) {
        // The lock only picks or creates the Deferred; await runs after the synchronized block
        // returns, because a suspend call cannot run inside synchronized.
        val existing = inFlight
        // A finished Deferred is not reused, so a call after completion starts a new lookup.
        if (existing != null && existing.isActive) {
            existing
        } else {
            scope.async { resolveAndStore() }.also { deferred ->
                inFlight = deferred
                // Cleared only if the slot still holds this Deferred, so a newer lookup that
                // replaced it is not dropped.
                deferred.invokeOnCompletion {
                    synchronized(lock) {
                        if (inFlight === deferred) {
                            inFlight = null
                        }
                    }
                }
            }
        }
    }.await()

    /**
     * On failure the result has empty strings; it is still cached in memory for this instance but
     * not persisted, so a later process retries.
     */
    private suspend fun resolveAndStore(): AppInfo = withIOContext {
        var packageInfo: PackageInfo? = null

        try {
            packageInfo = getPackageInfoCompat(appContext)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.w("Failed to retrieve app info", e)
        }
        val info = packageInfo
        val packageName = info?.packageName ?: ""
        val versionName = info?.versionName ?: ""
        // API 28 and above read longVersionCode; below that the int versionCode is used, e.g. 42
        // becomes "42".
        val versionCode = if (info == null) {
            ""
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            info.longVersionCode.toString()
        } else {
            @Suppress("DEPRECATION") info.versionCode.toString()
        }
        AppInfo(
            packageName = packageName, appVersion = versionName, versionCode = versionCode
        ).also { appInfo ->
            cachedAppInfo = appInfo
            if (packageInfo != null) {
                store.putString(KEY_PACKAGE_NAME, appInfo.packageName)
                store.putString(KEY_APP_VERSION, appInfo.appVersion)
                store.putString(KEY_VERSION_CODE, appInfo.versionCode)
            }
        }
    }

    /**
     * Non-suspending; falls back to the Context's package name when nothing is cached yet or the
     * cached name is blank after a failed lookup.
     */
    internal fun realPackageName(): String {
        return cachedAppInfo?.packageName?.takeIf { !it.isNullOrBlank() } ?: appContext.packageName
    }

    internal fun effectivePackageName(realPackageName: String = this.realPackageName()): String {
        // An override wins only when non-blank; otherwise the real name is used, itself replaced
        // by the Context's package name when blank.
        val fromActual = realPackageName.takeIf { !it.isNullOrBlank() } ?: appContext.packageName
        return CXDebugConfig.getPackageNameOverride()
            ?.takeIf { it.isNotBlank() }
            ?: fromActual
    }

    companion object {
        /**
         * DeviceIdStore keys; InstallSourceProvider also uses DeviceIdStore with its own key, so
         * names must stay distinct.
         */
        private const val KEY_PACKAGE_NAME = "app_package_name"
        private const val KEY_APP_VERSION = "app_version"
        private const val KEY_VERSION_CODE = "app_version_code"

        // FunctionDispatcher kind 7 makes the instance.
        @Suppress("UNCHECKED_CAST")
        private val singleton = ContextSingleton(FunctionDispatcher(7) as (Context) -> AppInfoProvider)

        fun instance(context: Context): AppInfoProvider = singleton.get(context)

        /**
         * The in-flight fetch's completion handler (CallbackDispatcher kind 1): clears the slot
         * only if no newer fetch has replaced it.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun b(provider: AppInfoProvider, request: PendingRequest, error: Throwable?) {
            synchronized(provider.lock) {
                if (provider.inFlight === request) {
                    provider.inFlight = null
                }
            }
        }
    }
}
