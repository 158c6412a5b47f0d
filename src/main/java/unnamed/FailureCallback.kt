package unnamed

/** Told of a failure. */
interface FailureCallback {
    fun onFailure(e: Throwable)
}
