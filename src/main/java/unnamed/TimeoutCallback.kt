package unnamed

/** Told when a wait timed out. */
interface TimeoutCallback {
    fun onTimeout()
}
