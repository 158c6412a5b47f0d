package unnamed

/** The base of the list listeners (lost name, written from PositionListener, which adds its own methods). */
interface BaseListener
