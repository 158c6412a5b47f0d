package unnamed

interface KeyValueStore {
    fun getBoolean(key: String, default: Boolean): Boolean

    fun setBoolean(key: String, value: Boolean)

    fun getInt(key: String, default: Int): Int

    fun setInt(key: String, value: Int)

    fun remove(key: String)
}
