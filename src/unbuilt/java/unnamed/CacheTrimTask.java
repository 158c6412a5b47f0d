/*
 * Cleanup step for a disk cache: it trims the cache to its size limit and rebuilds the journal
 * when needed, all while holding the cache's lock.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class CacheTrimTask implements Callable {
    public final CacheStore diskLruCache;

    public CacheTrimTask(CacheStore diskLruCache) {
        this.diskLruCache = diskLruCache;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        // Holding the cache's monitor keeps other code that synchronizes on the same cache from
        // interleaving with the trim and rebuild.
        synchronized (this.diskLruCache) {
            // All work is skipped while journalWriter is null.
            if (this.diskLruCache.journalWriter != null) {
                this.diskLruCache.trimToSize();
                if (this.diskLruCache.journalRebuildRequired()) {
                    this.diskLruCache.rebuildJournal();
                    // The counter is reset to 0 only after a rebuild.
                    this.diskLruCache.redundantOpCount = 0;
                }
            }
        }
        return null;
    }
}
