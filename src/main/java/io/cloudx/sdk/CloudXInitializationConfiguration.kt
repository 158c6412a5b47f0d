package io.cloudx.sdk

/**
 * Written from its callers (unnamed/CloudXInitializer, CXSdk): what the app hands the SDK to
 * start it, its app key and, for plugin builds, the plugin's version.
 */
class CloudXInitializationConfiguration private constructor(
    val appKey: String,
    val pluginVersion: String?,
) {
    class Builder internal constructor(private val appKey: String) {
        private var pluginVersion: String? = null

        fun pluginVersion(version: String?): Builder = apply { pluginVersion = version }

        fun build(): CloudXInitializationConfiguration = CloudXInitializationConfiguration(appKey, pluginVersion)
    }

    companion object {
        @JvmStatic
        fun builder(appKey: String): Builder = Builder(appKey)
    }
}
