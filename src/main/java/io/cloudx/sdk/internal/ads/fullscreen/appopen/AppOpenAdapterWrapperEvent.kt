package io.cloudx.sdk.internal.ads.fullscreen.appopen

import io.cloudx.sdk.CloudXError

/**
 * Event produced by the wrapped App Open adapter.
 */
internal sealed class AppOpenAdapterWrapperEvent {
    data class Error(val error: CloudXError) : AppOpenAdapterWrapperEvent()
    /**
     * load() waits only for Load or Error; the other events come later in the ad's lifecycle.
     */
    data object Load : AppOpenAdapterWrapperEvent()
    data object Click : AppOpenAdapterWrapperEvent()
    data object Hide : AppOpenAdapterWrapperEvent()
    data object Show : AppOpenAdapterWrapperEvent()
    data object Impression : AppOpenAdapterWrapperEvent()
}

/**
 * Written from its callers (AppOpenManager, AppOpenManagerFactory; no first-commit file declares
 * it): an app-open bid's adapter wrapper.
 */
internal interface AppOpenAdapterWrapper :
    io.cloudx.sdk.internal.ads.fullscreen.FullscreenAdapterWrapper<AppOpenAdapterWrapperEvent>
