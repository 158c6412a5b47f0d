package unnamed

object ResultFactory {
  /**
   * Wraps the throwable in a new FailureResult and does not throw it.
   */
  fun failure(e: Throwable): FailureResult = FailureResult(e)
}
