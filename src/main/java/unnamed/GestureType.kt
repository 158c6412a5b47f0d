package unnamed

/** The kinds of gesture TouchSwipeController passes on (lost name, written from it; it can leave out Hold). */
enum class GestureType {
    Press,
    Scroll,
    Fling,
    Hold,
}
