package unnamed

import java.io.File

internal class RemoveCachedFileAction(
    private val file: File
) : () -> Unit {
    override fun invoke() {
        // Holds FileCache.lock so removal does not race other code using that lock.
        synchronized(FileCache.lock) {
            FileCache.files.remove(file.absolutePath)
        }
    }
}
