package unnamed

import java.io.Closeable
import kotlinx.coroutines.CoroutineScope

/**
 * Written from CommandAction's last branch, the only place that names it: an SDK session that is
 * torn down there (its coroutines cancelled, its listener released, its connection closed).
 */
class SdkSession(val coroutineScope: CoroutineScope, private val components: Components, val connectionManager: ConnectionManager) {
    fun components() = components

    class Components(val listener: Listener?)

    interface Listener {
        fun release()
    }

    class ConnectionManager(val connection: Closeable)
}
