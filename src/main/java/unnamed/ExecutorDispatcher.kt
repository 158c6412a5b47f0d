/*
 * A coroutine dispatcher that exposes the Executor it runs on and can be closed. Its Key makes a
 * lookup by ExecutorDispatcher return the context's CoroutineDispatcher only when it is one, and
 * null otherwise.
 */
package unnamed

import java.io.Closeable
import java.util.concurrent.Executor
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlinx.coroutines.CoroutineDispatcher

@OptIn(ExperimentalStdlibApi::class)
abstract class ExecutorDispatcher : CoroutineDispatcher(), Closeable {
	abstract val executor: Executor

	companion object Key :
		AbstractCoroutineContextKey<CoroutineDispatcher, ExecutorDispatcher>(
			CoroutineDispatcher.Key,
			{ it as? ExecutorDispatcher }) // the safe cast of ContextLambda(5), whose class is lost
}
