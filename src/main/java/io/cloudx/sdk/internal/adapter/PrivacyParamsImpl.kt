/*
 * Hands an adapter the current privacy settings together with a context and a logger, plus the SDK
 * version fields.
 */
package io.cloudx.sdk.internal.adapter

import android.content.Context
import android.os.Bundle
import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.adapter.CloudXAdapterPrivacyParams
import io.cloudx.sdk.adapter.CloudXAdapterPrivacySettings

internal class PrivacyParamsImpl(
    override val context: Context,
    override val settings: CloudXAdapterPrivacySettings,
    override val logger: CloudXLogger,
) : CloudXAdapterPrivacyParams {

    override val sdkVersion: String = SDK_VERSION
    override val sdkVersionCode: Int = SDK_VERSION_CODE

    /**
     * Privacy updates have no per-call extras, so both extras fields are fixed empty values.
     */
    override val serverExtras: Bundle = Bundle.EMPTY
    override val localExtras: Map<String, Any> = mapOf()
}
