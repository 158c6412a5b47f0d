package unnamed

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Events of the app, for anyone who listens.
 */
class AppEvents {
    val events = Events()

    class Events {
        private val listeners = ArrayList<(Any) -> Unit>()

        fun listenEvent(listener: (Any) -> Unit) {
            listeners += listener
        }

        fun removeListener(listener: (Any) -> Unit) {
            listeners -= listener
        }
    }

    companion object {
        @JvmStatic
        val instance = AppEvents()

        /** The app's events as a flow, listened to while it is collected. */
        @JvmStatic
        fun events(): Flow<Any> = callbackFlow {
            val listener: (Any) -> Unit = { trySend(it) }
            instance.events.listenEvent(listener)
            awaitClose { instance.events.removeListener(listener) }
        }
    }
}
