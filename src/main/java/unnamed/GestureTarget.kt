package unnamed

/**
 * What GestureForwarder hands a preview's gestures to. scrollAxis is the axis the current
 * gesture is locked to (0 none yet, 1 horizontal, 2 vertical); long presses are handed on only
 * while mode is 1.
 */
abstract class GestureTarget {
    @JvmField
    var scrollAxis = 0

    @JvmField
    var mode = 1

    abstract fun handleSingleTap(x: Float, y: Float)

    abstract fun handleDoubleTap()

    abstract fun handleDown()

    /** delta: how far the gesture has moved up since its down event. */
    abstract fun scrollVertically(delta: Float)

    /** delta: how far the gesture has moved right since its down event. */
    abstract fun scrollHorizontally(delta: Float)

    abstract fun handleLongPress()
}
