package io.cloudx.sdk.internal.initialization

import io.cloudx.sdk.internal.CXSdkContext

/**
 * Written from its callers (CXSdk): the states SDK initialization moves through; [Initialized]
 * holds the context the initialization built.
 */
internal sealed class InitializationState {
    object Uninitialized : InitializationState()
    object Initializing : InitializationState()
    data class Initialized(val sdkContext: CXSdkContext) : InitializationState()
}
