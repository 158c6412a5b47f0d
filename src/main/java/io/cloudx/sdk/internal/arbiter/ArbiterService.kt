package io.cloudx.sdk.internal.arbiter

import android.content.Context
import io.cloudx.sdk.internal.realizedprice.SharedPrefsRealizedPriceStore
import io.cloudx.sdk.internal.wire.v2.SDKBlockProvider

/*
 * Written from their caller (InitializationService builds them when the config names an arbiter
 * endpoint): the auction arbiter is an outside service, so these only hold what they are given;
 * nothing is fetched.
 */

internal class ArbiterApi(
    @Suppress("unused") private val context: Context,
    @Suppress("unused") private val url: String,
    @Suppress("unused") private val timeoutMs: Long?,
)

internal class ArbiterRequestProvider(
    @Suppress("unused") private val sdkBlockProvider: SDKBlockProvider,
    @Suppress("unused") private val configPayload: String,
    @Suppress("unused") private val realizedPriceStore: SharedPrefsRealizedPriceStore,
)

internal class ArbiterService(
    @Suppress("unused") private val appKey: String,
    @Suppress("unused") private val arbiterApi: ArbiterApi,
    @Suppress("unused") private val requestProvider: ArbiterRequestProvider,
)
