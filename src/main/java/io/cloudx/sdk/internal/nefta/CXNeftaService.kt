package io.cloudx.sdk.internal.nefta

import android.content.Context

/*
 * Written from their callers (InitializationService builds them when the config names a Nefta
 * init url; CXSdk cancels the service): Nefta is an outside service, so these only hold what they
 * are given; nothing is fetched. [CXNeftaService.cancel] stops the state store.
 */

internal class CXNeftaRequestProvider(
    @Suppress("unused") private val context: Context,
    @Suppress("unused") private val country: String?,
)

internal class CXNeftaApi(
    @Suppress("unused") private val context: Context,
    @Suppress("unused") private val neftaInitUrl: String,
)

internal class CXNeftaService(
    private val store: CXNeftaStateRepository,
    @Suppress("unused") private val requestProvider: CXNeftaRequestProvider,
    @Suppress("unused") private val api: CXNeftaApi,
) {
    fun cancel() = store.cancel()
}
