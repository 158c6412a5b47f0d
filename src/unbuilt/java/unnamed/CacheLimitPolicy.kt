/*
 * Decides whether the cache may hold more files and whether an image is big enough to cache. The
 * file check uses state shared under CacheState.lock.
 */
package unnamed

import android.os.SystemClock

class CacheLimitPolicy(policy: CacheConfig) : CachePolicy {
    override fun isBelowFileLimit(): Boolean {
        synchronized(CacheState.lock) {
            // The directory is listed again only every 30 calls or after 30 seconds.
            if (CacheState.counter++ >= 30 || SystemClock.uptimeMillis() > CacheState.lastCheck + 30000L) {
                CacheState.counter = 0
                CacheState.lastCheck = SystemClock.uptimeMillis()
                val files = CacheState.directory.list()
                // Fewer than 800 listed entries means there is room. A null listing counts as
                // empty, so it also reports room.
                CacheState.available = (files ?: emptyArray<String>()).size < 800
            }
            return CacheState.available
        }
    }

    override fun isLargeEnough(size: PairSize): Boolean {
        val width = size.width
        // A non-pixel dimension counts as Int.MAX_VALUE, so only pixel sides of 100 or less fail
        // the check.
        if ((if (width is DimensionSize.Pixels) width.px else Int.MAX_VALUE) > 100) {
            val height = size.height
            if ((if (height is DimensionSize.Pixels) height.px else Int.MAX_VALUE) > 100) {
                return true
            }
        }
        return false
    }
}
