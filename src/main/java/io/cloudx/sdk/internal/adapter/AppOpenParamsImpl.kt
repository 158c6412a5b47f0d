/*
 * Carries the inputs an app-open adapter receives, as passed to its constructor. It reports
 * SDK_VERSION and SDK_VERSION_CODE through getters that read the constants on each access.
 */
package io.cloudx.sdk.internal.adapter

import android.content.Context
import android.os.Bundle
import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.adapter.CloudXAppOpenAdapterListener
import io.cloudx.sdk.adapter.CloudXAppOpenAdapterParams

internal class AppOpenParamsImpl(
    override val context: Context,
    override val adUnitId: String,
    override val adm: String,
    override val serverExtras: Bundle,
    override val localExtras: Map<String, Any>,
    override val listener: CloudXAppOpenAdapterListener,
    override val logger: CloudXLogger,
) : CloudXAppOpenAdapterParams {

    override val sdkVersion: String get() = SDK_VERSION

    override val sdkVersionCode: Int get() = SDK_VERSION_CODE
}
