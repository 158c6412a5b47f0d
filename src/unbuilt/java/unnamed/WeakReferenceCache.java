/*
 * Tracks one reference per key, each registered on a shared ReferenceQueue. The constructor starts
 * a single-thread executor that runs a CleanupTask bound to this cache. put swaps in a new
 * reference and clears any previous one for that key. onReferenceReleased drops the mapping and,
 * only for autoClear references that still hold a resource, builds a release event and passes it
 * to the listener.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WeakReferenceCache {
    /**
     * This must be set before a release reaches the listener call, or onReferenceReleased throws
     * NullPointerException.
     */
    public ReferenceListener listener;
    public final boolean autoClear;
    public final ExecutorService executor;
    public final ReferenceQueue queue = new ReferenceQueue();
    public final HashMap references = new HashMap();

    public WeakReferenceCache(boolean z) {
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(0));
        this.autoClear = z;
        this.executor = newSingleThreadExecutor;
        newSingleThreadExecutor.execute(new CleanupTask(this, 2));
    }

    public final synchronized void put(CacheKey cacheKey, ReleaseEvent releaseEvent) {
        TrackedReference trackedReference = (TrackedReference) this.references.put(cacheKey, new TrackedReference(cacheKey, releaseEvent, this.queue, this.autoClear));
        if (trackedReference != null) {
            // The resource is nulled before clearing, so if this old reference is later released,
            // onReferenceReleased finds no resource and skips the listener.
            trackedReference.resource = null;
            trackedReference.clear();
        }
    }

    public final void onReferenceReleased(TrackedReference trackedReference) {
        Resource resource;
        synchronized (this) {
            this.references.remove(trackedReference.key);
            // Returns early while still holding the lock when the reference is not autoClear or
            // its resource is already gone.
            if (!trackedReference.autoClear || (resource = trackedReference.resource) == null) {
                return;
            }
        }
        // Built and delivered outside the synchronized block, so the listener runs without holding
        // the cache lock.
        ReleaseEvent releaseEvent = new ReleaseEvent(resource, true, false, trackedReference.key, this.listener);
        this.listener.onReleased(trackedReference.key, releaseEvent);
    }
}
