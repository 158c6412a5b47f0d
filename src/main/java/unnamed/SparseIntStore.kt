package unnamed

class SparseIntStore {
    private var presentMask = 0
    private val values = IntArray(10)

    fun put(index: Int, value: Int) {
        // Indices outside 0..9 are ignored silently, so only bits 0 to 9 of the mask are ever set.
        if (index < 0 || index >= values.size) return
        presentMask = presentMask or (1 shl index)
        values[index] = value
    }

    // Bit 7 of the mask tells whether index 7 has been set.
    val seventhValue: Int
        get() = if (presentMask and 0b10000000 != 0) values[7] else 65535
}
