package io.cloudx.sdk

import io.cloudx.sdk.internal.CXSdkConfiguration

/**
 * Written from its callers (CXSdk, unnamed/InitializationCallback): told once when the SDK's
 * initialization ends, with the SDK's configuration or the error it failed with.
 */
interface CloudXInitializationListener {
    fun onInitialized(configuration: CXSdkConfiguration)

    fun onInitializationFailed(error: CloudXError)
}
