package unnamed

/**
 * A section of the debug menu and its log.
 */
class DebugCategory(val title: String)
