/*
 * Declares typed reads and writes by string key; each getter takes the value it falls back to,
 * strings can be stored or read as null, and putBoolean by default just calls setBoolean.
 */
package unnamed

interface KeyValueStore {
    fun getBoolean(key: String, default: Boolean): Boolean

    fun setBoolean(key: String, value: Boolean)

    fun getInt(key: String, default: Int): Int

    fun setInt(key: String, value: Int)

    fun getLong(key: String, default: Long): Long

    fun setLong(key: String, value: Long)

    fun getString(key: String, default: String?): String?

    fun putString(key: String, value: String?)

    fun putBoolean(key: String, value: Boolean) = setBoolean(key, value)

    fun remove(key: String)
}
