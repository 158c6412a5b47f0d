/*
 * Carries what an adapter needs to load a native ad: context, ad unit id, adm string, server and
 * local extras, the listener it reports back to, and a logger.
 */
package io.cloudx.sdk.internal.adapter

import android.content.Context
import android.os.Bundle
import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.adapter.CloudXNativeAdAdapterListener
import io.cloudx.sdk.adapter.CloudXNativeAdAdapterParams

internal class NativeParamsImpl(
    override val context: Context,
    override val adUnitId: String,
    override val adm: String,
    override val serverExtras: Bundle,
    override val localExtras: Map<String, Any>,
    override val listener: CloudXNativeAdAdapterListener,
    override val logger: CloudXLogger,
) : CloudXNativeAdAdapterParams {

    /**
     * Both version fields come from shared constants rather than from the caller.
     */
    override val sdkVersion: String = SDK_VERSION
    override val sdkVersionCode: Int = SDK_VERSION_CODE
}
