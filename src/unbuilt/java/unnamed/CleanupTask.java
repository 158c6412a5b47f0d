/*
 * Repeating task whose nextValue does one of two jobs by kind: kind 0 trims a disk cache and
 * rebuilds it when needed, and any other kind evicts at most one idle connection from a pool. The
 * cache branch always returns -1. The connection branch returns 0 after an eviction or when a
 * recheck fails, -1 when the pool is empty, and otherwise a nanosecond wait derived from
 * keep-alive.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class CleanupTask extends NamedValue {

    public final int kind;

    public final Object target;

    public CleanupTask(Object target, int kind, String name) {
        super(name, false, 2, null);

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final long nextValue() {
        switch (this.kind) {
            case 0:
                return flushAndCompact();
            default:
                ConnectionPool connectionPool = (ConnectionPool) this.target;
                // One timestamp serves the whole scan, so idle durations are comparable and the
                // later recheck can rebuild idleAtNanos from it.
                long nanoTime = System.nanoTime();
                int i = 0;
                long j = Long.MIN_VALUE;
                RealConnection realConnection = null;
                int i2 = 0;
                for (RealConnection realConnection2 : (ConcurrentLinkedQueue<RealConnection>) connectionPool.connections) {
                    // Each connection is locked while its allocation count is pruned and its idle
                    // time read.
                    synchronized (realConnection2) {
                        // Connections still in use are only counted; idle ones compete for the
                        // longest idle time, and starting from Long.MIN_VALUE lets the first idle
                        // connection always win.
                        if (connectionPool.pruneAndGetAllocationCount(realConnection2, nanoTime) > 0) {
                            i2++;
                        } else {
                            i++;
                            long idleAtNanos = nanoTime - realConnection2.idleAtNanos;
                            if (idleAtNanos > j) {
                                realConnection = realConnection2;
                                j = idleAtNanos;
                            }
                        }
                    }
                }
                long keepAlive = connectionPool.keepAliveNanos;
                // Nothing is evicted while the longest idle time is under keep-alive and the idle
                // count is within maxIdle; for example keep-alive 300 s and longest idle 120 s
                // give a 180 s wait.
                if (j < keepAlive && i <= connectionPool.maxIdle) {
                    if (i > 0) {
                        keepAlive -= j;
                    } else if (i2 <= 0) {
                        keepAlive = -1L;
                    }
                } else {
                    synchronized (realConnection) {
                        // Rechecks under the lock: if the connection gained an allocation or its
                        // idle timestamp changed since the scan, eviction is skipped and 0 is
                        // returned.
                        if (!realConnection.allocations.isEmpty()) {
                            return 0L;
                        }
                        if (realConnection.idleAtNanos + j != nanoTime) {
                            return 0L;
                        }
                        // Marked so no new exchange starts on it, then removed from the pool while
                        // still locked.
                        realConnection.noNewExchanges = true;
                        connectionPool.connections.remove(realConnection);
                    }
                    // The socket is closed after the connection lock is released.
                    Socket socket = realConnection.socket;
                    ResourceHolder.closeQuietly(socket);
                    // An empty pool fires the cleanup trigger.
                    if (connectionPool.connections.isEmpty()) {
                        connectionPool.cleanupTrigger.trigger();
                    }
                    // 0 follows an eviction, so the next run comes at once and can evict another.
                    keepAlive = 0L;
                }
                return keepAlive;
        }
    }

    /**
     * Holds the cache lock throughout, trims, then rebuilds when needRebuild says so, recording
     * each IOException in a flag instead of throwing; always returns -1.
     */
    private final long flushAndCompact() {
        DiskCache realDiskCache = (DiskCache) this.target;
        synchronized (realDiskCache) {
            // An uninitialized or closed cache is left untouched.
            if (!realDiskCache.initialized || realDiskCache.closed) {
                return -1L;
            }
            try {
                // lets the catch compile when the call declares no IOException
                if (false) {
                    throw (IOException) null;
                }
                realDiskCache.trim();
            } catch (IOException unused) {
                realDiskCache.trimFailed = true;
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                if (realDiskCache.needsRebuild()) {
                    realDiskCache.rebuild();
                    // The pending operation count restarts at zero after a successful rebuild.
                    realDiskCache.pendingOps = 0;
                }
            } catch (IOException unused2) {
                realDiskCache.rebuildFailed = true;
                // After a failed rebuild the writer is replaced by a BufferedSinkWriter over a
                // DiscardingSink.
                DiscardingSink sink = new DiscardingSink();
                realDiskCache.writer = new BufferedSinkWriter(sink);
            }
            return -1L;
        }
    }
}
