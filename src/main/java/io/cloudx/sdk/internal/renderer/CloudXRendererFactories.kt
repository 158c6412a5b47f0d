package io.cloudx.sdk.internal.renderer

import io.cloudx.sdk.adapter.CloudXAdapterInitializer

/*
 * Written from their callers (no first-commit file declares them; AdapterFactoryResolver registers
 * them): the SDK's own renderer, which serves CloudX bids itself (no network adapter), as the
 * CloudX network's initializer and its banner, interstitial and rewarded factories.
 */

internal object CloudXRendererInitializer : CloudXAdapterInitializer

internal object CloudXRendererAdViewFactory

internal object CloudXRendererInterstitialFactory

internal object CloudXRendererRewardedFactory
