/*
 * Completion callback whose behaviour is chosen by kind: 0 treats owner as a SessionHolder, and
 * any other value treats it as a FlagHolder.
 */
package unnamed

import java.io.IOException

public class CompletionHandler(obj: Any, kinds: Int) : (Any?) -> Unit {
    private val kind: Int = kinds
    private val owner: Any = obj

    override fun invoke(argument: Any?) {
        when (kind) {
            0 -> {
                var error = argument as Throwable?
                var session = owner as SessionHolder
                var lazyHolder = session.lazyResource
                // Only a non-null throwable is sent to results, wrapped in ErrorResult.
                if (error != null) {
                    session.results.send(ErrorResult(error))
                }
                // Checking isInitialized avoids creating the lazy value just to close it.
                if (lazyHolder.isInitialized()) {
                    var value = (lazyHolder.value) as LazyValue
                    (value as Closeable2).close()
                }
            }
            else -> {
                (argument as IOException)
                // The cast above throws for a non-IOException argument, so the flag is set only
                // when one is passed.
                var flagHolder = owner as FlagHolder
                var resource = ResourceHolder.bytes
                flagHolder.flag = true
            }
        }
    }
}
