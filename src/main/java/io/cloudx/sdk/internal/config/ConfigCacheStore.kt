package io.cloudx.sdk.internal.config

import android.content.Context
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.util.ContextSingleton
import java.io.File
import org.json.JSONObject
import unnamed.FunctionDispatcher

/**
 * File-based cache for the fetched GetConfig response.
 *
 * Stores the most recent config response on disk, keyed by [appKey] and [sdkVersion].
 * The cached body is only returned when both the app key and the SDK version are unchanged;
 * if either differs from the cached values, the cache is wiped.
 */
internal class ConfigCacheStore(
    private val dir: File,
) {
    companion object {

        /**
         * There is one store per process. noBackupFilesDir keeps the cache out of Android backups,
         * so a restored install fetches config again.
         */
        // FunctionDispatcher kind 25 makes the instance.
        @Suppress("UNCHECKED_CAST")
        private val singleton = ContextSingleton(FunctionDispatcher(25) as (Context) -> ConfigCacheStore)

        fun instance(context: Context): ConfigCacheStore = singleton.get(context)

        private const val KEY_APP_KEY = "appKey"
        private const val KEY_SDK_VERSION = "sdkVersion"
        private const val KEY_BODY = "body"
    }


    private val logger = CXLogger.forComponent("ConfigCacheStore")

    private fun ensureDir() {
        if (!dir.exists()) dir.mkdirs()
    }

    private fun file(): File = File(dir, "cloudx_config_cache")

    /**
     * Returns the cached GetConfig response body for the given [appKey] and [sdkVersion], or
     * null if no cache exists, the stored [appKey]/[sdkVersion] differ from these params, the
     * stored body is empty, or the cached file can't be read as valid JSON.
     */
    fun read(appKey: String, sdkVersion: String): String? {
        val f = file()
        // A missing file is a plain miss and nothing is wiped.
        if (!f.exists()) return null

        return try {
            val json = JSONObject(f.readText())

            val cachedAppKey = json.optString(KEY_APP_KEY)
            // A cache written for another app key or SDK version is deleted, so that config is
            // never served after either changes.
            if (cachedAppKey != appKey) {
                wipe()
                return null
            }

            val cachedSdkVersion = json.optString(KEY_SDK_VERSION)
            if (cachedSdkVersion != sdkVersion) {
                wipe()
                return null
            }

            val body = json.optString(KEY_BODY)
            // An empty body counts as a miss, but the file is kept.
            body.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            logger.w("Failed to read config cache; wiping and treating as miss", e)
            wipe()
            null
        }
    }

    /**
     * Deletes the cached config file (if any).
     */
    fun wipe() {
        try {
            file().delete()
        } catch (e: Exception) {
            logger.w("Failed to wipe config cache", e)
        }
    }

    /**
     * Overwrites the cache with a new raw GetConfig response [rawJson], tagged with the given
     * [appKey] and [sdkVersion].
     */
    fun write(appKey: String, sdkVersion: String, rawJson: String) {
        // mkdirs failing does not throw. writeText then throws, which the catch only logs.
        ensureDir()

        try {
            val wrapper = JSONObject().apply {
                put(KEY_APP_KEY, appKey)
                put(KEY_SDK_VERSION, sdkVersion)
                put(KEY_BODY, rawJson)
            }
            file().writeText(wrapper.toString())
        } catch (e: Exception) {
            logger.w("Failed to write config cache", e)
        }
    }

}
