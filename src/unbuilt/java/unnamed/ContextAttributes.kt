/*
 * Copies a source map's entries when created and looks values up by key.
 */
package unnamed

class ContextAttributes(src: AttributeMap = EmptyAttributes) : AttributeMap() {

    init {
        map.putAll(src.map)
    }

    fun get(key: AttributeKey): Any? = map[key]
}
