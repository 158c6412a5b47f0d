/*
 * Throws a state error with the message, or an unmatched-when error; neither call returns.
 */
package unnamed

object Preconditions {
    @JvmStatic
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun throwNoWhenBranchMatched(): Unit = throw NoWhenBranchMatchedException()
}
