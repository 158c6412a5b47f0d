package io.cloudx.sdk.internal.ads.fullscreen.rewarded

import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXReward

/**
 * Events a wrapper reports from its adapter. load() completes on the first Load or Error.
 */
sealed class RewardedAdapterWrapperEvent {
    object Load : RewardedAdapterWrapperEvent()
    data class Error(val error: CloudXError) : RewardedAdapterWrapperEvent()
    object Show : RewardedAdapterWrapperEvent()
    object Hide : RewardedAdapterWrapperEvent()
    object Click : RewardedAdapterWrapperEvent()
    object Impression : RewardedAdapterWrapperEvent()
    data class Reward(val reward: CloudXReward) : RewardedAdapterWrapperEvent()
}

/**
 * Written from its callers (RewardedManager, RewardedManagerFactory; no first-commit file
 * declares it): a rewarded bid's adapter wrapper.
 */
internal interface RewardedAdapterWrapper :
    io.cloudx.sdk.internal.ads.fullscreen.FullscreenAdapterWrapper<RewardedAdapterWrapperEvent>
