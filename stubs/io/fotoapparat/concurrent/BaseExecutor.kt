// Stands in for the Fotoapparat fork's executor base (not served by any registry): runs the tasks
// handed to it on the executor service it wraps.
package io.fotoapparat.concurrent

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

open class BaseExecutor(private val executorService: ExecutorService) : Executor {
    override fun execute(command: Runnable) = executorService.execute(command)
}
