package io.cloudx.sdk.internal.initialization

import io.cloudx.sdk.internal.renderer.CloudXRendererAdViewFactory
import io.cloudx.sdk.internal.renderer.CloudXRendererInterstitialFactory
import io.cloudx.sdk.internal.renderer.CloudXRendererRewardedFactory

/**
 * Written from its callers (no first-commit file declares it; AdapterFactoryResolver builds it,
 * AdapterFactories keeps it): the SDK renderer's three factories, the same for every resolution.
 */
internal class CloudXRendererFactorySet(
    val adViewFactory: CloudXRendererAdViewFactory,
    val interstitialFactory: CloudXRendererInterstitialFactory,
    val rewardedFactory: CloudXRendererRewardedFactory,
) {
    // The names the ad managers' factories read (written from those callers).
    val banner: CloudXRendererAdViewFactory get() = adViewFactory
    val interstitial: CloudXRendererInterstitialFactory get() = interstitialFactory
    val rewarded: CloudXRendererRewardedFactory get() = rewardedFactory
}
