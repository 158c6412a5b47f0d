package io.cloudx.sdk.internal

/**
 * Written from its caller (CXSdk hands it to CloudXInitializationListener.onInitialized): the
 * initialized SDK's configuration as the listener sees it; it carries nothing of its own.
 */
object CXSdkConfiguration
