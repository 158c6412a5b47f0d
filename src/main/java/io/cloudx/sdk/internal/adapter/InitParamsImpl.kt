/*
 * Bundles what an adapter receives when it initializes (context, server extras, test-mode flag,
 * init listener and logger) and adds the SDK version fields.
 */
package io.cloudx.sdk.internal.adapter

import android.content.Context
import android.os.Bundle
import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.adapter.CloudXAdapterInitListener
import io.cloudx.sdk.adapter.CloudXAdapterInitParams

internal class InitParamsImpl(
    override val context: Context,
    override val serverExtras: Bundle,
    override val testMode: Boolean,
    override val listener: CloudXAdapterInitListener,

    override val logger: CloudXLogger,
) : CloudXAdapterInitParams {

    override val sdkVersion: String = SDK_VERSION
    override val sdkVersionCode: Int = SDK_VERSION_CODE

    /**
     * Initialization passes no local extras, so this is always an empty map.
     */
    override val localExtras: Map<String, Any> = mapOf()
}
