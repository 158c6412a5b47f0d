/*
 * Wraps a LongArray for kotlinx.serialization's primitive array building: the buffer grows on
 * demand, and build copies the first size elements into a new ULongArray. The reported position is
 * size, which starts as the given array's length.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package unnamed

import java.util.Arrays
import kotlinx.serialization.internal.PrimitiveArrayBuilder

class LongArrayBuilder(bufferWithData: LongArray) : PrimitiveArrayBuilder<Any>() {
    private var buffer: LongArray = bufferWithData
    private var size = bufferWithData.size

    init {
        ensureCapacity(10)
    }

    override fun build(): Any {
        val result = Arrays.copyOf(buffer, size);
        return ULongArray(result);
    }

    override val position: Int
        get() = size

    override fun ensureCapacity(minCapacity: Int) {
        var minCapacity = minCapacity;
        if (buffer.size < minCapacity) {
            // Growth takes the larger of double the current length and the request: length 4 asked
            // for 10 becomes 10, and length 4 asked for 6 becomes 8.
            val bid = buffer.size * 2;
            if (minCapacity < bid) {
                minCapacity = bid
            }
            buffer = Arrays.copyOf(buffer, minCapacity)
        }
    }
}
