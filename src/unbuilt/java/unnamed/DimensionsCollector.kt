package unnamed

import kotlinx.coroutines.flow.conflate

/**
 * Waits until [host] is ready, then collects its conflated updates.
 */
class DimensionsCollector(
    val host: SessionHolder,
) {

    suspend fun run() {
        // No updates are observed before readiness is signalled.
        host.readiness.signal.await()

        // Only the latest value is kept while the collector is busy.
        val db = host.getSource().observe().conflate()
        val bridge = SessionCollector(host, 0)
        db.collect(bridge)
    }
}
