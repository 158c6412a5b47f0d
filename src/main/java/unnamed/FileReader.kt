/*
 * Reads one value from a file through a DataStore Serializer as a closable DataReadScope. read
 * fails its check once close has set the closed flag. If opening the file throws
 * FileNotFoundException, read tries once more when the file now exists, and otherwise returns the
 * serializer's default value.
 */
package unnamed

import androidx.datastore.core.Serializer
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

public open class FileReader(
    public val file: File,
    public val serializer: Serializer<Any?>
): DataReadScope {
    public val closed = AtomicBoolean(false)

    public suspend fun read(): Any? {
        check(!closed.get()) { "This scope has already been closed." }
        return try {
            FileInputStream(file).use { serializer.readFrom(it) }
        } catch (e: FileNotFoundException) {
            // Read again if the file is there, else use the default value.
            if (file.exists()) {
                FileInputStream(file).use { serializer.readFrom(it) }
            } else {
                serializer.defaultValue
            }
        }
    }

    override fun close() {
        closed.set(true)
    }
}
