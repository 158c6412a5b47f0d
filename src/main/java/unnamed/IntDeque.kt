package unnamed

/**
 * Efficient storage for `Int`s implemented as a ring buffer.
 */
class IntDeque {
    /**
     * The array length is always a power of two, so mask wraps indices. head == tail means empty,
     * because addLast grows the array as soon as it fills.
     */
    var elements = IntArray(0)
    var head = 0
    var tail = 0
    var mask = 0

    /**
     * Constructs an [IntDeque] with the default capacity of 8.
     */
    constructor() : this(8)

    constructor(capacity: Int) {
        require(capacity >= 1) { "capacity must be >= 1" }
        require(capacity <= (1 shl 30)) { "capacity must be <= 2^30" }
        // Round the capacity up to the next power of 2.
        val arraySize = if (Integer.bitCount(capacity) == 1) {
            capacity
        } else {
            Integer.highestOneBit(capacity - 1) shl 1
        }
        mask = arraySize - 1
        elements = IntArray(arraySize)
    }

    fun addLast(value: Int) {
        elements[tail] = value
        tail = mask and (tail + 1)
        if (tail == head) grow()
    }

    private fun grow() {
        val length = elements.size
        val r = length - head
        val newCapacity = length shl 1
        // Doubling 2^30 overflows to a negative number.
        if (newCapacity < 0) throw IllegalStateException("Max array capacity exceeded")
        val newElements = IntArray(newCapacity)
        // Copies head..end first and then 0..head, so the order is kept and head becomes 0.
        elements.copyInto(newElements, 0, head, length)
        elements.copyInto(newElements, r, 0, head)
        elements = newElements
        head = 0
        // The old array was full, so the next free slot is at its length.
        tail = length
        mask = newCapacity - 1
    }
}
