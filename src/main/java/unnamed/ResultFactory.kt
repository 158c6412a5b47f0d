/*
 * Builds a Result.Failure from a throwable; the suppressions let it reach that internal type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

object ResultFactory {
  fun failure(e: Throwable): Result.Failure = Result.Failure(e)
}
