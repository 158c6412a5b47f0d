/*
 * Keeps a stack of path segments in the parallel values and indices arrays, filled up to top, and
 * renders them as a path string that starts with $.
 */
package unnamed

class PathBuilder {

    var values: Array<Any?> = arrayOfNulls(8)
    var indices: IntArray = IntArray(8) { -1 }
    var top: Int = -1

    fun toPathString(): String = buildString {
        append("\$")

        repeat(top + 1) { i ->
            val v = values[i]
            when {
                v is SerialDescriptor -> {
                    // A list segment prints [index] only once an index is set, -1 meaning none
                    // yet; a list at index 2 gives $[2].
                    if (v.kind() == ListKind) {
                        if (indices[i] != -1) {
                            append("[")
                            append(indices[i])
                            append("]")
                        }
                    } else {
                        val index = indices[i]
                        // A non-list descriptor with no element chosen adds nothing; otherwise it
                        // appends ".name", e.g. $.user for element user.
                        if (index < 0) return@repeat

                        append(".")
                        append(v.elementName(index))
                    }
                }

                v === JsonPathMarkers.TOMBSTONE -> {
                    //NO-OP
                }

                else -> {
                    // Any other value is printed in quotes, so id gives ['id'].
                    append("['")
                    append(v)
                    append("']")
                }
            }
        }
    }

    override fun toString(): String = toPathString()
}
