package unnamed

/**
 * Counts the lines logged under a name in a key/value store.
 */
class KeyValueLogStore(private val store: KeyValueStore, private val name: String) {
    fun append(message: String) {
        store.setInt(name + "_count", store.getInt(name + "_count", 0) + 1)
    }
}
