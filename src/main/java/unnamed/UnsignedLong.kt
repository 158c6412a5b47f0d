package unnamed

/**
 * Unsigned 64-bit value stored in a [Long].
 * @property value The value to represent.
 */
internal class UnsignedLong(val value: Long): Comparable<UnsignedLong>{

    /**
     * Compares as unsigned, so -1 (2^64 - 1) sorts above Long.MAX_VALUE.
     */
    override fun compareTo(other: UnsignedLong): Int =
        (value.toULong()).compareTo(other.value.toULong())

    override fun equals(other: Any?): Boolean =
        other is UnsignedLong && value == other.value

    override fun hashCode(): Int =
        value.hashCode()

    override fun toString(): String {
        if (value >= 0) return value.toString(10)
        // Halve first so the division by 10 stays within the signed range
        var quotient = ((value ushr 1) / 10) shl 1
        // The halved estimate can fall one short, so remainder lies in 0..19. For -1: quotient
        // 1844674407370955160, remainder 15, which becomes 1844674407370955161 and 5.
        var remainder = value - quotient * 10
        if (remainder >= 10) {
            remainder -= 10
            quotient += 1
        }
        return quotient.toString(10) + remainder.toString(10)
    }

    companion object
}
