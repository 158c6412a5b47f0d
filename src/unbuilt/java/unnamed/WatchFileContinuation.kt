/*
 * Turns changes near a file into a Flow: it registers a listener on a DirectoryWatcher shared per
 * canonical parent path, emits Unit immediately, and disposes the registration when collection
 * ends.
 */
package unnamed

import java.io.File
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

private fun watchFile(file: File): Flow<Unit> = callbackFlow {
    val fileListener = FileChangeListener(file, this)

    val parentFile = file.parentFile!!
    val path = parentFile.canonicalFile.path

    synchronized(DirectoryWatcher.lock) {
        DirectoryWatcher.watchers.getOrPut(path) { DirectoryWatcher(path) }.run {
            listeners.add(fileListener)
            // Only the first listener on a watcher starts it.
            if (listeners.size == 1) {
                startWatching()
            }
        }
    }
    val handle = WatchHandle(path, fileListener)
    send(Unit)
    awaitClose {
        Disposer(handle).run()
    }
}
