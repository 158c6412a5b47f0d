package unnamed

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback as MigrationRegistry

class DatabaseConfiguration(
    val context: Context,
    val databaseName: String?,
    val callback: MigrationRegistry,
    /**
     * `true` if the [databaseName] points to a database that should be put into
     * a `noBackupFiles` directory; `false` otherwise.
     *
     * @see Context.getNoBackupFilesDir
     */
    val noBackupDirectory: Boolean = false,
    val inMemory: Boolean = false,
) {
    /**
     * A builder for [DatabaseConfiguration]s.
     */
    open class Builder(val context: Context) {

        var databaseName: String? = null

        var callback: MigrationRegistry? = null
        var noBackupDirectory: Boolean = false

        /**
         * Creates a [DatabaseConfiguration] from the given data in the builder.
         */
        fun build(): DatabaseConfiguration {
            // A missing callback throws IllegalArgumentException here instead of producing a
            // configuration.
            val callback = requireNotNull(callback) { "Must set a callback to create the configuration." }
            val name = databaseName
            // A null or empty name is rejected only when noBackupDirectory is set; otherwise a
            // null name passes through.
            require(!(noBackupDirectory && (name == null || name.isEmpty()))) {
                "Must set a non-null database name to a configuration that uses the no backup directory."
            }
            // inMemory keeps its default of false, because the builder has no way to set it.
            return DatabaseConfiguration(
                context, name, callback, noBackupDirectory,
            )
        }
    }

    companion object
}
