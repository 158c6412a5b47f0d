/*
 * Calls the wrapped block from a suspend invoke and returns its result.
 */
package unnamed

class RunSuspendLambda(private val block: DataStoreRetryLambda) {
    suspend operator fun invoke(): Any? {
        return block()
    }
}
