package unnamed

/**
 * A section of the debug menu and its log; a console panel section also shows its log.
 */
class DebugCategory(val title: String, val consolePanel: Boolean = false)
