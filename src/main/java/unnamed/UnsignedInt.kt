package unnamed

@JvmInline
value class UnsignedInt(val value: Int) :
    Comparable<UnsignedInt> {
        // Flipping the sign bit orders the values as unsigned numbers.
        override fun compareTo(other: UnsignedInt): Int {
            return Integer.compare(this.value xor Int.MIN_VALUE, other.value xor Int.MIN_VALUE)
        }

        override fun toString(): String {
            // Masking to 32 bits gives the unsigned value. For example, -1 prints as 4294967295.
            return value.toLong().and(0xffffffffL).toString()
        }

        companion object
}
