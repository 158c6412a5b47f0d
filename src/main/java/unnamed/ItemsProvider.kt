package unnamed

/**
 * Items offered beside the store products; none unless added.
 */
object ItemsProvider {
    private val items = ArrayList<Any?>()

    @JvmStatic
    fun getItems(): List<Any?> = items.toList()
}
