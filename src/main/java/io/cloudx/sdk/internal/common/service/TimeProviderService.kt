package io.cloudx.sdk.internal.common.service

import android.os.SystemClock

/**
 * Written from its callers (no first-commit file declares it; PublisherReportedIlrd, the
 * renderers' touch tracking): wall-clock time and the time since boot, in milliseconds.
 */
internal class TimeProviderService {
    fun currentTime(): Long = System.currentTimeMillis()

    fun uptimeMillis(): Long = SystemClock.uptimeMillis()
}
