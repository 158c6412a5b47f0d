/*
 * Wraps the Activity an adapter needs when showing an ad.
 */
package io.cloudx.sdk.internal.adapter

import android.app.Activity
import io.cloudx.sdk.adapter.CloudXAdapterShowParams

internal class ShowParamsImpl(
    override val activity: Activity
) : CloudXAdapterShowParams
