package unnamed

/**
 * Items offered beside the store products; this app offers none.
 */
object ItemsProvider {
    private val items = ArrayList<Any?>()

    @JvmStatic
    fun getItems(): List<Any?> = items.toList()
}
