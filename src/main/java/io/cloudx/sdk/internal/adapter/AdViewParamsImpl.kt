/*
 * Holds the constructor-supplied inputs that an ad-view adapter receives and exposes them through
 * CloudXAdViewAdapterParams. The SDK version is reported from SDK_VERSION and SDK_VERSION_CODE.
 */
package io.cloudx.sdk.internal.adapter

import android.content.Context
import android.os.Bundle
import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.adapter.CloudXAdViewAdapterListener
import io.cloudx.sdk.adapter.CloudXAdViewAdapterParams
import io.cloudx.sdk.adapter.CloudXAdViewSize

internal class AdViewParamsImpl(
    override val context: Context,
    override val adUnitId: String,
    override val adm: String,
    override val serverExtras: Bundle,
    override val localExtras: Map<String, Any>,
    override val adViewSize: CloudXAdViewSize,
    override val listener: CloudXAdViewAdapterListener,
    override val logger: CloudXLogger,
) : CloudXAdViewAdapterParams {

    /**
     * This getter reads the constant on each access and stores no per-instance copy.
     */
    override val sdkVersion: String get() = SDK_VERSION

    override val sdkVersionCode: Int get() = SDK_VERSION_CODE
}
