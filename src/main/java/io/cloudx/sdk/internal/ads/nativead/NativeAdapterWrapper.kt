package io.cloudx.sdk.internal.ads.nativead

import android.os.Bundle
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXNativeAd
import io.cloudx.sdk.internal.ads.AdapterWrapper
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Written from its callers (NativeAdapterWrapperImpl implements it, NativeManager uses it; no
 * first-commit file declares it): a native ad made from one bid, with its adapter's events.
 */
internal interface NativeAdapterWrapper : AdapterWrapper {
    val loadedNativeAd: CloudXNativeAd?
    val nativeAd: CloudXNativeAd?
    val event: SharedFlow<NativeAdapterWrapperEvent>
    val lastErrorEvent: StateFlow<CloudXError?>
}

/** Written from its caller (NativeAdapterWrapperImpl): what a native adapter reported. */
internal sealed class NativeAdapterWrapperEvent {
    object Click : NativeAdapterWrapperEvent()
    object Closed : NativeAdapterWrapperEvent()
    object Expired : NativeAdapterWrapperEvent()
    data class Error(val error: CloudXError) : NativeAdapterWrapperEvent()
    data class Impression(val extraInfo: Bundle?) : NativeAdapterWrapperEvent()
    data class NativeAdLoaded(val nativeAd: CloudXNativeAd, val extraInfo: Bundle?) : NativeAdapterWrapperEvent()
}
