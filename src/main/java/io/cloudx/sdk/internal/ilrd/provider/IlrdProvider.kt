package io.cloudx.sdk.internal.ilrd.provider

import io.cloudx.sdk.internal.ilrd.model.IlrdProviderEvent
import io.cloudx.sdk.internal.util.CXResult
import kotlinx.coroutines.flow.SharedFlow

/**
 * Written from its callers (no first-commit file declares it; PublisherReportedIlrd implements it,
 * InitializationService keys providers by [Platform]): a source of impression-level revenue
 * events, active between [subscribe] and [unsubscribe].
 */
internal interface IlrdProvider {
    val platform: Platform
    val events: SharedFlow<IlrdProviderEvent>

    fun subscribe(): CXResult<Unit>

    fun unsubscribe(): CXResult<Unit>

    enum class Platform { AppLovin, LevelPlay, PublisherReported }
}
