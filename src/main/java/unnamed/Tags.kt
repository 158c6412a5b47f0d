/*
 * Holds string tags by key, with one shared EMPTY instance.
 */
package unnamed

data class Tags(
    val tags: Map<String, String>
) {
    companion object {
        @JvmField
        val EMPTY = Tags(emptyMap())
    }
}
