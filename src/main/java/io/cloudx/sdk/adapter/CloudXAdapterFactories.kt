package io.cloudx.sdk.adapter

/*
 * Written from their callers (no first-commit file declares them; AdapterFactoryResolver finds
 * them by class name in each network's adapter package, AdapterFactories keeps them by network):
 * a network adapter's entry points. Their members come in with the code that calls them.
 */

interface CloudXAdapterInitializer

interface CloudXAdapterBidRequestExtrasProvider

interface CloudXAdViewAdapterFactory

interface CloudXInterstitialAdapterFactory

interface CloudXAppOpenAdapterFactory

interface CloudXRewardedAdapterFactory

interface CloudXNativeAdAdapterFactory
