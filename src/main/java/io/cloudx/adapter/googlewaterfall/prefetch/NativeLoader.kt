package io.cloudx.adapter.googlewaterfall.prefetch

import android.os.SystemClock

/** Written from its caller (ServiceFactory(16); no first-commit file declares it). */
internal class NativeLoader {
    companion object {
        /** A clock reading, as the prefetch worker's default clock gives. */
        @JvmStatic
        fun a(): Any = SystemClock.elapsedRealtime()
    }
}
