/*
 * A c1 subclass bound to one dy1 type that registers the "primitive" tag; X checks the tag by
 * reference and returns that type.
 */
package unnamed

class PrimitiveHandler(
    c: sx1,
    private val primitiveType: dy1,
    desc: String? = null
) : c1(c, primitiveType, desc) {

    init {
        a.add("primitive")
    }

    override fun X(tag: String): dy1 {
        require(tag === "primitive") { "This input can only handle primitives with 'primitive' tag" }
        return primitiveType
    }

    override fun Z(): dy1 = primitiveType

    override fun w(descriptor: uh3): Int = 0
}
