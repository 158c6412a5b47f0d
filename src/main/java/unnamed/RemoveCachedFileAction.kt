/*
 * Removes a file's absolute path from DataStore's shared set of active files, holding that set's
 * lock during the removal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.datastore.core.SingleProcessDataStore
import java.io.File

internal class RemoveCachedFileAction(
    private val file: File
) : () -> Unit {
    override fun invoke() {
        synchronized(SingleProcessDataStore.activeFilesLock) {
            SingleProcessDataStore.activeFiles.remove(file.absolutePath)
        }
    }
}
