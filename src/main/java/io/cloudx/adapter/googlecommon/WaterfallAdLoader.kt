package io.cloudx.adapter.googlecommon

/**
 * Written from its callers (no first-commit file declares it; GooglePrefetchWorker's loader
 * factory, PlacementController): loads the ads of one placement from Google's SDK, one at a time.
 */
internal interface WaterfallAdLoader<T : Any> {
    /** Starts one load; exactly one of the callbacks is called, on the main thread. */
    fun load(onLoaded: (T) -> Unit, onFailed: (String) -> Unit)

    /** What the loaded [ad]'s response tells (its winning source, response id...). */
    fun extract(ad: T): LoadedAdResponse

    /** Lets go of an [ad] that is not served. */
    fun release(ad: T) = Unit

    /** Pauses and resumes an ad that is a view (a banner); other formats do nothing. */
    fun pause(ad: T) = Unit
    fun resume(ad: T) = Unit
}

/**
 * Written from its callers (FillState.Cached, FillEntry): the typed result extracted from a loaded
 * ad's response. Any field may be null.
 */
data class LoadedAdResponse(
    val winnerSourceName: String?,
    val winnerInstanceName: String?,
    val mediationGroupName: String?,
    val creativeId: String?,
    val responseId: String?,
)
