package unnamed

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

        fun post(event: Any) {
            listeners.toList().forEach { it(event) }
        }
    }

    companion object {
        @JvmStatic
        val instance = AppEvents()
    }
}
