package results

/** Hands every activity result to one app-wide [listener] (none by default). */
class ActivityResults private constructor() {
    fun interface Listener {
        fun onResult()
    }

    var listener: Listener = Listener {}

    companion object {
        private val instance = ActivityResults()

        @JvmStatic
        fun getInstance() = instance
    }
}
