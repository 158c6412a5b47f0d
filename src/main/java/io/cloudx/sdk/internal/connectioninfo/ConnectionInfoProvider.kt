package io.cloudx.sdk.internal.connectioninfo

import android.content.Context

/**
 * Written from its caller (FunctionDispatcher kind 26, a per-process factory like the other
 * providers'): the device's connection information. Nothing reads it yet.
 */
internal class ConnectionInfoProvider(@Suppress("unused") private val context: Context)
