package io.cloudx.sdk.internal.config

import io.cloudx.sdk.internal.initialization.AdapterMetadata
import io.cloudx.sdk.internal.wire.v2.PrivacyBlock
import io.cloudx.sdk.internal.wire.v2.SDKBlock

/**
 * A null forceTestMode leaves test mode unset, unlike an explicit false.
 */
internal data class ConfigRequest(
    val id: String,
    val sdk: SDKBlock,
    val privacy: PrivacyBlock,
    val adapterMetadata: List<AdapterMetadata>,
    val forceTestMode: Boolean? = null,
)
