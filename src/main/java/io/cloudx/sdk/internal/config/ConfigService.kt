package io.cloudx.sdk.internal.config

import android.content.Context
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.buildinfo.BuildInfoProvider
import io.cloudx.sdk.internal.privacy.PrivacyService
import io.cloudx.sdk.internal.testing.CXDebugConfig
import io.cloudx.sdk.internal.time.TrustedClock
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import io.cloudx.sdk.internal.util.randomUUID
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Written from its callers (InitializationService, CXSdk): fetches the init config through
 * [ConfigApi] from the init server setting and keeps the last answer in [ConfigCacheStore]. When a
 * fetch fails, a cached config is used if it allows cached init (deviceConfig.cachedInitEnabled).
 */
internal class ConfigService(
    private val context: Context,
    private val appKey: String,
    private val pluginVersion: String?,
    private val privacyService: PrivacyService,
    @Suppress("unused") private val trustedClock: TrustedClock,
    private val configApi: ConfigApi = ConfigApi(context),
    private val cacheStore: ConfigCacheStore = ConfigCacheStore.instance(context),
    private val sdkVersion: String = BuildInfoProvider().sdkVersion,
) {
    private val logger = CXLogger.forComponent("ConfigService")
    private val scope = ThreadUtils.createIOScope("ConfigService")

    /** Fetches the config; on failure falls back to the cached one where the cache allows it. */
    suspend fun resolveConfig(): CXResult<Config> {
        val fetched = fetch()
        if (fetched is CXResult.Success) return fetched
        val cached = cacheStore.read(appKey, sdkVersion)?.let { jsonToConfig(it) } as? CXResult.Success
        if (cached != null && cached.value.deviceConfig.cachedInitEnabled) {
            logger.w("Config fetch failed; initializing from the cached config")
            return cached
        }
        return fetched
    }

    /** Fetches the config once more in the background, so the cache holds the latest answer. */
    fun startBackgroundRefresh() {
        scope.launch { fetch() }
    }

    fun wipeCache() = cacheStore.wipe()

    fun cancel() = scope.cancel()

    private suspend fun fetch(): CXResult<Config> {
        val request = createConfigRequest(
            context,
            randomUUID(),
            forceTestMode = CXDebugConfig.forceTestMode,
            pluginVersion = pluginVersion,
            sdkVersion = sdkVersion,
            privacyService = privacyService,
        )
        val result = configApi.fetchConfig(appKey, request)
        if (result is CXResult.Success) {
            result.value.rawJson?.let { cacheStore.write(appKey, sdkVersion, it) }
        }
        return result
    }

    companion object {
        fun create(
            context: Context,
            appKey: String,
            pluginVersion: String?,
            privacyService: PrivacyService,
            trustedClock: TrustedClock,
        ): ConfigService = ConfigService(context.applicationContext, appKey, pluginVersion, privacyService, trustedClock)
    }
}
