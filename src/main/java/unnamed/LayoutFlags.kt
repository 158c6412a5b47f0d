package unnamed

/**
 * Written from InsetsLambda's settings branch: whether the screen's layout has a bottom container
 * below its scrolling content (the built settings layout always has its bottom ads frame).
 */
object LayoutFlags {
    fun hasBottomContainer(): Boolean = true
}
