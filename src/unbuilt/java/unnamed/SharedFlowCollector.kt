/*
 * Acts as a suspending callback over a table invalidation tracker, dispatching on mode. Modes 1
 * and 2 return early when the connection is already in a transaction. Mode 1 nests a mode 0
 * collector inside a new transaction, while mode 2 works out observer changes under the tracker's
 * lock and then applies them in a separate transaction.
 */
package unnamed

import android.database.SQLException

// Mode 0 collects the invalidated tables inside a transaction, mode 1 runs that
// collection in an immediate transaction, mode 2 syncs the observed table states.
class SharedFlowCollector(
    @JvmField val tracker: TableInvalidationTracker,
    @JvmField val mode: Int
) : suspend (Any?) -> Any? {

    override suspend fun invoke(receiver: Any?): Any? = when (mode) {
        0 -> TableInvalidationTracker.collectInvalidatedTables(tracker, receiver as TransactionContext)
        1 -> refreshInvalidatedTables(receiver as AudienceFilter)
        else -> syncObservedTables(receiver as AudienceFilter)
    }

    private suspend fun refreshInvalidatedTables(connection: AudienceFilter): Set<*> {
        if (connection.inTransaction()) {
            return emptySet<Any>()
        }
        return try {
            // An SQLException is treated as no invalidated tables, so the caller gets an empty set
            // instead of a failure.
            connection.withTransaction(ExecutionMode.IMMEDIATE, SharedFlowCollector(tracker, 0)) as Set<*>
        } catch (e: SQLException) {
            emptySet<Any>()
        }
    }

    private suspend fun syncObservedTables(connection: AudienceFilter) {
        if (connection.inTransaction()) {
            return
        }
        val states = tracker.observerStates
        val counts = states.counts
        val lock = states.lock
        // needsSync is read and cleared under the lock, so only one caller builds the operation
        // list for each pending sync.
        lock.lock()
        val ops: Array<TableObserveOp>? = try {
            if (!states.needsSync) {
                null
            } else {
                states.needsSync = false
                var changed = false
                // A table counts as observed when its count is above 0. Its index gets ADD or
                // REMOVE when that differs from the stored flag, which is updated in place, and
                // NO_OP otherwise. Example: counts [2, 0] with stored [false, false] give [ADD,
                // NO_OP].
                val result = Array(counts.size) { index ->
                    val observed = counts[index] > 0L
                    val observedStates = states.observed
                    if (observed != observedStates[index]) {
                        observedStates[index] = observed
                        changed = true
                        if (observed) TableObserveOp.ADD else TableObserveOp.REMOVE
                    } else {
                        TableObserveOp.NO_OP
                    }
                }
                if (changed) result else null
            }
        } finally {
            lock.unlock()
        }
        // The operations run after the lock is released, in their own immediate transaction. A
        // null list means nothing changed.
        if (ops != null) {
            connection.withTransaction(ExecutionMode.IMMEDIATE, LoadListenerCoroutine(ops, tracker, connection, null))
        }
    }
}
