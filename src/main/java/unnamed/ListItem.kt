package unnamed

/** An item of a list screen (lost name, written from Text and PositionListener, which only name it). */
interface ListItem
