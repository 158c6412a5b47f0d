/*
 * Wraps a single size value; toString prints a fixed, readable form.
 */
package zenvetec.mirror.utils.jpeg.model

data class FramePointer(
    val size: Int
) {
    override fun toString(): String = "FramePointer(size=$size)"
}
