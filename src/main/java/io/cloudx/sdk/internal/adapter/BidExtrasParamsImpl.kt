/*
 * Carries the inputs an adapter uses when it is asked for bid extras, including the ad format. It
 * reports SDK_VERSION and SDK_VERSION_CODE through getters.
 */
package io.cloudx.sdk.internal.adapter

import android.content.Context
import android.os.Bundle
import io.cloudx.sdk.CloudXAdFormat
import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.adapter.CloudXAdapterBidExtrasListener
import io.cloudx.sdk.adapter.CloudXAdapterBidExtrasParams

internal class BidExtrasParamsImpl(
    override val context: Context,
    override val adUnitId: String,
    override val adFormat: CloudXAdFormat,
    override val serverExtras: Bundle,
    override val listener: CloudXAdapterBidExtrasListener,
    override val logger: CloudXLogger,
) : CloudXAdapterBidExtrasParams {

    /**
     * Not a constructor parameter, so bid extras params always expose an empty local extras map.
     */
    override val localExtras: Map<String, Any> get() = emptyMap()

    override val sdkVersion: String get() = SDK_VERSION

    override val sdkVersionCode: Int get() = SDK_VERSION_CODE
}
