package unnamed

/**
 * The lost host of `LongPressGestureListener`: it holds the listener that a long press reaches,
 * with the press position in the host's coordinates (null: long presses are dropped). No caller
 * shows more of it.
 */
open class GestureView {
    @JvmField
    var longPressListener: LongPressListener? = null

    fun interface LongPressListener {
        fun onLongPress(x: Float, y: Float)
    }
}
