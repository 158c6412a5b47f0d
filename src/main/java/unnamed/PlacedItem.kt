package unnamed

/** An item shown at a named placement (lost name, written from PlacementFilterCollector). */
interface PlacedItem {
    val placement: String
}
