package unnamed

/** Lost; written from CallbackDispatcher's branch 13: holds the selected position. */
class SelectionHolder {
    var selectedPosition: Int = 0
}

/** Lost; written from CallbackDispatcher's branch 13: a view that shows a selected position. */
interface SelectionView {
    var selectedPosition: Int
}
