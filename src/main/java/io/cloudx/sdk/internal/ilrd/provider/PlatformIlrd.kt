package io.cloudx.sdk.internal.ilrd.provider

import android.content.Context
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.internal.ilrd.model.IlrdProviderEvent
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.toFailure
import io.cloudx.sdk.internal.util.toSuccess
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/*
 * Written from their caller (InitializationService, when the config names an ad revenue endpoint):
 * impression-level revenue from the AppLovin and LevelPlay mediation SDKs. Neither SDK is in this
 * build, so subscribing fails and no event comes.
 */

internal class ApplovinIlrd(
    @Suppress("unused") private val context: Context,
    @Suppress("unused") private val accountName: String,
) : IlrdProvider {
    override val platform = IlrdProvider.Platform.AppLovin
    override val events: SharedFlow<IlrdProviderEvent> = MutableSharedFlow()
    override fun subscribe(): CXResult<Unit> = CloudXErrorCode.ADAPTER_INVALID_CONFIGURATION.toFailure("AppLovin SDK not in the app")
    override fun unsubscribe(): CXResult<Unit> = Unit.toSuccess()
}

internal class LevelPlayIlrd : IlrdProvider {
    override val platform = IlrdProvider.Platform.LevelPlay
    override val events: SharedFlow<IlrdProviderEvent> = MutableSharedFlow()
    override fun subscribe(): CXResult<Unit> = CloudXErrorCode.ADAPTER_INVALID_CONFIGURATION.toFailure("LevelPlay SDK not in the app")
    override fun unsubscribe(): CXResult<Unit> = Unit.toSuccess()
}
