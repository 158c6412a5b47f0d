package cache

/** Remembers at most [maxSize] keys; the oldest goes first. */
class BoundedCache(private val maxSize: Int) {
    private val keys = LinkedHashSet<Any>()

    /** Remembers [key]; false when it was remembered already. */
    @Synchronized
    fun add(key: Any): Boolean {
        if (!keys.add(key)) return false
        if (keys.size > maxSize) keys.remove(keys.first())
        return true
    }
}
