package io.cloudx.sdk.internal.ads.banner

import android.view.View
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.internal.ads.AdapterWrapper
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/*
 * Written from their callers (AdViewAdapterWrapperImpl, AdViewManager; no first-commit file
 * declares them): one bid's banner, and what it reports.
 */

internal interface AdViewAdapterWrapper : AdapterWrapper {
    val event: SharedFlow<AdViewAdapterWrapperEvent>
    val lastErrorEvent: StateFlow<CloudXError?>

    /** Puts the loaded banner view into the ad view's container. */
    fun attachToAdViewContainer()
}

internal sealed class AdViewAdapterWrapperEvent {
    object Load : AdViewAdapterWrapperEvent()
    data class Error(val error: CloudXError) : AdViewAdapterWrapperEvent()
    object Show : AdViewAdapterWrapperEvent()
    object Hide : AdViewAdapterWrapperEvent()
    object Click : AdViewAdapterWrapperEvent()
    object Impression : AdViewAdapterWrapperEvent()
    object Expanded : AdViewAdapterWrapperEvent()
    object Collapsed : AdViewAdapterWrapperEvent()
}

/** Written from its callers: the view a banner's view is put into and taken out of. */
internal interface CXAdViewContainer {
    fun onAdd(view: View)
    fun onRemove(view: View)
}
