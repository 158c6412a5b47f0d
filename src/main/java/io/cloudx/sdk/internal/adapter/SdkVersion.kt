package io.cloudx.sdk.internal.adapter

import io.cloudx.sdk.internal.buildinfo.BuildInfoProvider

/*
 * Written from their callers (no first-commit file declares them; the *ParamsImpl classes hand
 * them to adapters): the SDK's version name and code, as the build info gives them.
 */
internal val SDK_VERSION: String = BuildInfoProvider().sdkVersion
internal val SDK_VERSION_CODE: Int = BuildInfoProvider().sdkVersionCode

/** The one [io.cloudx.sdk.adapter.CloudXAdapterLoadParams]: a load call carries nothing else. */
internal object LoadParamsImpl : io.cloudx.sdk.adapter.CloudXAdapterLoadParams
