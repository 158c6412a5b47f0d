/*
 * Runs loader.load(true), or on any throw awaits the error source's code and wraps both in a
 * LoadFailure; the flag returned is always true.
 */
package unnamed

class SafeCallLambda(private val loader: SessionHolder) : suspend () -> Pair<LoadResult, Boolean> {

    override suspend fun invoke(): Pair<LoadResult, Boolean> {
        val xp = try {
            loader.load(true)
        } catch (error: Throwable) {
            val code = loader.getErrorSource().awaitCode()
            LoadFailure(error, code)
        }
        return xp to true
    }
}
